/* Stand-in: DiffUtil's Diagonal (recyclerview, package-private there) under the obfuscated name u0.k_2: a = x, b = y, c = size. */
package u0;

public final class k_2 {
    public final int a;
    public final int b;
    public final int c;

    public k_2(int x, int y, int size) {
        this.a = x;
        this.b = y;
        this.c = size;
    }
}

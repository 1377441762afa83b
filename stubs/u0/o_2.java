/*
 * Stand-in: DiffUtil's Snake (recyclerview, package-private there) under the obfuscated name
 * u0.o_2: a/b = start x/y, c/d = end x/y, e = found by the backward pass; a() = diagonal size.
 */
package u0;

public final class o_2 {
    public int a;
    public int b;
    public int c;
    public int d;
    public boolean e;

    public int a() {
        return Math.min(c - a, d - b);
    }
}

/*
 * Stand-in: DiffUtil's Range (recyclerview, package-private there) under the obfuscated name
 * u0.n_2: a/b = start/end in the old list, c/d = start/end in the new list; a() = new size,
 * b() = old size.
 */
package u0;

public final class n_2 {
    public int a;
    public int b;
    public int c;
    public int d;

    public int a() {
        return d - c;
    }

    public int b() {
        return b - a;
    }
}

/* Stand-in: MPAndroidChart's Entry (not served) under the obfuscated name c1.d_2: a = x, b = y. */
package c1;

public class d_2 {
    public float a;
    public float b;

    public d_2(float x, float y) {
        this.a = x;
        this.b = y;
    }
}

/* Stand-in: MPAndroidChart's Highlight (not served) under the obfuscated name e1.b. */
package e1;

public class b {
    public final float a;
    public final float b;
    public final float c;
    public final float d;
    public final int e;

    public b(float x, float y, float xPx, float yPx, int dataSetIndex) {
        this.a = x;
        this.b = y;
        this.c = xPx;
        this.d = yPx;
        this.e = dataSetIndex;
    }
}

/*
 * Stand-in: MPAndroidChart's LineDataSet (not served) under the obfuscated name c1.f_2, with the
 * fields the app sets: p = highlight colour, q/r = horizontal/vertical highlight lines,
 * s = highlight line width, t = line width, u = mode (R8's unboxed enum: 1 linear ... 4 horizontal
 * bezier), v = circle colours, w = circle hole colour, x/y = circle radius/hole radius,
 * z = cubic intensity, A = draw circles, B = draw circle hole.
 */
package c1;

import java.util.List;

public class f_2 extends c_2 {
    public int p;
    public boolean q;
    public boolean r;
    public float s;
    public float t = 1f;
    public int u = 1;
    public List<Integer> v;
    public int w;
    public float x;
    public float y;
    public float z;
    public boolean A;
    public boolean B;

    public f_2(List entries) {
        super(entries);
    }
}

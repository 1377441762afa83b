/*
 * Stand-in: MPAndroidChart's ChartData (not served): a/b = y max/min, c/d = x max/min, e..h = the
 * axis bounds, i = the data sets; a() computes the bounds from the data sets.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class ChartData {
    public float a = -Float.MAX_VALUE;
    public float b = Float.MAX_VALUE;
    public float c = -Float.MAX_VALUE;
    public float d = Float.MAX_VALUE;
    public float e = -Float.MAX_VALUE;
    public float f = Float.MAX_VALUE;
    public float g = -Float.MAX_VALUE;
    public float h = Float.MAX_VALUE;
    public ArrayList i = new ArrayList();

    public void a() {
        a = -Float.MAX_VALUE;
        b = Float.MAX_VALUE;
        c = -Float.MAX_VALUE;
        d = Float.MAX_VALUE;
        for (Object o : i) {
            c1.c_2 set = (c1.c_2) o;
            if (set.k.isEmpty()) {
                continue;
            }
            a = Math.max(a, set.yMax());
            b = Math.min(b, set.yMin());
            c = Math.max(c, set.xMax());
            d = Math.min(d, set.xMin());
        }
        e = a;
        f = b;
        g = a;
        h = b;
    }

    public Object getDataSetByIndex(int index) {
        return index < 0 || index >= i.size() ? null : i.get(index);
    }
}

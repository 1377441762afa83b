/*
 * Stand-in: MPAndroidChart's PieDataSet (not served), with the fields the app sets: p = slice
 * space, q = selection shift, r/s = x/y value position, t = value line colour, u = value line
 * width, v/w/x = value line offset and part lengths, y = slice colour for the value line.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends c1.c_2 {
    public float p;
    public float q;
    public int r;
    public int s;
    public int t;
    public float u;
    public float v;
    public float w;
    public float x;
    public boolean y;

    public PieDataSet(List entries) {
        super(entries);
    }
}

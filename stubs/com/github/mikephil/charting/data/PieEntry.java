package com.github.mikephil.charting.data;

/** Stand-in: MPAndroidChart's PieEntry (not served): an entry holding one value. */
public class PieEntry extends c1.d_2 {
    public PieEntry(float value) {
        super(0f, value);
    }
}

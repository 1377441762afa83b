/* Stand-in: MPAndroidChart's PieEntry (not served): an entry holding one value. */
package com.github.mikephil.charting.data;

public class PieEntry extends c1.d_2 {
    public PieEntry(float value) {
        super(0f, value);
    }
}

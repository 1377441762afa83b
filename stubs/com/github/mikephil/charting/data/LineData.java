package com.github.mikephil.charting.data;

/** Stand-in: MPAndroidChart's LineData (not served). */
public class LineData extends ChartData {
}

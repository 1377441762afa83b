package com.github.mikephil.charting.data;

/** Stand-in: MPAndroidChart's PieData (not served; obfuscated name c1.g_2). */
public class PieData extends c1.g_2 {
}

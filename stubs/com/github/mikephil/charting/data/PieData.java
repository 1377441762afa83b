/* Stand-in: MPAndroidChart's PieData (not served; obfuscated name c1.g_2). */
package com.github.mikephil.charting.data;

public class PieData extends c1.g_2 {
}

/* Stand-in: MPAndroidChart's ComponentBase (not served); a = enabled. */
package com.github.mikephil.charting.components;

public class ComponentBase {
    public boolean a = true;
}

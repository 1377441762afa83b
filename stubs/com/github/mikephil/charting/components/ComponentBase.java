package com.github.mikephil.charting.components;

/** Stand-in: MPAndroidChart's ComponentBase (not served); a = enabled. */
public class ComponentBase {
    public boolean a = true;
}

/*
 * Stand-in: material's SideSheetBehavior (material 1.8+, newer than the material 1.4.0 served here,
 * whose resources must link): i = its drag helper (g = continueSettling), h = its state,
 * w = setStateInternal. Nothing in the app creates one.
 */
package com.google.android.material.sidesheet;

public class SideSheetBehavior<V> {
    public DragHelper i;
    public int h;

    public void w(int state) {
        this.h = state;
    }

    /** The drag helper: g = continueSettling(true). */
    public interface DragHelper {
        boolean g();
    }
}

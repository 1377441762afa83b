/*
 * Stand-in: a runnable target of material's time picker under the obfuscated name
 * com.google.android.material.timepicker.e_2 (R8 merged): m = its posted action.
 */
package com.google.android.material.timepicker;

public interface e_2 {
    void m();
}

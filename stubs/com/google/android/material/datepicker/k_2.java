/*
 * Stand-in: the obfuscated name com.google.android.material.datepicker.k_2 for the date picker's
 * calendar fragment (material; MaterialCalendar, final there), of which the app calls l0 (toggle the
 * visible selector). Nothing in the app creates one; ActionClickListener2 kind 21 casts to it.
 */
package com.google.android.material.datepicker;

public abstract class k_2 {
    public abstract void l0();
}

/*
 * Stand-in: material's CarouselLayoutManager (material 1.9+, newer than the material 1.4.0 served
 * here, whose resources must link): o0 = its posted keyline refresh. Nothing in the app creates one.
 */
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    public void o0() {
    }
}

/*
 * Holds one static Lazy, created at class load by passing c_2.d to I1.a_2.o.
 */
package app.obrenix;

import kotlin.Lazy;

import app.obrenix.c_2;

public abstract class LazyHolder {
    public static final Lazy lazyValue = I1.a_2.o(c_2.d);
}

/*
 * Shared function object that casts its argument to Application, hands it to i.g under the name
 * "application", and returns m.a.
 */
package app.obrenix;

import android.app.Application;

import D4.m;

import Q4.l;

import R4.i;

public final class ApplicationCallback implements l {
    public static final ApplicationCallback instance = new ApplicationCallback();

    @Override // Q4.l
    public final Object invoke(Object obj) {
        i.g((Application) obj, "application");
        return m.a;
    }
}

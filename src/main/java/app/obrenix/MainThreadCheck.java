/*
 * Holds a static Lazy built from c_2.c, plus a check that throws IllegalStateException naming the
 * current thread when called off the main thread.
 */
package app.obrenix;

import android.os.Looper;

import kotlin.Lazy;

import R4.i;

import app.obrenix.c_2;

public abstract class MainThreadCheck {
    public static final Lazy mainThreadLazy = I1.a_2.o(c_2.c);

    public static final void assertOnMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        i.b(mainLooper, "Looper.getMainLooper()");
        // Compares thread identity with the main looper's thread, so any other thread fails.
        if (mainLooper.getThread() != Thread.currentThread()) {
            String message = "Should be called from the main thread, not " + Thread.currentThread();
            throw new IllegalStateException(message.toString());
        }
    }
}

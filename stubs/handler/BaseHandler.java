/*
 * Stand-in: the Handler base of play-services-base (com.google.android.gms.internal.base, not on
 * the class path) under the name handler.BaseHandler: an android.os.Handler on the given looper;
 * the int is the base's unused callback slot.
 */
package handler;

import android.os.Handler;
import android.os.Looper;

public class BaseHandler extends Handler {
    public BaseHandler(Looper looper, int unused) {
        super(looper);
    }
}

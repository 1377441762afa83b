/*
 * Handles messages whose what is 1 by reading an availability status for the application context.
 * Only statuses 1, 2, 3 and 9 lead to an error notification, whose action comes from a resolution
 * intent. Other statuses do nothing, and other message codes are only logged.
 */
package app.common;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import handler.BaseHandler;

public final class AvailabilityHandler extends BaseHandler {
    public final DiComponent availability;
    public final Context appContext;

    public AvailabilityHandler(DiComponent av_, Context context_)
    {
        // Uses the calling thread's looper when it has one and the main looper otherwise, so
        // construction also works on threads without a looper.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 0);
        availability =av_;
        appContext=context_.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what != 1) {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + msg.what);
        } else {
            final var context=LoginFragmentState.versionCode;
            int i = this.availability.getAvailabilityStatus(appContext, context);
            AtomicBoolean atomicBoolean = BiometricSettings.flag;
            if (i != 1 && i != 2 && i != 3 && i != 9) {
                return;
            }


            {
                String str = "n";
                Intent intent = this.availability.getResolutionIntent(appContext, i, str);
                // A missing resolution intent gives a null PendingIntent, and
                // showErrorNotification is still called with it.
                PendingIntent pendingIntent = intent == null ? null : PendingIntent.getActivity(appContext, 0, intent, 201326592);
                this.availability.showErrorNotification(appContext, i, pendingIntent);
            }

        }
    }
}

/*
 * Holds a Context, taking the application context when the mode is 1 and the given context for any
 * other value.
 */
package app.support;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context, int i) {
        switch (i) {
            case 1:
                this.context = context.getApplicationContext();
                return;
            default:
                this.context = context;
                return;
        }
    }
}

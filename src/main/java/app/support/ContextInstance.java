package app.support;

import android.content.Context;

/** The object a provider makes from the context it holds: a handle on that context. */
public final class ContextInstance {
    public final Context context;

    public ContextInstance(Context context) {
        this.context = context;
    }
}

/* Firebase components (not served), a provider whose value is provided later (as in
   com.google.firebase.components.OptionalProvider): the pending handler, then the value. */
package app.components;

import app.animation.CallbackDispatcher;

public final class ProviderHolder {
    public static final Object UNSET = new Object();

    public CallbackDispatcher pending;
    public volatile Object provided = UNSET;
}

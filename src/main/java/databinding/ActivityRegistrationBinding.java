package databinding;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

/**
 * View holder of the registration screen (its drawer), and the way the registration code reaches
 * the running application.
 */
public final class ActivityRegistrationBinding {
    public Object drawer;

    public ActivityRegistrationBinding() {
    }

    public ActivityRegistrationBinding(Object drawer) {
        this.drawer = drawer;
    }

    /** The running application instance. */
    public static CaltaLioClientApp getApplication() {
        return CaltaLioClientApp.getInstance();
    }
}

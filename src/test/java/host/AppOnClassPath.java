package host;

/** The names of the app's Application class and launcher activity, as the manifest gives them. */
public final class AppOnClassPath {
    public static final String APPLICATION = "ru.meldator.vipnetandroidclient.main.CaltaLioClientApp";
    public static final String LAUNCHER = "ru.meldator.vipnetandroidclient.ui.main.LicenseActivity";

    private AppOnClassPath() {
    }
}

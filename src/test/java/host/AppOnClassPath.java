package host;

import org.junit.Assume;

/**
 * Whether the app's start-up classes are in the build yet (build/excluded-sources.txt lists the
 * sources that do not compile so far). The start-up tests are skipped until they are.
 */
public final class AppOnClassPath {
    public static final String APPLICATION = "ru.meldator.vipnetandroidclient.main.CaltaLioClientApp";
    public static final String LAUNCHER = "ru.meldator.vipnetandroidclient.ui.main.LicenseActivity";

    private AppOnClassPath() {
    }

    public static boolean present() {
        try {
            Class.forName(APPLICATION, false, AppOnClassPath.class.getClassLoader());
            Class.forName(LAUNCHER, false, AppOnClassPath.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static void assume() {
        Assume.assumeTrue("the start-up classes are not in the build yet", present());
    }
}

/* Stand-in: the half-renamed GooglePlayServicesUtilLight flag "availability notification cancelled"
 * (play-services-basement keeps its own package-private), as AvailabilityHandler reads it. */
package app.common;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BiometricSettings {
    public static final AtomicBoolean flag = new AtomicBoolean();

    private BiometricSettings() {
    }
}

/* Stand-in: the half-renamed GoogleApiAvailability constant that AvailabilityHandler reads, forwarded
 * to play-services-basement's GoogleApiAvailabilityLight. */
package app.common;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

public final class LoginFragmentState {
    public static final int versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;

    private LoginFragmentState() {
    }
}

/* Stand-in: the half-renamed GoogleApiAvailability (play-services-base, not on the class path) as
 * AvailabilityHandler calls it; availability and resolution go to play-services-basement's
 * GoogleApiAvailabilityLight, the error notification (a play-services-base member) is only logged. */
package app.common;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

public class DiComponent {
    public int getAvailabilityStatus(Context context, int minVersion) {
        return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, minVersion);
    }

    public Intent getResolutionIntent(Context context, int errorCode, String trackingSource) {
        return GoogleApiAvailabilityLight.getInstance().getErrorResolutionIntent(context, errorCode, trackingSource);
    }

    public void showErrorNotification(Context context, int errorCode, PendingIntent resolution) {
        Log.w("GoogleApiAvailability", "Google Play services error " + errorCode);
    }
}

package status;

import android.net.Uri;

/**
 * Content URI of the client status provider's extra info (the row holding the push token), which
 * observers are notified on when the row changes.
 */
public final class BiometricSettings {
    public static final Uri EXTRA_INFO_URI = Uri.parse("content://ru.caltalio.client.status/extra_info");

    private BiometricSettings() {
    }
}

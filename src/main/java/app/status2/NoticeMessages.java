/*
 * Maps a VpnStatus to the string resource shown as its status message, choosing by the enum's
 * ordinal. Reordering or inserting VpnStatus constants therefore silently changes which message
 * each status gets. Ordinals with no case are logged as errors and fall back to the default
 * message.
 */
package app.status2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.vpn.state.VpnStatus;
import ru.meldator.vipnetandroidclient.R;

public abstract class NoticeMessages {
    public static final Logger LOG = LoggerFactory.getLogger((Class<?>) NoticeMessages.class);

    public static int getStatusMessageRes(VpnStatus status) {
        int i = R.string.status_message_default;
        // Example: ordinals 8 and 22 both give the starting message, while 0, 1, 2, 4 and 17 reach
        // the default branch and log an error.
        switch (status.ordinal()) {
            case 3:
                i = R.string.status_message_no_dst;
                break;
            case 5:
            case 6:
                i = R.string.status_message_configuring;
                break;
            case 7:
                i = R.string.status_message_ready;
                break;
            case 8:
            case 22:
                i = R.string.status_message_starting;
                break;
            case 9:
                i = R.string.status_message_running;
                break;
            case 10:
            case 13:
                i = R.string.status_message_finishing;
                break;
            case 11:
            case 12:
                i = R.string.status_message_reconfiguring;
                break;
            case 14:
            case 15:
            case 21:
                i = R.string.status_message_keys_update;
                break;
            // These ordinals keep the default message and, unlike unlisted ordinals, log nothing.
            case 16:
            case 19:
            case 20:
                break;
            case 18:
            case 23:
                i = R.string.status_message_upgrading;
                break;
            default:
                LOG.error("Not covered status: " + status.name());
                break;
        }
        return i;
    }
}

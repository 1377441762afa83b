package app.status2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.vpn.state.VpnStatus;

public abstract class NoticeMessages {
    public static final Logger LOG = LoggerFactory.getLogger((Class<?>) NoticeMessages.class);

    /**
     * The mapping is keyed on VpnStatus ordinals, so reordering the enum changes which message
     * each status gets. Ordinals 16, 19 and 20 keep the default without a log. Unlisted ordinals,
     * such as 0–2, 4 and 17, log an error and also return the default.
     */
    public static int getStatusMessageRes(VpnStatus status) {
        int i = 2131952189;
        switch (status.ordinal()) {
            case 3:
                i = 2131952191;
                break;
            case 5:
            case 6:
                i = 2131952195;
                break;
            case 7:
                i = 2131952185;
                break;
            case 8:
            case 22:
                i = 2131952194;
                break;
            case 9:
                i = 2131952183;
                break;
            case 10:
            case 13:
                i = 2131952188;
                break;
            case 11:
            case 12:
                i = 2131952193;
                break;
            case 14:
            case 15:
            case 21:
                i = 2131952190;
                break;
            case 16:
            case 19:
            case 20:
                break;
            case 18:
            case 23:
                i = 2131952182;
                break;
            default:
                LOG.error("Not covered status: " + status.name());
                break;
        }
        return i;
    }
}

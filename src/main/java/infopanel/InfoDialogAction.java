package infopanel;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import ru.meldator.vipnetandroidclient.ui.main.status.bottomPanel.BottomInfoFragment;

/**
 * The warning panel's callbacks; kind selects: 0-2 an info dialog (DNS proxy, integrity, time
 * difference) was closed, 3 the owner of the panel's view model, 4-6 the panel's button opens the
 * dialog of the warning shown (time difference, DNS proxy, integrity).
 */
public final class InfoDialogAction extends Lambda implements Q4.a_2 {
    public final BottomInfoFragment fragment;
    public final int kind;

    public InfoDialogAction(BottomInfoFragment fragment, int kind) {
        super(0);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                fragment.clearDialogReference("dns_proxy_error_info_dialog");
                break;
            case 1:
                fragment.clearDialogReference("integrity_info_dialog");
                break;
            case 2:
                fragment.clearDialogReference("time_diff_info_dialog");
                break;
            case 3:
                return fragment;
            case 4:
                fragment.showTimeDiffDialog();
                break;
            case 5:
                fragment.showDnsProxyErrorDialog();
                break;
            default:
                fragment.showIntegrityDialog();
                break;
        }
        return Unit.INSTANCE;
    }
}

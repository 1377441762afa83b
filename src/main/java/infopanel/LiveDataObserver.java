package infopanel;

import app.axml.DnsProxyCheckResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ru.meldator.vipnetandroidclient.ui.main.status.bottomPanel.BottomInfoFragment;

/**
 * The warning panel's observers; kind selects the source: 0 the integrity flag, 1 a dialog tag
 * asked for from a notification, 2 the DNS-proxy check result, 3 the time-difference flag.
 */
public final class LiveDataObserver extends Lambda implements Function1 {
    public final BottomInfoFragment fragment;
    public final int kind;

    public LiveDataObserver(BottomInfoFragment fragment, int kind) {
        super(1);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                fragment.updateInfoPanel("integrity_info_dialog", Boolean.TRUE.equals(value));
                break;
            case 1:
                String tag = (String) value;
                if ("time_diff_info_dialog".equals(tag)) {
                    fragment.showTimeDiffDialog();
                } else if ("dns_proxy_error_info_dialog".equals(tag)) {
                    fragment.showDnsProxyErrorDialog();
                } else if ("integrity_info_dialog".equals(tag)) {
                    fragment.showIntegrityDialog();
                }
                break;
            case 2:
                fragment.updateInfoPanel("dns_proxy_error_info_dialog", value == DnsProxyCheckResult.FAIL);
                break;
            default:
                fragment.updateInfoPanel("time_diff_info_dialog", Boolean.TRUE.equals(value));
                break;
        }
        return Unit.INSTANCE;
    }
}

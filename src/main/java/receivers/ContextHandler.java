package receivers;

import android.content.Context;

import app.axml.DnsProxyCheckResult;
import app.vpn.NetworkState;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import ru.meldator.vipnetandroidclient.main.DNSProxyChecker;

/**
 * Steps of the VPN service's DNS proxy check bound to a context. Kind 4 lets a check request pass
 * only while a network is connected (the probe needs one); kind 5 commits the check's result
 * (the error notification is shown or cancelled).
 */
public final class ContextHandler implements Predicate, Consumer {
    public final Context context;
    public final int kind;

    public ContextHandler(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public boolean test(Object request) {
        switch (kind) {
            case 4:
            default:
                return NetworkState.isNetworkConnected(context);
        }
    }

    @Override
    public void accept(Object result) {
        switch (kind) {
            case 5:
            default:
                DNSProxyChecker.commitCheckResult((DnsProxyCheckResult) result, context);
        }
    }
}

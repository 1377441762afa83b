package app.upgrade.files;

import android.database.Cursor;

import app.axml.NetworkMonitor;
import app.vpn.state.TaskState;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.meldator.vipnetandroidclient.main.DNSProxyChecker;
import ru.meldator.vipnetandroidclient.main.NetworkMultiState;
import ru.meldator.vipnetandroidclient.provider.RowReader;

/**
 * One small function object serving several roles; the role is chosen by kind.
 * Service subscriptions (CaltaLioService): 0 passes the DNS proxy check requests, 1 runs the DNS
 * proxy check, 5 combines network, iplir task state and idle mode into a NetworkMultiState, the
 * subscription hooks (2, 10, 15, 17) and the per-tick hooks (4, 9) log, and the error consumers
 * (3, 6, 7, 8, 11, 12, 13, 14, 16) log the error.
 * Export database: 27 is the TO_UPPER SQL function, 28 and 29 read the first column as a string.
 */
public final class Cast implements Consumer, Predicate, Function, Function3, RowReader, SQLiteDatabase.CustomFunction {
    public static final Logger LOG = LoggerFactory.getLogger("CaltaLioService");

    public final int kind;

    public Cast(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 2:
            case 10:
            case 15:
            case 17:
                LOG.trace("subscribed {}: {}", this.kind, obj instanceof Disposable ? "" : obj);
                return;
            case 4:
            case 9:
                LOG.trace("tick {}: {}", this.kind, obj);
                return;
            default:
                LOG.error("Subscription error " + this.kind, (Throwable) obj);
        }
    }

    @Override
    public boolean test(Object obj) {
        return obj != null;
    }

    @Override
    public Object apply(Object obj) {
        return DNSProxyChecker.checkDNSProxy();
    }

    @Override
    public Object apply(Object network, Object iplirStatus, Object idleMode) {
        return new NetworkMultiState((NetworkMonitor) network, (TaskState) iplirStatus, (Boolean) idleMode);
    }

    @Override
    public Object readRow(Cursor cursor) {
        return cursor.getString(0);
    }

    @Override
    public String callback(String[] args) {
        String value = args[0];
        return value == null ? null : value.toUpperCase(Locale.ROOT);
    }
}

/*
 * A single class acts as an Rx consumer, function and predicate and as an instance factory, with
 * kind choosing what each method does. Each instance is built with a fixed kind. Kinds 0 to 4 are
 * shared as static constants, and since no method has a case for those kinds, they all take the
 * default branches. Callers must pass objects of the type the chosen kind casts to, or the call
 * throws ClassCastException.
 */
package app.animation;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import org.slf4j.Logger;

import ru.meldator.vipnetandroid.core.CheckDstInfo;
import ru.meldator.vipnetandroid.core.IpServerMessageInfo;
import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.ui.keysetup.search.SearchDstActivity;

import app.dispatch.PreferenceWriter;
import app.debug.BaseLogFragment;
import app.debug.BlobSizeFragment;
import app.debug.ErrorLogFunction;
import app.ui.ServerDetailFragment;
import app.vpn.ErrorReporter2;
import app.keysetup.RxErrorLogger;
import app.ui.checkdst.CheckDstEntry;
import app.ui.checkdst.SearchDstCallbacks;
import app.ui.checkdst.SearchViewModel;
import app.util2.Pair;
import components.InstanceFactory;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import ui.dnslist.DnsListViewModel;

public final class CallbackDispatcher implements Consumer, Function, Predicate, InstanceFactory {
    public final int kind;
    public static final CallbackDispatcher ZERO = new CallbackDispatcher(0);
    public static final CallbackDispatcher ONE = new CallbackDispatcher(1);
    public static final CallbackDispatcher TWO = new CallbackDispatcher(2);
    public static final CallbackDispatcher THREE = new CallbackDispatcher(3);
    public static final CallbackDispatcher FOUR = new CallbackDispatcher(4);

    @Override // Predicate
    public boolean test(Object obj) {
        // Kind 14 passes messages already received; every other kind passes check entries whose
        // state equals 2.
        switch (this.kind) {
            case 14:
                return ((IpServerMessageInfo) obj).getReceived();
            default:
                CheckDstEntry checkDstEntry = (CheckDstEntry) obj;
                Logger logger = SearchViewModel.logger;
                return checkDstEntry.state == 2;
        }
    }

    public boolean isNotCertified() {
        // Only kind 17 queries the certification status; any other kind reports not certified.
        switch (this.kind) {
            case 17:
                return !Utils.isCertified();
            default:
                return true;
        }
    }

    public CallbackDispatcher(int kind) {
        this.kind = kind;
    }

    @Override // Function
    public Object apply(Object obj) {
        // Ignores kind: every instance forwards obj to the same error-log function and returns its
        // result.
        Logger logger = BaseLogFragment.logger;
        ErrorLogFunction errorLogFunction = ErrorLogFunction.menuItemClassName;
        return errorLogFunction.invoke(obj);
    }

    @Override // components.InstanceFactory
    public Object createScheduledExecutor(PreferenceWriter preferenceWriter) {
        // Kinds 27 and 28 each select their own executor supplier. Every other kind, including the
        // shared constants, uses a third one, fetched anew on each call.
        switch (this.kind) {
            case 27:
                return ExecutorsRegistrar.a.get();
            case 28:
                return ExecutorsRegistrar.c.get();
            default:
                return ExecutorsRegistrar.b_2.get();
        }
    }

    @Override // Consumer
    public void accept(Object obj) {
        // Each case handles one pipeline event. Error cases forward a Throwable to a logging
        // helper with a short tag, trace cases log check entries, and unlisted kinds hand the
        // value to the search result consumer.
        switch (this.kind) {
            case 5: {
                Object lock = BlobSizeFragment.lock;
                ErrorLogFunction.logIfError.invoke(obj);
                return;
            }
            case 7: {
                Logger logger = BaseLogFragment.logger;
                ErrorLogFunction.logTsfError.invoke(obj);
                return;
            }
            case 8: {
                Logger logger = app.ui.search.SearchViewModel.logger;
                ServerDetailFragment.errorConsumer.invoke(obj);
                return;
            }
            case 9: {
                Throwable error = (Throwable) obj;
                Logger log = DnsListViewModel.LOG;
                // Kinds 9 and 25 log under different tags, which tells their reports apart.
                ErrorReporter2.logAndCheckDeadSystem("DLVM:rx error", error);
                return;
            }
            case 15:
                ErrorReporter2.logAndCheckDeadSystem("PMH: rx error", (Throwable) obj);
                return;
            case 16:
                RxErrorLogger.INSTANCE.invoke(obj);
                return;
            case 20: {
                CheckDstEntry checkDstEntry = (CheckDstEntry) obj;
                Logger logger = SearchViewModel.logger;
                // Renames the current worker thread after the file being checked, so thread names
                // show which entry is being processed.
                Thread.currentThread().setName("Checking " + checkDstEntry.fileName);
                return;
            }
            case 22: {
                CheckDstEntry checkDstEntry = (CheckDstEntry) obj;
                Logger logger = SearchViewModel.logger;
                String entryText = checkDstEntry.toString();
                SearchViewModel.logger.trace("check start {}", entryText);
                return;
            }
            case 23: {
                Pair pair = (Pair) obj;
                Logger logger = SearchViewModel.logger;
                // Pairs carry the check entry first; case 24 also expects the check result info
                // second.
                String entryText = ((CheckDstEntry) pair.first).toString();
                SearchViewModel.logger.trace("check done {}", entryText);
                return;
            }
            case 24: {
                Pair pair = (Pair) obj;
                Logger logger = SearchViewModel.logger;
                String fileName = ((CheckDstEntry) pair.first).fileName;
                Long result = ((CheckDstInfo) pair.second).getResult();
                // For example, an entry whose file is named a with result 0 logs "Check dst a
                // finished: 0".
                SearchViewModel.logger.trace("Check dst {} finished: {}", fileName, result);
                return;
            }
            case 25: {
                Throwable error = (Throwable) obj;
                Logger logger = SearchViewModel.logger;
                ErrorReporter2.logAndCheckDeadSystem("DLVM:rx error 1", error);
                return;
            }
            default: {
                SearchDstCallbacks.resultConsumer.invoke(obj);
                return;
            }
        }
    }
}

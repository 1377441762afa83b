package app.ui.checkdst;

import androidx.lifecycle.C_2;
import androidx.lifecycle.ViewModel;

import app.animation.CallbackDispatcher;
import app.version.library.AppHolder;
import app.vpn.VpnCore;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The DST search: walks the storage for key files (.dst, .ds5) and lists them, then checks the
 * entries the list shows (checkQueue), one after the other, through the core.
 */
public final class SearchViewModel extends ViewModel {
    public static final Logger logger = LoggerFactory.getLogger(SearchViewModel.class);
    public static final Logger log = logger;

    /** Entries to check; the list adapter offers each unchecked entry it binds. */
    public static final PublishRelay checkQueue = PublishRelay.create();

    public final VpnCore vpnCore;
    /** The rows (DstListItem), in the order found. */
    public final ArrayList<DstListItem> items = new ArrayList<>();
    /** The rows as the screen sees them. */
    public final C_2<ArrayList<DstListItem>> itemsSubject = new C_2<>(items);
    public final C_2<ArrayList<DstListItem>> dstItems = itemsSubject;
    /** Whether the walk over the storage is still running. */
    public final C_2<Boolean> loadingSubject = new C_2<>(Boolean.TRUE);
    public final C_2<Boolean> state = loadingSubject;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    public SearchViewModel() {
        this.vpnCore = AppHolder.getSharedStore().getAppComponent().vpnCore();
        disposables.add(Observable.create(emitter -> {
                    for (ConfigProvider place : ConfigProvider.values()) {
                        walk(place.rootDir, emitter);
                    }
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new DstCallback(this, 2), new DstCallback(this, 3), () -> loadingSubject.h(Boolean.FALSE)));
        disposables.add(checkQueue
                .observeOn(Schedulers.single())
                .filter(CallbackDispatcher.ZERO)
                .doOnNext(new CallbackDispatcher(20))
                .doOnNext(new CallbackDispatcher(22))
                .map(new DstCallback(this, 1))
                .doOnNext(new CallbackDispatcher(23))
                .subscribe(new CallbackDispatcher(24), new CallbackDispatcher(25)));
    }

    /** Emits the key files under dir, depth first; unreadable folders are skipped. */
    private static void walk(File dir, io.reactivex.ObservableEmitter emitter) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (emitter.isDisposed()) {
                return;
            }
            if (file.isDirectory()) {
                if (!file.getName().startsWith(".")) {
                    walk(file, emitter);
                }
            } else {
                String name = file.getName().toLowerCase(Locale.US);
                if (name.endsWith(".dst") || name.endsWith(".ds5")) {
                    logger.debug("found {}", file);
                    emitter.onNext(file);
                }
            }
        }
    }

    @Override
    public final void onCleared() {
        disposables.dispose();
    }
}

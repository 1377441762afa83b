package app.ui.search;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.lifecycle.C_2;
import androidx.lifecycle.ViewModel;

import app.version.library.AppHolder;
import app.vpn.ExclusionRouter;
import app.vpn.VpnSettings;

import di.AppComponent;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroid.core.os.AppInfo;
import ru.meldator.vipnetandroid.core.os.SupportedAppInfo;

/**
 * The apps list of the debug search screen (app.ui.SearchFragment): lists the installed apps,
 * filters them by the search query and lets each be allowed or blocked through the access control
 * list of the current mode (VpnSettings, core settings 4 and 5). The toggle is the override flag of
 * that list; loading tells whether the list is overridden (the screen marks its background then).
 */
public final class SearchViewModel extends ViewModel {
    public static final Logger logger = LoggerFactory.getLogger(SearchViewModel.class);

    /** The settings whose access control mode picks the list; unset until the component gives it. */
    public VpnSettings iplirPrefs;

    /** The allow / block list of the current mode. */
    public final ExclusionRouter appsStore;

    public final Context context;

    /** The query the list is filtered by; the search box posts each changed query to it. */
    public final C_2<String> queryText = new C_2<>("");
    public final C_2<String> resultsLive = queryText;

    /** The filtered apps (SupportedAppInfo), in label order. */
    public final C_2<List<SupportedAppInfo>> eventsLive = new C_2<>();

    /** Whether the list of the current mode is overridden. */
    public final C_2<Boolean> loading = new C_2<>();

    /** The apps last shown by the screen. */
    public final C_2<List<SupportedAppInfo>> resultLiveData = new C_2<>();

    private final State state = new State();
    private final Toggle toggle = new Toggle();
    private Disposable pending;

    public SearchViewModel() {
        AppComponent component = AppHolder.getSharedStore().getAppComponent();
        this.context = component.context();
        this.iplirPrefs = component.iplirPrefs();
        this.appsStore = new ExclusionRouter(this.iplirPrefs, this.context);
    }

    public final State getState() {
        return state;
    }

    public final Toggle getToggle() {
        return toggle;
    }

    /** Shows the override state again and reloads the list. */
    public final void refresh() {
        loading.h(appsStore.isOverrideEnabled());
        reload();
    }

    /** Lists the installed apps matching the current query, off the main thread. */
    public final void reload() {
        String query = queryText.d();
        if (pending != null) {
            pending.dispose();
        }
        pending = Single.fromCallable(() -> loadApps(query))
                .subscribeOn(Schedulers.io())
                .subscribe(apps -> {
                    state.items = apps;
                    eventsLive.h(apps);
                }, error -> logger.error("apps list failed", error));
    }

    /** The app's row was switched: it is allowed (or no longer blocked) when allowed is true. */
    public final void setAppEnabled(SupportedAppInfo app, boolean allowed) {
        String packageName = app.getInfo().getPackageName();
        logger.debug("set app {} allowed: {}", packageName, allowed);
        appsStore.setPackageAllowed(packageName, allowed);
        app.setEnabled(appsStore.isPackageAllowed(packageName));
        loading.h(appsStore.isOverrideEnabled());
    }

    private List<SupportedAppInfo> loadApps(String query) {
        PackageManager pm = context.getPackageManager();
        String filter = query == null ? "" : query.trim().toLowerCase(Locale.getDefault());
        ArrayList<SupportedAppInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (info.packageName.equals(context.getPackageName())) {
                continue;
            }
            String label = String.valueOf(pm.getApplicationLabel(info));
            if (!filter.isEmpty()
                    && !label.toLowerCase(Locale.getDefault()).contains(filter)
                    && !info.packageName.toLowerCase(Locale.getDefault()).contains(filter)) {
                continue;
            }
            AppInfo appInfo = new AppInfo(info.packageName, label, pm.getApplicationIcon(info));
            apps.add(new SupportedAppInfo(appInfo, appsStore.isPackageAllowed(info.packageName)));
        }
        Collections.sort(apps, (a, b) -> a.getInfo().getLabel().compareToIgnoreCase(b.getInfo().getLabel()));
        return apps;
    }

    @Override
    protected void onCleared() {
        if (pending != null) {
            pending.dispose();
        }
    }

    /** The list as last loaded. */
    public static final class State {
        List<SupportedAppInfo> items = Collections.emptyList();

        public final List<SupportedAppInfo> getItems() {
            return items;
        }
    }

    /** The override flag of the current mode's list. */
    public final class Toggle {
        public final boolean get() {
            return appsStore.isOverrideEnabled();
        }

        public final void set(boolean override) {
            appsStore.setOverrideEnabled(override);
        }
    }
}

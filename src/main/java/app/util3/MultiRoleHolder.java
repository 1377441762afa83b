/*
 * Packs many roles into one class: kind, fixed by the constructor, picks the role, and target
 * holds the object that role works on. Each method casts target to the type its own role needs, so
 * it is meant only for the kinds whose target has that type, and a target of another type makes
 * the cast throw a ClassCastException. The roles include reading a copied message Bundle with key
 * fallbacks and localized strings, forwarding to a ContentInfo.Builder, answering profile queries
 * from the core's current profile hint, reacting to search and swipe events, routing an activity
 * result to a fragment, building objects for a provider, and turning a mask string into a chain of
 * nodes.
 */
package app.util3;

import C1.w_2;

import G.p_2;

import T.L_2;

import U.n_2;

import android.content.ClipData;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.d1_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.behavior.SwipeDismissBehavior;

import client.Client;
import client.ClientListener;
import client.ClientOptions;

import di.AppComponent;
import di.ContextProvider;

import events.AppEvents;

import androidx.work.impl.constraints.controllers.BatteryChargingController;
import androidx.work.impl.constraints.controllers.BatteryNotLowController;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.controllers.NetworkConnectedController;
import androidx.work.impl.constraints.controllers.NetworkMeteredController;
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController;
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController;
import androidx.work.impl.constraints.controllers.StorageNotLowController;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.Trackers;

import fragment.BaseRegistrationFragment;
import fragment.FragmentManager;
import fragment.PendingLaunch;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.MissingFormatArgumentException;
import java.util.NoSuchElementException;
import java.util.WeakHashMap;

import di.AppGraph;

import org.json.JSONArray;
import org.json.JSONException;

import app.axml.AppPrefs;
import app.prefs.PrefsStore;

import ru.meldator.vipnetandroid.core.ProfileHint;
import ru.meldator.vipnetandroid.core.CaltaLioCoreImpl;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.provider.ProviderClient;
import ru.meldator.vipnetandroidclient.ui.keysetup.search.SearchDstActivity;
import ru.meldator.vipnetandroidclient.ui.regsys.RegistrationActivity;

import state.ClientState;

import storage.LocalStorage;

import app.vpn.AppDirectories;
import app.vpn.VpnCore;
import app.vpn.VpnDataSource;
import app.vpn.VpnStatusStore;

/**
 * All these interfaces are implemented together so one instance can be handed to any of them;
 * which methods are usable still depends on kind, because each one casts target on its own.
 */
public class MultiRoleHolder implements B2.c_2, VpnDataSource, d1_2, T.c_2, n_2, M7.i, h4.n_2, javax.inject.Provider, h.b {
    /** Selects which of the roles below this instance plays. */
    public final int kind;
    /** The object the current role works on. */
    public Object target;

    /**
     * Stores kind and target as given with no check, so the caller must pass a target of the type
     * that kind's methods cast it to.
     */
    public MultiRoleHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only kinds 8, 11 and 16 build a target here; with any other kind target stays null until the
     * public field is assigned.
     */
    public MultiRoleHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                // Kind 8 starts with an empty HashMap as target.
                target = new HashMap<>();
                return;
            case 11:
                {
                    Looper mainLooper = Looper.getMainLooper();
                    Handler handler;
                    // Kind 11 keeps a Handler on the main looper. From API 28 it comes from
                    // K.a_2.a; on older releases the three-argument Handler(Looper, Callback,
                    // boolean) constructor is looked up by reflection and called with a null
                    // callback and true.
                    if (Build.VERSION.SDK_INT >= 28) {
                        handler = K.a_2.a(mainLooper);
                    } else {
                        try {
                            Class[] types = {Looper.class, Handler.Callback.class, boolean.class};
                            handler = (Handler) Handler.class.getDeclaredConstructor(types)
                                    .newInstance(mainLooper, null, Boolean.TRUE);
                        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                            // If that constructor cannot be found or called, a warning is logged
                            // and a plain main-looper Handler is used instead, so construction
                            // still succeeds.
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                                    e);
                            handler = new Handler(mainLooper);
                        } catch (InvocationTargetException e) {
                            // An exception thrown inside the constructor itself is not swallowed:
                            // a RuntimeException or Error cause is rethrown as is, and any other
                            // cause is wrapped in a RuntimeException.
                            Throwable cause = e.getCause();
                            if (cause instanceof RuntimeException) {
                                throw (RuntimeException) cause;
                            }
                            if (cause instanceof Error) {
                                throw (Error) cause;
                            }
                            throw new RuntimeException(cause);
                        }
                    }
                    target = handler;
                    return;
                }
            case 16:
                // Kind 16 passes this holder to U.f_2 while this constructor is still running;
                // kind is already 16 at that point.
                target = new U.f_2(this);
                return;
            default:
                return;
        }
    }

    /**
     * Kind 9: the core answers getProfilePath, getDataPath, isBound, haveStoredCredentials,
     * getKeySystemVersion and getKsVersion.
     */
    public MultiRoleHolder(CaltaLioCoreImpl core) {
        this.kind = 9;
        R4.i.f(core, "core");
        this.target = core;
    }

    /**
     * Kind 20 keeps only the EditText; the layout and image view are not stored.
     */
    public MultiRoleHolder(FrameLayout layout, EditText editText, ImageView imageView) {
        this.kind = 20;
        this.target = editText;
    }

    /**
     * Kind 7 keeps only the last argument; none of the other ten is stored.
     */
    public MultiRoleHolder(U2.e_2 first, z1.g_2 second, r2.e_2 third, C1.f_2 fourth, U2.e_2 fifth, r2.e_2 sixth,
            z1.g_2 seventh, C1.f_2 eighth, U2.e_2 ninth, r2.e_2 tenth, MultiRoleHolder delegate) {
        this.kind = 7;
        this.target = delegate;
    }

    /**
     * Kind 26 works on a copy of the bundle, so later puts or removes on the caller's bundle are
     * not seen by v and the readers built on it.
     */
    public MultiRoleHolder(Bundle bundle) {
        this.kind = 26;
        this.target = new Bundle(bundle);
    }

    /**
     * Kind 13: target comes from an array of eight slots in fixed order: battery charging, battery
     * not low, storage not low, four network controllers, then a last slot left null.
     */
    public MultiRoleHolder(Trackers trackers) {
        this.kind = 13;
        R4.i.f(trackers, "trackers");
        BatteryChargingController dTrackerController = new BatteryChargingController(trackers.getBatteryChargingTracker());
        BatteryNotLowController eTrackerController = new BatteryNotLowController(trackers.getBatteryNotLowTracker());
        StorageNotLowController gTrackerController = new StorageNotLowController(trackers.getStorageNotLowTracker());
        ConstraintTracker sharedTracker;
        // The network-state tracker is fetched once and the same instance feeds the connected,
        // unmetered, not-roaming and metered controllers.
        NetworkConnectedController sharedController2 = new NetworkConnectedController(sharedTracker = trackers.getNetworkStateTracker());
        NetworkUnmeteredController sharedController3 = new NetworkUnmeteredController(sharedTracker);
        NetworkNotRoamingController sharedGController = new NetworkNotRoamingController(sharedTracker);
        NetworkMeteredController sharedFController = new NetworkMeteredController(sharedTracker);
        // The last slot held a ConnectivityManager-based controller from API 28 on (null on older
        // releases); work-runtime 2.9.1 has no such controller, so the slot stays null.
        ConstraintController networkController = null;
        // The array, null last slot included, goes to E4.i.K, whose ArrayList becomes target.
        ArrayList list = E4.i.K(new ConstraintController[]{dTrackerController, eTrackerController, gTrackerController,
                sharedController2, sharedController3, sharedGController, sharedFController, networkController});
        this.target = list;
    }

    public MultiRoleHolder(EditText text) {
        this.kind = 27;
        // Kind 27 wraps the EditText in g7.b rather than storing it directly.
        this.target = new g7.b(text);
    }

    /**
     * kind comes from the caller; extra is not stored.
     */
    public MultiRoleHolder(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only target and kind are stored; owner and flag are dropped.
     */
    public MultiRoleHolder(Object owner, Object target, int kind, boolean flag) {
        this.kind = kind;
        this.target = target;
    }

    public MultiRoleHolder(ClipData clipData, int source) {
        this.kind = 15;
        // Kind 15: target is the result of w_2.f(clipData, source); a, b, i and setExtras cast it
        // to ContentInfo.Builder, so it has to be one.
        this.target = w_2.f(clipData, source);
    }

    @Override
    public T.f_2 a() {
        // Calls build on the builder and wraps the resulting ContentInfo in T.f_2; ContentInfo
        // exists only from API 31, so this role is usable only from that release on.
        return new T.f_2(((ContentInfo.Builder) target).build());
    }

    @Override
    public Object apply(Object o) {
        // Ignores its argument: every call returns the same target cast to MaybeSource, and a
        // target of another type throws ClassCastException here.
        return (io.reactivex.MaybeSource) target;
    }

    @Override
    public void b(Uri uri) {
        w_2.n((ContentInfo.Builder) target, uri);
    }

    @Override
    public void c() {
        // Closes every open drawer of the registration screen in target. If its binding is not set
        // yet, R4.i.l gets the field name and the method then throws a NullPointerException, so
        // this must run only after the binding is assigned.
        app.version.library.AppHolder binding = ((RegistrationActivity) target).binding;
        if (binding == null) {
            R4.i.l("binding");
            throw null;
        }
        ((DrawerLayout) binding.value).closeDrawers();
    }

    @Override
    public boolean d(View view) {
        // Dismisses the view at once when the behavior allows it, and returns whether it did.
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) target;
        boolean canSwipe = behavior.canSwipeDismissView(view);
        int rightToLeft = 0;
        if (canSwipe) {
            WeakHashMap viewMap = L_2.a;
            if (view.getLayoutDirection() == 1) {
                rightToLeft = 1;
            }
            int direction = com.google.android.material.behavior.SwipeDismissAccess.swipeDirection(behavior);
            // The view is pushed one width sideways (layout direction 1 is right-to-left):
            // direction 0 in a right-to-left layout, or 1 in a left-to-right one, moves it left,
            // so a 300-pixel view gets an offset of -300; any other pairing, direction 2 included,
            // moves it right by 300.
            view.offsetLeftAndRight(direction == 0 && rightToLeft != 0 || direction == 1 && rightToLeft == 0
                    ? -view.getWidth() : view.getWidth());
            // Alpha 0 hides the view before the listener, if one is set, is told of the dismissal.
            view.setAlpha(0.0F);
            SwipeDismissBehavior.OnDismissListener listener = behavior.getListener();
            if (listener != null) {
                listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public String getProfilePath() {
        // Falls back to an empty string, never null, when there is no current profile hint or it
        // has no path; getKeySystemVersion passes that empty string on to the core.
        ProfileHint currentProfileHint = ((CaltaLioCoreImpl) target).getCurrentProfileHint();
        if (currentProfileHint != null) {
            String profilePath = currentProfileHint.getProfilePath();
            if (profilePath != null) {
                return profilePath;
            }
        }
        return "";
    }

    @Override
    public boolean isBound() {
        ProfileHint currentProfileHint = ((CaltaLioCoreImpl) target).getCurrentProfileHint();
        // Without a current profile hint the profile counts as unbound.
        return currentProfileHint != null ? currentProfileHint.getBound() : false;
    }

    @Override
    public boolean haveStoredCredentials() {
        return ((CaltaLioCoreImpl) target).haveStoredCredentials();
    }

    @Override
    public int getKeySystemVersion() {
        // As for the profile path: the version of the key system at the current profile path.
        return ((CaltaLioCoreImpl) target).getKeySystemVersion(getProfilePath());
    }

    @Override
    public Object get() {
        // Kind 24 builds a LocalStorage from the provided context. Every other kind assembles a
        // Client from the app component, so target must then be an javax.inject.Provider.
        switch (kind) {
            case 24:
                {
                    Context context = (Context) ((ContextProvider) target).get();
                    return new LocalStorage(context);
                }
            default:
                {
                    ClientOptions options = (ClientOptions) ((javax.inject.Provider) target).get();
                    Client client = new Client();
                    // Each call builds a new Client with a fresh ClientState; nothing is cached
                    // between calls.
                    client.state = new ClientState();
                    // The fields come from the application's component and its core module,
                    // fetched anew on each call.
                    AppComponent component = CaltaLioClientApp.getAppComponent();
                    AppGraph.Binding module = component.coreModule;
                    VpnCore vpnCore = module.provideVpnCore();
                    l4.n_2.f(vpnCore);
                    client.vpnCore = vpnCore;
                    AppPrefs appPrefs = (AppPrefs) component.appPrefsProvider.get();
                    VpnStatusStore statusStore = module.provideVpnStatusStore();
                    l4.n_2.f(statusStore);
                    client.vpnStatusStore = statusStore;
                    l4.n_2.f(module.provideSessionStore());
                    client.prefsStore = (PrefsStore) component.prefsStoreProvider.get();
                    client.listener = (ClientListener) component.clientListenerProvider.get();
                    AppDirectories directories = module.provideAppDirectories();
                    l4.n_2.f(directories);
                    client.appDirectories = directories;
                    AppEvents events = (AppEvents) component.appEventsProvider.get();
                    client.providerClient = (ProviderClient) component.providerClientProvider.get();
                    return client;
                }
        }
    }

    @Override
    public void h(Object o) {
        // Delivers an activity result to the fragment that started the request.
        h.a_2 result = (h.a_2) o;
        FragmentManager fragmentManager = (FragmentManager) target;
        // pollLast removes the newest pending launch, so results are matched newest first; with
        // none pending the result is logged and dropped.
        PendingLaunch launched = (PendingLaunch) fragmentManager.pendingLaunches.pollLast();
        if (launched == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
        } else {
            String who = launched.who;
            BaseRegistrationFragment fragment = fragmentManager.fragmentStore.findFragmentByWho(who);
            // A launch whose fragment can no longer be found by its who is logged and dropped as
            // well.
            if (fragment == null) {
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            } else {
                // result.b becomes the result code and result.c the third argument, next to the
                // request code saved with the launch.
                int resultCode = result.b;
                fragment.onActivityResult(launched.requestCode, resultCode, result.c);
            }
        }
    }

    @Override
    public void i(int value) {
        w_2.m((ContentInfo.Builder) target, value);
    }

    @Override
    public String getDataPath() {
        // Same fallback as getProfilePath: an empty string when there is no hint or no data path.
        ProfileHint currentProfileHint = ((CaltaLioCoreImpl) target).getCurrentProfileHint();
        if (currentProfileHint != null) {
            String dataPath = currentProfileHint.getDataPath();
            if (dataPath != null) {
                return dataPath;
            }
        }
        return "";
    }

    @Override
    public Object k() {
        // Kind 1 reaches the ContextHolder through a nested holder; other kinds hold it directly.
        switch (kind) {
            case 1:
                {
                    Context context = ((app.support.ContextHolder) ((MultiRoleHolder) target).target).context;
                    // Kind 1 returns a new A2.c_2 around the context on each call, while other
                    // kinds return the context itself, so the returned type depends on kind.
                    return new A2.c_2(context);
                }
            default:
                return ((app.support.ContextHolder) target).context;
        }
    }

    @Override
    public boolean l(String s) {
        R4.i.f(s, "s");
        // Stops the result list scrolling before handing the text to the query relay, and always returns
        // false.
        SearchDstActivity activity = (SearchDstActivity) target;
        shared.SearchDstBinding binding = activity.binding;
        // Same precondition as c: an unset binding makes R4.i.l receive the field name and the
        // method throw.
        if (binding == null) {
            R4.i.l("binding");
            throw null;
        }
        ((RecyclerView) binding.recyclerView).stopScroll();
        activity.getQueryRelay().accept(s);
        return false;
    }

    /**
     * Builds a chain of nodes from mask one character at a time, recursing on Z4.d_2.G(1, mask)
     * with the character just read passed as previous. inValue is set inside square brackets and
     * inFixed inside braces; a character whose previous is a backslash skips the bracket, brace
     * and backslash handling.
     */
    public p_2 m(String mask, boolean inValue, boolean inFixed, Character previous) {
        try {
            // An empty mask ends the chain with T3.a_2(1, null).
            if (mask.length() == 0) {
                return new T3.a_2(1, null);
            }
            if (mask.length() == 0) {
                throw new NoSuchElementException("Char sequence is empty.");
            }
            // Unescaped brackets and braces only switch mode and add no node: '[' sets inValue,
            // '{' sets inFixed, and ']' or '}' clears both.
            char first = mask.charAt(0);
            if (first != '{') {
                if (first != '}') {
                    switch (first) {
                        case '[':
                            if (previous == null || '\\' != previous.charValue()) {
                                return m(Z4.d_2.G(1, mask), true, false, first);
                            }
                            break;
                        case '\\':
                            // An unescaped backslash adds no node and keeps both modes; it only
                            // makes the next character be read with a backslash as previous.
                            if (previous == null || '\\' != previous.charValue()) {
                                return m(Z4.d_2.G(1, mask), inValue, inFixed, first);
                            }
                            // A backslash after a backslash breaks out and is handled below as an
                            // ordinary character, like an escaped bracket or brace; inside square
                            // brackets such a character reaches the throwing default.
                            break;
                        case ']':
                            if (previous == null || '\\' != previous.charValue()) {
                                return m(Z4.d_2.G(1, mask), false, false, first);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (previous == null || '\\' != previous.charValue()) {
                    return m(Z4.d_2.G(1, mask), false, false, first);
                }
            } else if (previous == null || '\\' != previous.charValue()) {
                return m(Z4.d_2.G(1, mask), false, true, first);
            }
            // Inside square brackets only listed characters are accepted: '-', '9' and 'a' give a
            // T3.g_2 node and '0', 'A' and '_' a T3.l node, each holding the rest of the chain and
            // a new type object.
            if (inValue) {
                switch (first) {
                    case '-':
                        {
                            p_2 next = m(Z4.d_2.G(1, mask), true, false, first);
                            T3.d_2 type = new T3.d_2();
                            return new T3.g_2(next, type);
                        }
                    case '0':
                        {
                            p_2 next = m(Z4.d_2.G(1, mask), true, false, first);
                            T3.k_2 type = new T3.k_2();
                            return new T3.l(next, type);
                        }
                    case '9':
                        {
                            p_2 next = m(Z4.d_2.G(1, mask), true, false, first);
                            T3.f_2 type = new T3.f_2();
                            return new T3.g_2(next, type);
                        }
                    case 'A':
                        {
                            p_2 next = m(Z4.d_2.G(1, mask), true, false, first);
                            T3.j_2 type = new T3.j_2();
                            return new T3.l(next, type);
                        }
                    case '_':
                        {
                            p_2 next = m(Z4.d_2.G(1, mask), true, false, first);
                            T3.h_2 type = new T3.h_2();
                            return new T3.l(next, type);
                        }
                    case 'a':
                        {
                            p_2 next = m(Z4.d_2.G(1, mask), true, false, first);
                            T3.e_2 type = new T3.e_2();
                            return new T3.g_2(next, type);
                        }
                    // The ellipsis character ends the chain: it builds T3.l from a type alone,
                    // with no recursion on the rest of the mask.
                    case '\u2026':
                        {
                            List notations = (List) target;
                            a.a_2 type;
                            // Its type follows previous: after '0' or '9' it is T3.k_2, after 'A'
                            // or 'a' T3.j_2, after '_', '-', '[' or another ellipsis T3.h_2, so
                            // '0' then the ellipsis ends with a T3.k_2 node; any other previous,
                            // or none, throws.
                            if ((previous == null || previous.charValue() != '0')
                                    && (previous == null || previous.charValue() != '9')) {
                                if ((previous == null || previous.charValue() != 'A')
                                        && (previous == null || previous.charValue() != 'a')) {
                                    if ((previous == null || previous.charValue() != '_')
                                            && (previous == null || previous.charValue() != '-')) {
                                        if (previous == null || previous.charValue() != '\u2026') {
                                            if (previous == null || previous.charValue() != '[') {
                                                // target must be a List here: when it has an
                                                // element, the exception built by A.f_2.d from its
                                                // iterator is thrown, otherwise A1.b.
                                                Iterator iterator = notations.iterator();
                                                if (iterator.hasNext()) {
                                                    throw A.f_2.d(iterator);
                                                }
                                                throw new A1.b();
                                            }
                                            type = new T3.h_2();
                                        } else {
                                            type = new T3.h_2();
                                        }
                                    } else {
                                        type = new T3.h_2();
                                    }
                                } else {
                                    type = new T3.j_2();
                                }
                            } else {
                                type = new T3.k_2();
                            }
                            return new T3.l(type);
                        }
                    default:
                        {
                            // Any other character inside square brackets throws the same way.
                            List notations = (List) target;
                            Iterator iterator = notations.iterator();
                            if (iterator.hasNext()) {
                                throw A.f_2.d(iterator);
                            }
                            throw new A1.b();
                        }
                }
            }
            // Inside braces each character becomes a T3.b node carrying the character itself.
            if (inFixed) {
                p_2 next = m(Z4.d_2.G(1, mask), false, true, first);
                return new T3.b(next, first);
            }
            // Outside both kinds of bracket a character becomes a T3.c_2 node carrying it.
            p_2 next = m(Z4.d_2.G(1, mask), false, false, first);
            return new T3.c_2(next, first);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns null for every id.
     */
    public U.e_2 n(int id) {
        return null;
    }

    public int getKsVersion() {
        ProfileHint currentProfileHint = ((CaltaLioCoreImpl) target).getCurrentProfileHint();
        // 0 when there is no current profile hint.
        return currentProfileHint != null ? currentProfileHint.getKsVersion() : 0;
    }

    /**
     * Returns null for every id.
     */
    public U.e_2 p(int id) {
        return null;
    }

    @Override
    public boolean q(String query) {
        R4.i.f(query, "query");
        // Closes the search UI and returns false: the search view is iconified if it is not
        // already, then the search menu item is collapsed. Both fields must be set, or R4.i.l
        // receives the missing field's name and the method throws.
        SearchDstActivity activity = (SearchDstActivity) target;
        SearchView searchView = activity.searchView;
        if (searchView == null) {
            R4.i.l("searchView");
            throw null;
        }
        if (!searchView.isIconified()) {
            SearchView currentSearchView = activity.searchView;
            if (currentSearchView == null) {
                R4.i.l("searchView");
                throw null;
            }
            currentSearchView.setIconified(true);
        }
        MenuItem actionSearch = activity.actionSearch;
        if (actionSearch == null) {
            R4.i.l("actionSearch");
            throw null;
        }
        actionSearch.collapseActionView();
        return false;
    }

    public boolean r(String key) {
        // True for exactly "1" or for "true" in any letter case, as Boolean.parseBoolean reads it;
        // "yes", "0", a missing key or a null value give false.
        String value = v(key);
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    public Integer s(String key) {
        // A missing or empty value gives null without a log; text that is not a decimal int, such
        // as "1.5", is logged under the key shortened by z and also gives null, while "12" gives
        // 12.
        String value = v(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + z(key) + "(" + value + ") into an int");
                return null;
            }
        }
        return null;
    }

    @Override
    public void setExtras(Bundle extras) {
        w_2.o((ContentInfo.Builder) target, extras);
    }

    public JSONArray t(String key) {
        // Same pattern for a JSON array: a missing or empty value gives null, and malformed text
        // is logged and gives null.
        String value = v(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return new JSONArray(value);
            } catch (JSONException e) {
                Log.w("NotificationParams", "Malformed JSON for key " + z(key) + ": " + value + ", falling back to default");
                return null;
            }
        }
        return null;
    }

    /**
     * Resolves a text value: the value under key wins when non-empty; otherwise the value under
     * key plus "_loc_key" names a string resource in packageName, formatted with the strings of
     * the array under key plus "_loc_args".
     */
    public String u(Resources resources, String packageName, String key) {
        String value = v(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        String locKey = v(key.concat("_loc_key"));
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        int identifier = resources.getIdentifier(locKey, "string", packageName);
        // getIdentifier returns 0 when no such resource exists; that case is logged and gives
        // null.
        if (identifier == 0) {
            Log.w("NotificationParams",
                    z(key.concat("_loc_key")) + " resource not found: " + key + " Default value will be used.");
            return null;
        }
        JSONArray jsonArgs = t(key.concat("_loc_args"));
        String[] args;
        // A missing or malformed args array leaves args null and the resource is returned
        // unformatted; an empty array still goes through formatting with no arguments.
        if (jsonArgs == null) {
            args = null;
        } else {
            int length = jsonArgs.length();
            args = new String[length];
            for (int index = 0; index < length; index++) {
                // optString turns each element into text, so a number 5 in the array is passed as
                // "5".
                args[index] = jsonArgs.optString(index);
            }
        }
        if (args == null) {
            return resources.getString(identifier);
        }
        try {
            return resources.getString(identifier, (Object[]) args);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams",
                    "Missing format argument for " + z(key) + ": " + Arrays.toString(args)
                    + " Default value will be used.", e);
            return null;
        }
    }

    public String v(String key) {
        // Reads a String from the bundle copy. An absent key starting with "gcm.n." is retried
        // with that prefix replaced by "gcm.notification.", so "gcm.n.title" reads
        // "gcm.notification.title" when only the latter is present; if neither is present the
        // original key is read and gives null.
        BaseBundle bundle = (Bundle) target;
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            String altKey;
            if (!key.startsWith("gcm.n.")) {
                altKey = key;
            } else {
                altKey = key.replace("gcm.n.", "gcm.notification.");
            }
            if (bundle.containsKey(altKey)) {
                key = altKey;
            }
        }
        // getString also gives null when the key holds a value that is not a String.
        return bundle.getString(key);
    }

    public static boolean w(Bundle bundle) {
        // True only when the "e" entry under either prefix is exactly "1"; any other value or its
        // absence gives false.
        return "1".equals(bundle.getString("gcm.n.e"))
                || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    public static String z(String key) {
        String shortKey;
        // Strips the short "gcm.n." prefix for log messages: "gcm.n.title" becomes "title", and
        // keys with the long prefix or none come back unchanged.
        if (key.startsWith("gcm.n.")) {
            shortKey = key.substring("gcm.n.".length());
        } else {
            shortKey = key;
        }
        return shortKey;
    }

    public Bundle x() {
        Bundle source;
        // Returns a copy holding only "from" and keys starting with "google.c.a."; from {from,
        // google.c.a.e, gcm.n.title} only the first two remain.
        Bundle bundle = new Bundle(source = (Bundle) target);
        // Keys are taken from the source while removals go to the copy, so the key set being
        // iterated does not change during the loop.
        for (String key : source.keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                bundle.remove(key);
            }
        }
        return bundle;
    }

    /**
     * Returns false for every id, action and arguments.
     */
    public boolean y(int id, int action, Bundle arguments) {
        return false;
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the declared return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Kind 5: the loader callbacks of a log-file screen (target, a BaseLoaderFragment): the loaded
     * lines become the text of its view, one a line.
     */
    public void onLoadFinished(Object loader, Object data) {
        app.debug.BaseLoaderFragment fragment = (app.debug.BaseLoaderFragment) target;
        StringBuilder text = new StringBuilder();
        // Null data leaves the text empty; otherwise each element is appended through its toString
        // with a newline after it, so ["a", "b"] shows as two lines followed by a trailing
        // newline, and fragment.binding.third must be a TextView.
        if (data != null) {
            for (Object line : (java.util.List) data) {
                text.append(line).append('\n');
            }
        }
        ((android.widget.TextView) fragment.binding.third).setText(text);
    }
}

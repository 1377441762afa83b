/*
 * Acts as one object with many roles: a kind tag plus six untyped slots whose meaning depends on
 * the constructor used. As a preference store, a read lock guards a Set of known keys and an
 * in-memory PrefsCache. Values missing from the cache are read and deserialized on the executor
 * held in loader: DbTask loads a single key and MissingEntriesLoader loads the rest, and both
 * write what they load back into the cache. Other constructors make it hold view references,
 * drawable-id tables for picking tint lists, a LogEvent builder, a sender that fills and
 * dispatches request bundles, or a provider whose get() result depends on kind.
 */
package app.dispatch;

import app.startup.InitializationException;

import app.prefs.serialization.Deserializer;

import I2.g_2;

import app.vpn.AppDirectories;
import app.vpn.FeatureFlags;
import app.vpn.VpnSettings;
import app.vpn.VpnStatusStore;

import app.di.ReportHolder;

import app.status2.TaskCallbackAdapter;

import S1.q_2;

import app.prefs.core.FileTransaction;
import T0.InfoUpgradeBinding;
import T0.LockProvider;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Q0_2;
import androidx.appcompat.widget.l1_2;
import androidx.appcompat.widget.y_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.u_2;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

import app.event.EncodedPayload;
import app.event.LogEvent;

import app.common.Holder;

import app.prefs.cache.PrefsCache;

import ru.meldator.vipnetandroid.core.CaltaLioCoreImpl;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

import app.task.TaskContext;
import ru.meldator.vipnetandroidclient.R;

/**
 * Each method casts the slots back to the types one constructor stored, so it only works on an
 * instance built that way. The lock-based preference methods need the LockProvider constructor.
 * build and putAutoMetadata need builderOf. resolveColorStateList needs the int constructor with a
 * value other than 12. fillRequestBundle and sendRequest need the kind 11 constructor.
 */
public final class CachedPrefs implements ReadableStore, javax.inject.Provider {

    /**
     * Only get() and the int constructor branch on this value; every other method relies on the
     * slots matching by construction.
     */
    public final int kind;
    /**
     * In the preference store, context is the read Lock, loader the ReportHolder whose second is
     * the ExecutorService, store the Holder of the known-key Set, memory the PrefsCache, helper
     * the FileTransaction and factory the Deserializer.
     */
    public Object context;
    public Object loader;
    public Object store;
    public Object memory;
    public Object helper;
    public Object factory;

    /**
     * viewGroup is not stored, and kind is whatever the caller passes in.
     */
    public CachedPrefs(ViewGroup viewGroup, TextView textView, View view, View view2, View view3, View view4, View view5, int kind) {
        this.kind = kind;
        this.context = textView;
        this.loader = view;
        this.store = view2;
        this.memory = view3;
        this.helper = view4;
        this.factory = view5;
    }

    /**
     * The fifth argument goes into helper, not store.
     */
    public CachedPrefs(Object context, Object loader, Object store, Object memory, Object store1, Object factory, int kind) {
        this.kind = kind;
        this.context = context;
        this.loader = loader;
        this.store = store;
        this.memory = memory;
        this.helper = store1;
        this.factory = factory;
    }

    /**
     * Builds the kind 0 preference store. It takes the read lock of the provider's ReadWriteLock
     * and, while holding it, copies each name from helper.readNames() into the Holder's Set, so
     * contains and getOrLoad can test key presence without touching the file. Duplicate names
     * collapse in the Set, and the finally block releases the lock even if readNames throws.
     */
    public CachedPrefs(LockProvider reportHolder, ReportHolder loader, Holder store, PrefsCache memory, FileTransaction helper, Deserializer factory) {
        this.kind = 0;
        Lock lock = ((ReadWriteLock) reportHolder.readWriteLock).readLock();
        this.context = lock;
        this.loader = loader;
        this.store = store;
        this.memory = memory;
        this.helper = helper;
        this.factory = factory;
        lock.lock();
        try {
            for (String key : (Set<String>) helper.readNames()) {
                ((Set) ((Holder) this.store).value).add(key);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * View bindings with kind fixed at 6; the constraintLayout2 argument is not stored.
     */
    public CachedPrefs(ConstraintLayout constraintLayout, MaterialButton materialButton, EditText editText, TextInputLayout textInputLayout, ConstraintLayout constraintLayout2, TextView textView, InsetsToolBar featureRecyclerView) {
        this.kind = 6;
        this.context = constraintLayout;
        this.loader = materialButton;
        this.store = editText;
        this.memory = textInputLayout;
        this.helper = textView;
        this.factory = featureRecyclerView;
    }

    /**
     * For 12 every slot stays null, ready for builderOf to fill. For any other value the slots get
     * drawable-id tables, and resolveColorStateList scans loader, helper and factory with
     * containsId.
     */
    public CachedPrefs(final int n) {
        this.kind = n;
        switch (n) {
            case 12:
                break;
            default: {
                this.context = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
                this.loader = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
                this.store = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
                this.memory = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
                this.helper = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
                this.factory = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
                break;
            }
        }
    }

    /**
     * Kind 11 sender: an object built from the Context read off firebaseApp goes into store for
     * sendRequest, and the other arguments are kept for fillRequestBundle.
     */
    public CachedPrefs(g_2 firebaseApp, a2.m metadata, W2.a_2 clientInfoProvider, W2.a_2 heartbeatProvider, X2.d_2 installations) {
        this.kind = 11;
        int staticValue = y1.b.h;
        firebaseApp.a();
        Context appContext = firebaseApp.a;
        y1.b rpc = new y1.b(appContext);
        this.context = firebaseApp;
        this.loader = metadata;
        this.store = rpc;
        this.memory = clientInfoProvider;
        this.helper = heartbeatProvider;
        this.factory = installations;
    }

    /**
     * Kind 14 sets only context and factory; the other four slots stay null.
     */
    public CachedPrefs(okhttp3.internal.concurrent.TaskRunner taskRunner) {
        this.kind = 14;
        this.context = taskRunner;
        this.factory = v5.h_2.a;
    }

    /**
     * Linear scan that stops at the first match; an empty array gives false.
     */
    public static boolean containsId(int[] list, int id) {
        for (int i : list) {
            if (i == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds four state/color pairs. The first state array gets the colorButtonNormal color, the
     * second and third get the highlight color composited over n, and the last gets n itself.
     * ColorStateList uses the first state that matches, so this order sets precedence. With n = 0
     * the compositing base is fully transparent, so the second and third entries come out as the
     * highlight color unchanged.
     */
    public static ColorStateList createTintList(Context context, int n) {
        final int themeColor = l1_2.c(context, R.attr.colorControlHighlight);
        final int[][] states = new int[4][];
        final int[] colors = new int[4];
        states[0] = l1_2.b_2;
        colors[0] = l1_2.b(context, R.attr.colorButtonNormal);
        states[1] = l1_2.d;
        colors[1] = ColorUtils.compositeColors(themeColor, n);
        states[2] = l1_2.c;
        colors[2] = ColorUtils.compositeColors(themeColor, n);
        states[3] = l1_2.f;
        colors[3] = n;
        return new ColorStateList(states, colors);
    }

    /**
     * Builds a three-layer drawable from the two star images at size by size pixels. A source that
     * is already a BitmapDrawable of exactly that size is reused; any other source is drawn into a
     * new ARGB_8888 bitmap. Example: with a 48 px dimension, a 48 by 48 bitmap source is shared
     * without redrawing, while a 36 px bitmap is redrawn with bounds 0,0,48,48 and so scaled up.
     */
    public static LayerDrawable createProgressDrawable(final Q0_2 drawableSource, final Context context, final int dimenId) {
        final int size = context.getResources().getDimensionPixelSize(dimenId);
        final Drawable primary = drawableSource.c(context, R.drawable.abc_star_black_48dp);
        final Drawable secondary = drawableSource.c(context, R.drawable.abc_star_half_black_48dp);
        BitmapDrawable background;
        BitmapDrawable progress;
        if (primary instanceof BitmapDrawable && primary.getIntrinsicWidth() == size && primary.getIntrinsicHeight() == size) {
            background = (BitmapDrawable) primary;
            // The top layer gets its own BitmapDrawable over the same bitmap, so setting its tile
            // mode does not change the bottom layer's drawable.
            progress = new BitmapDrawable(background.getBitmap());
        } else {
            final Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            primary.setBounds(0, 0, size, size);
            primary.draw(canvas);
            background = new BitmapDrawable(bitmap);
            progress = new BitmapDrawable(bitmap);
        }
        // Only the top layer repeats horizontally; the bottom and middle layers are left untiled.
        progress.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable secondaryProgress;
        if (secondary instanceof BitmapDrawable && secondary.getIntrinsicWidth() == size && secondary.getIntrinsicHeight() == size) {
            secondaryProgress = (BitmapDrawable) secondary;
        } else {
            final Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            secondary.setBounds(0, 0, size, size);
            secondary.draw(canvas);
            secondaryProgress = new BitmapDrawable(bitmap);
        }
        // Layers run bottom to top: first image, second image, tiled top layer. Each setId tags a
        // layer index with the given id so callers can look the layer up.
        final LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, secondaryProgress, progress});
        layerDrawable.setId(0, 16908288);
        layerDrawable.setId(1, 16908303);
        layerDrawable.setId(2, 16908301);
        return layerDrawable;
    }

    /**
     * mutate() comes first so the color filter does not spread to other drawables that share the
     * same constant state. A null mode falls back to y_2.b.
     */
    public static void applyTint(Drawable drawable, int color, PorterDuff.Mode mode) {
        drawable = drawable.mutate();
        if (mode == null) {
            mode = y_2.b;
        }
        drawable.setColorFilter(y_2.c(color, mode));
    }

    /**
     * A kind 12 builder holding the fields of event (toBuilder), so metadata can be added to a
     * copy of it.
     */
    public static CachedPrefs builderOf(LogEvent event) {
        // Kind 12 stops the int constructor from filling the drawable tables. The metadata map is
        // copied into a new HashMap, so putAutoMetadata changes the builder's map and leaves
        // event.metadata as it was.
        CachedPrefs builder = new CachedPrefs(12);
        builder.context = event.transportName;
        builder.loader = event.code;
        builder.store = event.payload;
        builder.memory = event.eventMillis;
        builder.helper = event.uptimeMillis;
        builder.factory = new HashMap(event.metadata);
        return builder;
    }

    /**
     * Throws IllegalStateException when factory holds no map, for example on a kind 12 instance
     * that builderOf did not fill.
     */
    public void putAutoMetadata(String key, String value) {
        HashMap hashMap = ((HashMap) this.factory);
        if (hashMap != null) {
            hashMap.put(key, value);
        } else {
            throw new IllegalStateException("Property \"autoMetadata\" has not been set");
        }
    }

    /**
     * Collects the name of each missing required field and throws once, naming all of them.
     * Example: with transportName and the payload both null, the message is "Missing required
     * properties: transportName encodedPayload". The code in loader is not checked, so it may be
     * null in the built event.
     */
    public LogEvent build() {
        String errorMsg = "";
        if (((String) this.context) == null) {
            errorMsg = errorMsg.concat(" transportName");
        }
        if (((EncodedPayload) this.store) == null) {
            errorMsg = errorMsg.concat(" encodedPayload");
        }
        if (((Long) this.memory) == null) {
            errorMsg = u_2.s(errorMsg, " eventMillis");
        }
        if (((Long) this.helper) == null) {
            errorMsg = u_2.s(errorMsg, " uptimeMillis");
        }
        if (((HashMap) this.factory) == null) {
            errorMsg = u_2.s(errorMsg, " autoMetadata");
        }
        if (errorMsg.isEmpty()) {
            return new LogEvent((String) this.context, (Integer) this.loader, (EncodedPayload) this.store, (Long) this.memory, (Long) this.helper, (HashMap) this.factory);
        }
        throw new IllegalStateException("Missing required properties:".concat(errorMsg));
    }

    /**
     * Answers from the key Set filled at construction, under the read lock; it does not consult
     * the cache or the file.
     */
    @Override
    public boolean contains(String s) {
        Lock lock = (Lock) this.context;
        lock.lock();
        boolean contains;
        try {
            contains = Collections.unmodifiableSet((Set) ((Holder) this.store).value).contains(s);
            return contains;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Runs getOrLoad under the read lock. A Set value comes back as a new HashSet, so a caller
     * that modifies it does not alter the instance held in the cache; any other value is returned
     * as stored.
     */
    @Override
    public Object getOrLoadShared(Object loadShared, String s) {
        Lock lock = (Lock) this.context;
        lock.lock();
        try {
            loadShared = this.getOrLoad(loadShared, s);
            if (loadShared instanceof Set) {
                loadShared = new HashSet((Set) loadShared);
                return loadShared;
            }
            return loadShared;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Passes task.h a new executor and a callback adapter bound to this instance with tag 28, and
     * returns what task.h gives back.
     */
    public q_2 attachHandlers(final q_2 task) {
        return task.h(new o.TaskExecutor(1), new TaskCallbackAdapter(28, (Object) this));
    }

    /**
     * Lookup in three steps. A non-null cached value is returned first. A key absent from the
     * known-key Set returns defaultValue without any I/O. Otherwise a kind 0 DbTask runs on the
     * loader's executor, and this thread blocks until that task has read, deserialized and cached
     * the value.
     */
    public Object getOrLoad(Object defaultValue, final String s) {
        final Object cached = ((PrefsCache) this.memory).data.get(s);
        if (cached != null) {
            return cached;
        }
        if (!Collections.unmodifiableSet((Set) ((Holder) this.store).value).contains(s)) {
            return defaultValue;
        }
        final Future submit = ((ExecutorService) ((ReportHolder) this.loader).second).submit(new DbTask((Object) this, 0, (Object) s));
        try {
            defaultValue = submit.get();
            return defaultValue;
        } catch (final Exception ex) {
            ex.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Kind 1 builds the core object from the Context in the ReportHolder held in context, plus
     * five values taken from the provider slots. Any other kind ends in a new TaskContext whose
     * core is the VpnStatusStore from the factory provider.
     */
    @Override
    public Object get() {
        int i = this.kind;
        switch (i) {
            case 1: {
                AppDirectories appDirectories = (AppDirectories) ((javax.inject.Provider) this.loader).get();
                VpnSettings vpnSettings = (VpnSettings) ((javax.inject.Provider) this.store).get();
                FeatureFlags featureFlags = (FeatureFlags) ((javax.inject.Provider) this.memory).get();
                config.AppConfig coreOptions = (config.AppConfig) ((javax.inject.Provider) this.helper).get();
                config.UpgradeState upgradeState = (config.UpgradeState) ((javax.inject.Provider) this.factory).get();
                ReportHolder reportHolder = (ReportHolder) this.context;
                return new CaltaLioCoreImpl((Context) reportHolder.first, appDirectories, coreOptions, upgradeState, vpnSettings, featureFlags);
            }
            default:
                break;
        }
        ((javax.inject.Provider) this.context).get();
        ((javax.inject.Provider) this.loader).get();
        ((dagger.Lazy) this.store).get();
        ((javax.inject.Provider) this.memory).get();
        ((javax.inject.Provider) this.helper).get();
        VpnStatusStore statusStore = (VpnStatusStore) ((javax.inject.Provider) this.factory).get();
        TaskContext taskContext = new TaskContext();
        taskContext.core = statusStore;
        return taskContext;

    }

    /**
     * Returns an unmodifiable map of every known key's value, built under the read lock. When each
     * known key is already cached, the live cache map is wrapped as it is, so later cache writes
     * show through. Otherwise MissingEntriesLoader reads the uncached keys on the executor and a
     * new merged map is returned. Example: known keys {a, b, c} with {a, b} cached means only c is
     * read, and the result holds all three.
     */
    @Override
    public Map getAll() {
        final PrefsCache configMap = (PrefsCache) this.memory;
        Lock lock = (Lock) this.context;
        lock.lock();
        Map map;
        try {
            Set allKeys = Collections.unmodifiableSet((Set) ((Holder) this.store).value);
            Set cachedKeys = Collections.unmodifiableSet(configMap.data.keySet());
            Map cached = configMap.data;
            if (cachedKeys.containsAll(allKeys)) {
                map = Collections.unmodifiableMap(cached);
            } else {
                // Loads the entries that are not cached yet and merges them with the cached ones.
                Future future = ((ExecutorService) ((ReportHolder) this.loader).second).submit(new MissingEntriesLoader(this, allKeys, cachedKeys));
                Object loaded;
                try {
                    loaded = future.get();
                } catch (Exception ex) {
                    // Any load failure, including interruption, aborts with
                    // InitializationException(14, ex); unlike getOrLoad, this method falls back to
                    // no default.
                    throw new InitializationException(14, ex);
                }
                Map loadedMap = (Map) loaded;
                HashMap merged = new HashMap(cached.size() + loadedMap.size());
                // loaded goes in first and cached second, so for a key present in both the cached
                // value is kept.
                merged.putAll(loadedMap);
                merged.putAll(cached);
                map = Collections.unmodifiableMap(merged);
            }
        } finally {
            lock.unlock();
        }
        return map;
    }

    /**
     * Maps a drawable id to its tint list. Specific ids are checked first, then membership in the
     * loader, helper and factory tables, then the seek bar thumb id. Any other id returns null.
     */
    public ColorStateList resolveColorStateList(Context context, int n) {
        if (n == R.drawable.abc_edit_text_material) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_edittext);
        }
        if (n == R.drawable.abc_switch_track_mtrl_alpha) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_switch_track);
        }
        if (n == R.drawable.abc_switch_thumb_material) {
            // Switch thumb tint with three states. When the attribute gives a stateful list, its
            // color for the first state array and its default color are reused. Otherwise both
            // colors are read from colorSwitchThumbNormal through l1_2.b and l1_2.c. The middle
            // state gets colorControlActivated in both branches.
            final int[][] states = new int[3][];
            final int[] colors = new int[3];
            ColorStateList stateList;
            int secondColor;
            int defaultColor;
            if ((stateList = l1_2.d(context, R.attr.colorSwitchThumbNormal)) != null && stateList.isStateful()) {
                states[0] = l1_2.b_2;
                // n is no longer needed as an id here, so it is reused to hold the first color.
                n = stateList.getColorForState(states[0], 0);
                states[1] = l1_2.e;
                secondColor = l1_2.c(context, R.attr.colorControlActivated);
                states[2] = l1_2.f;
                defaultColor = stateList.getDefaultColor();
            } else {
                states[0] = l1_2.b_2;
                n = l1_2.b(context, R.attr.colorSwitchThumbNormal);
                states[1] = l1_2.e;
                secondColor = l1_2.c(context, R.attr.colorControlActivated);
                states[2] = l1_2.f;
                defaultColor = l1_2.c(context, R.attr.colorSwitchThumbNormal);
            }
            colors[0] = n;
            colors[1] = secondColor;
            colors[2] = defaultColor;
            return new ColorStateList(states, colors);
        }
        if (n == R.drawable.abc_btn_default_mtrl_shape) {
            return createTintList(context, l1_2.c(context, R.attr.colorButtonNormal));
        }
        // Passing 0 means the last state is transparent and the second and third states get the
        // highlight color as it is.
        if (n == R.drawable.abc_btn_borderless_material) {
            return createTintList(context, 0);
        }
        if (n == R.drawable.abc_btn_colored_material) {
            return createTintList(context, l1_2.c(context, R.attr.colorAccent));
        }
        if (n == R.drawable.abc_spinner_mtrl_am_alpha || n == R.drawable.abc_spinner_textfield_background_material) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_spinner);
        }
        if (containsId((int[]) this.loader, n)) {
            return l1_2.d(context, R.attr.colorControlNormal);
        }
        if (containsId((int[]) this.helper, n)) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_default);
        }
        if (containsId((int[]) this.factory, n)) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_btn_checkable);
        }
        if (n == R.drawable.abc_seekbar_thumb_material) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_seek_thumb);
        }
        return null;
    }

    /**
     * Fills bundle in place with the request fields. scope and sender are set, with sender
     * repeated as subtype, followed by the app id, version numbers and a hash of the app name. An
     * installation token, the appid and, when due, heartbeat headers come last. Only a failure to
     * fetch appid is thrown from here, as ExecutionException or InterruptedException.
     */
    public void fillRequestBundle(String sender, String scope, Bundle bundle) throws ExecutionException, InterruptedException {
        bundle.putString("scope", scope);
        bundle.putString("sender", sender);
        bundle.putString("subtype", sender);

        g_2 firebaseApp = (g_2) this.context;
        firebaseApp.a();
        bundle.putString("gmp_app_id", firebaseApp.c.b);

        a2.m metadata = (a2.m) this.loader;
        int gmsVersion;
        synchronized (metadata) {
            // The version code of com.google.android.gms is looked up only while metadata.a is 0,
            // then stored there. If the package info is null, the value stays 0, "0" is sent, and
            // the lookup is tried again on the next call.
            if (metadata.a == 0) {
                PackageInfo info = metadata.c("com.google.android.gms");
                if (info != null) {
                    metadata.a = info.versionCode;
                }
            }
            gmsVersion = metadata.a;
        }
        bundle.putString("gmsv", Integer.toString(gmsVersion));
        bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT));
        bundle.putString("app_ver", ((a2.m) this.loader).a());

        a2.m versionMetadata = (a2.m) this.loader;
        String versionName;
        synchronized (versionMetadata) {
            // The version name is filled in by versionMetadata.f() on first use and read from e
            // afterwards; the monitor keeps two callers from filling it at the same time.
            if ((String) versionMetadata.e == null) {
                versionMetadata.f();
            }
            versionName = (String) versionMetadata.e;
        }
        bundle.putString("app_ver_name", versionName);

        firebaseApp = (g_2) this.context;
        firebaseApp.a();
        String appName = firebaseApp.b_2;
        String nameHash;
        try {
            // SHA-1 of the app name's bytes, Base64-encoded with flags 11. If SHA-1 is
            // unavailable, the literal marker is sent instead.
            nameHash = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(appName.getBytes()), 11);
        } catch (NoSuchAlgorithmException ex) {
            nameHash = "[HASH-ERROR]";
        }
        bundle.putString("firebase-app-name-hash", nameHash);

        try {
            // A failed or empty token is only logged and the auth header is left out. The appid
            // fetch on the next statement has no such guard, so its failures propagate to
            // sendRequest.
            String token = ((X2.a_2) t3.b.b(((X2.c_2) (X2.d_2) this.factory).d())).a;
            if (!TextUtils.isEmpty(token)) {
                bundle.putString("Goog-Firebase-Installations-Auth", token);
            } else {
                Log.w("FirebaseMessaging", "FIS auth token is empty");
            }
        } catch (ExecutionException | InterruptedException ex) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", ex);
        }
        bundle.putString("appid", (String) t3.b.b(((X2.c_2) (X2.d_2) this.factory).c()));
        bundle.putString("cliv", "fcm-24.0.3");

        U2.g_2 heartBeatInfo = (U2.g_2) ((W2.a_2) this.helper).get();
        app.version.library.LibraryVersionSet clientInfo = (app.version.library.LibraryVersionSet) ((W2.a_2) this.memory).get();
        // Heartbeat headers are added only when both providers return non-null and storage.g
        // reports a heartbeat as due. In that case the current date is saved as last-used-date and
        // heartBeatCode becomes 3; when none is due, code 1 adds nothing.
        if (heartBeatInfo != null && clientInfo != null) {
            U2.d_2 heartBeatController = (U2.d_2) heartBeatInfo;
            int heartBeatCode;
            synchronized (heartBeatController) {
                long currentTimeMillis = System.currentTimeMillis();
                U2.h_2 storage = (U2.h_2) heartBeatController.a.get();
                boolean due;
                synchronized (storage) {
                    due = storage.g(currentTimeMillis);
                }
                if (due) {
                    // Stores the current date as the last one a heartbeat was sent on.
                    synchronized (storage) {
                        String date = storage.d(System.currentTimeMillis());
                        storage.a.edit().putString("last-used-date", date).commit();
                        storage.f(date);
                    }
                    heartBeatCode = 3;
                } else {
                    heartBeatCode = 1;
                }
            }
            if (heartBeatCode != 1) {
                bundle.putString("Firebase-Client-Log-Type", Integer.toString(x.e_2.d(heartBeatCode)));
                bundle.putString("Firebase-Client", clientInfo.getCombinedVersion());
            }
        }
    }

    /**
     * Interruption or execution failures while filling the bundle are passed to q_2.k and
     * returned, not thrown. Below the 12000000 threshold from rpcMetadata.b(), a non-zero
     * rpcMetadata.c() sends through rpc.a with a continuation bound to this bundle, and a zero
     * value returns IOException MISSING_INSTANCEID_SERVICE. At or above the threshold, a client
     * from rpc.b sends a message with a fresh id. Example: 11999999 with c() = 0 gives the
     * IOException, while 12000000 takes the client path.
     */
    public q_2 sendRequest(final String s, final String s2, final Bundle bundle) {
        try {
            this.fillRequestBundle(s, s2, bundle);
        } catch (final InterruptedException obj) {
            return q_2.k(obj);
        } catch (final ExecutionException obj2) {
            return q_2.k(obj2);
        }
        final y1.b rpc = (y1.b) this.store;
        final C.f_2 rpcMetadata = rpc.c;
        final int gmsVersion = rpcMetadata.b();
        final y1.h_2 executor = y1.h_2.d;
        if (gmsVersion < 12000000) {
            if (rpcMetadata.c() != 0) {
                return rpc.a(bundle).i(executor, new InfoUpgradeBinding(rpc, 19, bundle));
            }
            return q_2.k(new IOException("MISSING_INSTANCEID_SERVICE"));
        } else {
            final y1.n_2 client = y1.n_2.a(rpc.b);
            int requestId;
            synchronized (client) {
                // The post-increment under the client's monitor gives each request its own id even
                // with concurrent callers.
                requestId = client.d++;
            }
            return client.b(new y1.m(requestId, 1, bundle, 1)).h(executor, y1.d_2.c);
        }
    }
}

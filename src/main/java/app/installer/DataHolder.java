/*
 * Packs many unrelated helpers into one class with a numeric type tag and two untyped slots,
 * primary and secondary, whose meaning is set by the constructor used. Some method groups read the
 * slots as a head and tail of a linked list of AppComponent, or as producer and consumer
 * references of a lock-free queue. Others read them as a context and a lazily built backend-name
 * map, a FirebaseApp and its cached installation file, a layout accessor and a reused match state,
 * or an action-mode host and its window. No method checks type before casting, so callers must
 * only use the methods that fit the constructor they picked.
 */
package app.installer;

import lists.EmptyLists;

import app.vpn.FeatureFlags;
import app.vpn.DeadlockDetector;
import app.vpn.VpnCore;

import R4.Intrinsics;

import views.ParseSession;
import views.ViewAnimations;
import views.PropertyAnimator;

import support.ActionModeHost;
import support.EntityInserter;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportActionModeWrapper;

import di.AppComponent;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import delegate.PreferenceStore;
import delegate.WindowHost;

import menus.MenuNode;
import menus.WrappedMenu;

import org.json.JSONException;
import org.json.JSONObject;

import app.policy2.ParseError;

import ru.meldator.vipnetandroidclient.ipc.AppSignDatabase_Impl;

import maps.CrashReporter;

import layout.LayoutState;
import layout.LayoutAccess;

import installations.InstallationResponse;

import enums.CornerTypes;

import queues.QueueNode;

import emoji.WatcherHolder;
import emoji.EditableFactory;

import defaults.Defaults;

import tags.ViewTagKey;

import inject.Provider;

import pooling.Poolable;

import biometrics.BiometricSettings;

import firebase.FirebaseApp;

import org.acra.config.CoreConfiguration;

/**
 * Which interface methods work depends on how the slots were filled. For example, get needs two
 * Providers and the queue methods need two AtomicReferences.
 */
public final class DataHolder
        implements Provider, Poolable, BiometricSettings {
    /**
     * Set once by the constructor, and read here only by toString.
     */
    public final int type;
    public Object primary;
    public Object secondary;

    /**
     * Type 0 keeps the database in primary and pairs it with an EntityInserter built over the same
     * database.
     */
    public DataHolder(AppSignDatabase_Impl database) {
        this.type = 0;
        primary = database;
        secondary = new EntityInserter(database, 7);
    }

    public DataHolder(Context context, CoreConfiguration config) {
        this.type = 5;
        Intrinsics.f(context, "context");
        Intrinsics.f(config, "config");
        this.primary = context;
        this.secondary = config;
    }

    public DataHolder(FirebaseApp firebaseApp) {
        this.type = 6;
        this.secondary = firebaseApp;
    }

    /**
     * Type 11 attaches a WatcherHolder to the EditText and installs a single shared
     * EditableFactory. The factory is created under double-checked locking on LOCK, so concurrent
     * callers cannot create two.
     */
    public DataHolder(EditText editText) {
        this.type = 11;
        WatcherHolder watcherHolder = new WatcherHolder(editText);
        editText.addTextChangedListener(watcherHolder);
        this.primary = editText;
        this.secondary = watcherHolder;
        if (EditableFactory.instance == null) {
            Object object = EditableFactory.LOCK;
            synchronized (object) {
                if (EditableFactory.instance == null) {
                    EditableFactory factory = new EditableFactory();
                    // Optional platform class; a failed lookup leaves the field unset.
                    try {
                        // Passing false loads the class without running its static initializers.
                        EditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                EditableFactory.class.getClassLoader());
                    } catch (Throwable ignored) {
                    }
                    // The instance is assigned only after the lookup attempt, whether or not it
                    // found the class.
                    EditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(EditableFactory.instance);
    }

    public DataHolder(Context context) {
        this.type = 13;
        this.primary = context;
        this.secondary = null;
    }

    /**
     * The bits of flags act as defaults. Bit 1 replaces config with a new empty HashMap and bit 2
     * replaces result with ERROR_PARSE, so flags 3 ignores both arguments.
     */
    public DataHolder(Map config, ParseError result, int flags) {
        this.type = 14;

        if ((flags & 1) != 0) {
            config = new HashMap();
        }

        if ((flags & 2) != 0) {
            result = ParseError.ERROR_PARSE;
        }

        Intrinsics.f(config, "config");
        Intrinsics.f(result, "result");

        this.primary = config;
        this.secondary = result;
    }

    public DataHolder(Object primary, int type, Object secondary) {
        this.type = type;
        this.secondary = primary;
        this.primary = secondary;
    }

    /**
     * For type 16 the result is an empty queue. One sentinel node is shared by the producer
     * reference in primary and the consumer reference in secondary, which is why isEmpty reports
     * true. Any other type gets a SparseIntArray and the Defaults instance.
     */
    public DataHolder(int type) {
        this.type = type;
        switch (type) {
            case 16:
                AtomicReference producer = new AtomicReference();
                this.primary = producer;
                AtomicReference consumer = new AtomicReference();
                this.secondary = consumer;
                QueueNode node = new QueueNode();
                consumer.lazySet(node);
                producer.getAndSet(node);
                return;
            default:
                Defaults defaults = Defaults.INSTANCE;
                this.primary = new SparseIntArray();
                this.secondary = defaults;
                break;
        }
    }

    /**
     * Type 17 creates one LayoutState that findMatchingView and isMatchingView overwrite and reuse
     * on each call instead of allocating a new one.
     */
    public DataHolder(LayoutAccess layoutAccess) {
        this.type = 17;
        this.primary = layoutAccess;
        LayoutState state = new LayoutState();
        state.flags = 0;
        this.secondary = state;
    }

    public DataHolder(Object primary, Object secondary, int type, boolean typeFlag) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Both slots stay null, which append and removeHead treat as an empty list.
     */
    public DataHolder(int type, boolean flag) {
        this.type = type;
    }

    public DataHolder(Object primary, Object secondary, Object tertiary, int type) {
        this.type = type;
        this.primary = secondary;
        this.secondary = tertiary;
    }

    /**
     * Treats primary as a parsed map and returns the entry for key inside its nested Configuration
     * map. It returns null when that entry is absent or is not a Map.
     */
    public Object getConfigurationValue(String key) {
        Object configuration = ((Map) this.primary).get("Configuration");
        Map map = configuration instanceof Map ? (Map) configuration : null;
        if (map == null) {
            return null;
        }
        return map.get(key);
    }

    /**
     * Keeps a singly linked list with the head in primary and the tail in secondary. Appending to
     * an empty list sets both slots to the same node. A head with no tail breaks the list's
     * invariant, so that case throws. notifyAll wakes any thread waiting on this holder's monitor.
     */
    public synchronized void append(AppComponent component) {
        AppComponent tail = (AppComponent) this.secondary;
        if (tail != null) {
            tail.next = component;
            this.secondary = component;
        } else {
            if ((AppComponent) this.primary != null) {
                throw new IllegalStateException("Head present, but no tail");
            }
            this.secondary = component;
            this.primary = component;
        }
        notifyAll();
    }

    @Override
    public void clear() {
        while (poll() != null && !isEmpty()) ;
    }

    /**
     * On the first call this builds a map from backend name to class name, using the metadata of
     * the TransportBackendDiscovery service, and caches it in secondary. Later calls reuse the
     * cached map. Any failure to reach the metadata caches an empty map, so every later lookup
     * returns null.
     */
    public CctBackendFactory createBackend(String name) {
        if ((Map) this.secondary == null) {
            Context context = (Context) this.primary;
            BaseBundle metadata;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    metadata = null;
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(
                            new ComponentName(
                                    context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        metadata = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                Log.w("BackendRegistry", "Application info not found.");
                metadata = null;
            }
            Map backends;
            if (metadata == null) {
                Log.w(
                        "BackendRegistry",
                        "Could not retrieve metadata, returning empty list of transport backends.");
                backends = Collections.emptyMap();
            } else {
                HashMap map = new HashMap();
                for (String key : metadata.keySet()) {
                    Object value = metadata.get(key);
                    // Only String values under keys that start with backend: count, and
                    // substring(8) strips that eight-character prefix. For example, key
                    // backend:Foo with value "a, b" maps a to Foo and b to Foo. Splitting with
                    // limit -1 keeps empty pieces, which the isEmpty check then drops.
                    if ((value instanceof String) && key.startsWith("backend:")) {
                        for (String backendName : ((String) value).split(",", -1)) {
                            String trimmed = backendName.trim();
                            if (!trimmed.isEmpty()) {
                                map.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
                backends = map;
            }
            this.secondary = backends;
        }
        // An unknown name returns null. The class must have a no-argument constructor, and the
        // listed reflection failures are logged before falling through to null.
        String className = (String) ((Map) this.secondary).get(name);
        if (className == null) {
            return null;
        }
        try {
            return (CctBackendFactory)
                    (Class.forName(className).asSubclass(CctBackendFactory.class))
                            .getDeclaredConstructor()
                            .newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e);
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e);
        }
        return null;
    }

    /**
     * Returns a new list of the String entries under Serial, skipping any other element types. A
     * missing or non-list Serial entry gives an empty list.
     */
    public ArrayList getSerialList() {
        Object serial = ((Map) this.primary).get("Serial");
        Iterable list = serial instanceof List ? (List) serial : null;

        if (list == null) {
            list = EmptyLists.EMPTY;
        }

        ArrayList addrs = new ArrayList();

        for (Object item : list) {
            if (item instanceof String) {
                addrs.add(item);
            }
        }

        return addrs;
    }

    /**
     * The file path is built lazily with double-checked locking and cached in primary, so later
     * calls skip the FirebaseApp lookups.
     */
    public File getInstallationFile() {
        if ((File) this.primary == null) {
            synchronized (this) {
                if ((File) this.primary == null) {
                    FirebaseApp firebaseApp = (FirebaseApp) this.secondary;
                    firebaseApp.a();
                    this.primary =
                            new File(
                                    firebaseApp.a.getFilesDir(),
                                    "PersistedInstallation." + ((FirebaseApp) this.secondary).c() + ".json");
                }
            }
        }
        return (File) this.primary;
    }

    /**
     * Each call builds a new DeadlockDetector from the current values of the two providers.
     */
    @Override
    public Object get() {
        FeatureFlags config = (FeatureFlags) ((Provider) this.primary).get();
        VpnCore core = (VpnCore) ((Provider) this.secondary).get();
        return new DeadlockDetector(config, core);
    }

    /**
     * The queue is empty when the consumer's current node is the same node the producer last
     * swapped in.
     */
    @Override
    public boolean isEmpty() {
        return ((QueueNode) ((AtomicReference) this.secondary).get()) ==
                ((QueueNode) ((AtomicReference) this.primary).get());
    }

    /**
     * First tells the callback the mode is destroyed and cancels any pending popup show. It then
     * fades out the action-mode view, cancelling a running fade and storing the new animator.
     * Last, it clears the mode, requests insets and notifies the window host.
     */
    public void finishActionMode(ActionMode mode) {
        ActionModeHost host = (ActionModeHost) this.primary;
        SupportActionModeWrapper wrapper = host.getWrapper(mode);
        ((android.view.ActionMode.Callback) host.callback).onDestroyActionMode(wrapper);
        WindowHost windowHost = (WindowHost) this.secondary;
        if (windowHost.actionModePopup != null) {
            windowHost.window.getDecorView().removeCallbacks(windowHost.showActionModePopup);
        }
        if (windowHost.actionModeView != null) {
            PropertyAnimator running = windowHost.fadeAnimator;
            if (running != null) {
                running.cancel();
            }
            PropertyAnimator animator = ViewAnimations.animate(windowHost.actionModeView);
            animator.alpha(0.0f);
            windowHost.fadeAnimator = animator;
            animator.setListener(new PreferenceStore(2, this));
        }
        windowHost.actionMode = null;
        ViewGroup viewGroup = windowHost.subDecor;
        WeakHashMap weakHashMap = ViewAnimations.animators;
        ParseSession.requestInsets(viewGroup);
        windowHost.onActionModeFinished();
    }

    /**
     * Reads the whole installation file in 16 KiB chunks. Any IOException or JSONException, such
     * as a missing file, leaves an empty JSON object, so strings default to null and numbers to 0.
     */
    public InstallationResponse readInstallation() {
        JSONObject json;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[16384];
        try {
            FileInputStream input = new FileInputStream(getInstallationFile());
            while (true) {
                try {
                    int read = input.read(chunk, 0, 16384);
                    if (read < 0) {
                        break;
                    }
                    buffer.write(chunk, 0, read);
                } catch (Throwable error) {
                    try {
                        input.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
            }
            input.close();
            json = new JSONObject(buffer.toString());
        } catch (IOException | JSONException ignored) {
            json = new JSONObject();
        }
        String fid = json.optString("Fid", null);
        int status = json.optInt("Status", 0);
        String authToken = json.optString("AuthToken", null);
        String refreshToken = json.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = json.optLong("ExpiresInSecs", 0L);
        String fisError = json.optString("FisError", null);
        // Status is an index into the array from CornerTypes.valuesOf(5), so a stored value
        // outside it throws ArrayIndexOutOfBoundsException. A status that maps to 0 ends in a
        // NullPointerException.
        int registrationStatus = CornerTypes.valuesOf(5)[status];
        if (registrationStatus != 0) {
            String missing = "";
            if (registrationStatus == 0) {
                missing = missing + " registrationStatus";
            }
            if (missing.isEmpty()) {
                return new InstallationResponse(fid, expiresInSecs, tokenCreationEpochInSecs, authToken, refreshToken, registrationStatus, fisError);
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        throw new NullPointerException("Null registrationStatus");
    }

    /**
     * Walks children from fromIndex toward toIndex, stepping by one and excluding toIndex, so 0 to
     * 3 checks 0, 1 and 2, while 3 to 0 checks 3, 2 and 1. It returns the first child that matches
     * the preferred flags. Failing that, it returns the last child that matched the acceptable
     * flags, or null. A flag of 0 skips that test, and equal indices return null.
     */
    public View findMatchingView(int fromIndex, int toIndex, int preferredBoundsFlag, int acceptableBoundsFlag) {
        LayoutAccess access = (LayoutAccess) this.primary;

        int m = access.getParentStart();
        int n = access.getParentEnd();

        int p = (toIndex > fromIndex) ? 1 : -1;

        View view = null;

        for (int i = fromIndex; i != toIndex; i += p) {
            View view2 = access.getChildAt(i);
            int q = access.getChildStart(view2);
            int r = access.getChildEnd(view2);

            LayoutState state = (LayoutState) this.secondary;
            state.parentStart = m;
            state.parentEnd = n;
            state.childStart = q;
            state.childEnd = r;

            if (preferredBoundsFlag != 0) {
                state.flags = preferredBoundsFlag;
                if (state.matches()) {
                    return view2;
                }
            }

            if (acceptableBoundsFlag != 0) {
                state.flags = acceptableBoundsFlag;
                if (state.matches()) {
                    view = view2;
                }
            }
        }

        return view;
    }

    /**
     * Fills the shared LayoutState with the parent and child bounds of view and tests them against
     * a fixed flag set.
     */
    public boolean isMatchingView(View view) {
        LayoutAccess access = (LayoutAccess) this.primary;
        int m = access.getParentStart();
        int n = access.getParentEnd();

        int p = access.getChildStart(view);
        int q = access.getChildEnd(view);

        LayoutState state = (LayoutState) this.secondary;
        state.parentStart = m;
        state.parentEnd = n;
        state.childStart = p;
        state.childEnd = q;
        state.flags = 24579;

        return state.matches();
    }

    /**
     * Caches one wrapped Menu per MenuNode in the host's menus map, so repeated prepares for the
     * same node reuse the same wrapper before the callback is asked to prepare.
     */
    public boolean prepareActionMode(ActionMode mode, MenuNode menuNode) {
        ViewGroup viewGroup = ((WindowHost) this.secondary).subDecor;
        WeakHashMap weakHashMap = ViewAnimations.animators;
        ParseSession.requestInsets(viewGroup);
        ActionModeHost host = (ActionModeHost) this.primary;
        SupportActionModeWrapper wrapper = host.getWrapper(mode);

        CrashReporter crashReporter = (CrashReporter) host.menus;
        Menu menu = (Menu) crashReporter.get(menuNode);
        if (menu == null) {
            menu = new WrappedMenu((Context) host.context, menuNode);
            crashReporter.put(menuNode, menu);
        }

        return ((android.view.ActionMode.Callback) host.callback).onPrepareActionMode(wrapper, menu);
    }

    /**
     * getAndSet atomically claims the producer position, so several threads can offer at once. The
     * previous last node is linked to the new one only afterward, which leaves a short window when
     * the link is still missing.
     */
    @Override
    public boolean offer(Object element) {
        if (element == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        QueueNode node = new QueueNode();
        node.value = element;
        ((QueueNode) ((AtomicReference) this.primary).getAndSet(node)).lazySet(node);
        return true;
    }

    /**
     * The consumer reference is advanced with lazySet and no compare-and-set, so only one thread
     * may poll at a time.
     */
    @Override
    public Object poll() {
        AtomicReference consumer = (AtomicReference) this.secondary;
        QueueNode node = (QueueNode) consumer.get();
        QueueNode next = (QueueNode) node.get();
        if (next != null) {
            Object value = next.value;
            // The value is cleared because this node becomes the new sentinel and should not keep
            // the element reachable.
            next.value = null;
            consumer.lazySet(next);
            return value;
        }
        // If the producer has moved past this node but the link is not yet visible, an offer is
        // still in progress. The loop spins until that link appears, instead of reporting the
        // queue as empty.
        if (node != ((QueueNode) ((AtomicReference) this.primary).get())) {
            while (true) {
                QueueNode following = (QueueNode) node.get();
                if (following != null) {
                    Object value = following.value;
                    following.value = null;
                    consumer.lazySet(following);
                    return value;
                }
            }
        } else {
            return null;
        }

    }

    /**
     * Returns the old head, or null when the list is empty. Clearing the tail when the last node
     * leaves keeps the head and tail invariant that append checks.
     */
    public synchronized AppComponent removeHead() {
        AppComponent head = (AppComponent) this.primary;
        if (head != null) {
            this.primary = head.next;
            if (this.primary == null) {
                this.secondary = null;
            }
        }

        return head;
    }

    /**
     * Status is stored as an ordinal to match the index lookup in readInstallation. The JSON goes
     * to a temp file in the files directory and is then renamed over the installation file. JSON
     * and IO failures are swallowed, so callers get no sign that the save failed.
     */
    public void saveInstallation(InstallationResponse installationResponse) {
        try {
            JSONObject json = new JSONObject();
            json.put("Fid", installationResponse.fid);
            json.put("Status", CornerTypes.ordinalOf(installationResponse.registrationStatus));
            json.put("AuthToken", installationResponse.authToken);
            json.put("RefreshToken", installationResponse.refreshToken);
            json.put("TokenCreationEpochInSecs", installationResponse.tokenCreationEpochInSecs);
            json.put("ExpiresInSecs", installationResponse.expiresInSecs);
            json.put("FisError", installationResponse.fisError);

            FirebaseApp firebaseApp = (FirebaseApp) this.secondary;
            firebaseApp.a();

            File tmpFile =
                    File.createTempFile("PersistedInstallation", "tmp", firebaseApp.a.getFilesDir());
            FileOutputStream output = new FileOutputStream(tmpFile);
            try {
                output.write(json.toString().getBytes("UTF-8"));
            } finally {
                output.close();
            }
            if (!tmpFile.renameTo(getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException ignored) {
        }
    }

    /**
     * Only type 18 has a custom form, which prints the two slots as a tuple of a tag key and a
     * map.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 18:
                return String.format(
                        "VersionTagsTuple<%s, %s>", new Object[]{(ViewTagKey) this.primary, (HashMap) this.secondary});
            default:
                return super.toString();
        }
    }
}

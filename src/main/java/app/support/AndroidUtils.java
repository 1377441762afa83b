/*
 * Collects static Android helpers alongside an abstract drag-geometry callback. The helpers cover
 * a device-model gate that drives the debug-mode and device-management decisions, a lazily created
 * app-management permissions singleton, length-prefixed field writers for Parcels, color and
 * drawable reads from styled attributes, outline paths chosen by API level, and builders for
 * component definitions, network requests and intents. The Parcel writers share one rule: each
 * headed field starts with an id word and a length placeholder that is patched after the field's
 * bytes are written, so beginObjectHeader and finishObjectHeader must always be called as a pair
 * around one field.
 */
package app.support;

import app.animation.CallbackDispatcher;

import app.auth.RecoveryPasswordChecker;

import app.availability.AvailabilityChecker;

import app.components.ComponentDefinition;
import app.components.ComponentDependency;
import app.components.QualifiedType;

import app.coroutines.CoroutineBuilders;
import app.coroutines.DispatcherHolder;

import app.dispatch2.TaskDispatcher;

import app.drawable.DrawableLoader;

import app.function.NullaryFunction;
import app.function.UnaryFunction;

import app.futures.FutureSupport;

import insets.InsetsUtils;

import app.lock.CallbackAdapter;

import app.policy2.AppMgmtPermissions;
import app.policy2.PoliciesController;

import app.prefs.PreferenceUtils;

import app.registry.ComponentRegistry;

import app.res.ColorResources;

import app.root.ConfigFlags;


import app.shape.ConvexOutlineSetter;
import app.shape.OutlinePathSetter;

import app.startup2.PoliciesInitCoroutine;

import app.store.SettingsStore;

import app.styled.TintedAttributes;

import app.ui.drag.ViewDragCallback;

import app.util.EntryValue;

import app.version.library.LibraryVersion;

import app.worker.TaskExecutor;
import app.worker.TracerNetwork;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.C_2;
import androidx.work.A_2;
import androidx.work.B_2;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.slf4j.Logger;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.keysetup.DstErrorsActivity;

/**
 * Subclasses supply the drag geometry through the abstract methods below; the two drag
 * notifications are empty here, so overriding them is optional.
 */
public abstract class AndroidUtils implements ViewDragCallback {
    /**
     * Shared static slot for a ServiceProvider; no code in this class reads or assigns it.
     */
    public static ServiceProvider component;

    /**
     * Does nothing unless isAffectedSamsungDevice returns true; then it turns the DebugMode
     * preference off, launches the policies-init coroutine on the main dispatcher, and touches the
     * policies authorization controller and the permissions singleton.
     */
    public static final void disableDebugModeIfAffected(CaltaLioClientApp caltalioClientApp) {
        if (isAffectedSamsungDevice()) {
            // Writes false under the DebugMode key of the settings store's preferences, so later
            // reads of that flag see debug mode off.
            PreferenceUtils.putBoolean((SharedPreferences) SettingsStore.getInstance(caltalioClientApp).preferences, "DebugMode", false);
            CoroutineBuilders.launch(DispatcherHolder.main, null, null, new PoliciesInitCoroutine(caltalioClientApp, null), 3);
            RecoveryPasswordChecker policiesAuthorizationController = ComponentRegistry.pool.get().policiesAuthorizationController;
            // The controller is a late-initialized property of the registry pool; reading it
            // before it has been set throws UninitializedPropertyAccessException here instead of
            // going on with null.
            if (policiesAuthorizationController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("policiesAuthorizationController");
                throw null;
            }
            ((u3.a_2) policiesAuthorizationController.tracker.prefs.c).getString("secretPref", null);
            Logger logger = AppMgmtPermissions.LOG;
            // Creates the AppMgmtPermissions singleton on first use with this app as its context;
            // the returned instance is not kept here.
            getInstance(caltalioClientApp);
        }
    }

    /**
     * Compares the configuration's font scale against 1.3: a scale of 1.15 gives false, while 1.3
     * or anything above gives true.
     */
    public static boolean C(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /**
     * True only when all four checks pass in this order: an affected device, ConfigFlags.suFlag
     * exactly Boolean.TRUE (null counts as false), AvailabilityChecker reporting available, and
     * the permissions singleton reporting app-management permission.
     */
    public static final boolean isDeviceManagementEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The cheap static checks come first, so the permissions singleton is not created on
        // devices or configurations that fail them.
        if (!isAffectedSamsungDevice() || !Boolean.TRUE.equals(ConfigFlags.suFlag)) {
            return false;
        }
        Logger logger = PoliciesController.logger;
        boolean avai = AvailabilityChecker.isAvailable();
        if (!avai) {
            return false;
        }
        Logger permissionsLogger = AppMgmtPermissions.LOG;
        return getInstance(context).hasAppManagementPermission();
    }

    /**
     * Checks tracer, label and executor for null, creates a state object seeded with A_2.b, and
     * hands a B_2 carrying executor, tracer, label, block and that state to FutureSupport.submit
     * before returning a newly constructed v_2; block is not null-checked here.
     */
    public static final androidx.work.v_2 enqueueTracedTask(androidx.work.v_2 tracer, String label, TaskExecutor executor, NullaryFunction block) {
        Intrinsics.checkNotNullParameter(tracer, "tracer");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(executor, "executor");
        final C_2 operationState = new C_2(A_2.b);
        FutureSupport.submit(new B_2(executor, tracer, label, block, operationState));
        return new androidx.work.v_2();
    }

    /**
     * Returns, in the map's iteration order, the keys whose EntryValue is neither hidden nor
     * internal and for which predicate answers true. Example: {a: visible, b: hidden, c: internal,
     * d: visible} with a predicate accepting only "d" yields [d].
     */
    public static final ArrayList filterKeys(Map map, UnaryFunction predicate) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        // LinkedHashMap keeps the source map's iteration order for the second pass over the
        // surviving keys.
        LinkedHashMap filteredMap = new LinkedHashMap();
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            EntryValue value = (EntryValue) entry.getValue();
            // A null value makes valueOf null, and checkNotNull then throws NullPointerException,
            // so every entry must carry a non-null EntryValue.
            Boolean valueOf = value != null ? Boolean.valueOf(value.hidden) : null;
            Intrinsics.checkNotNull(valueOf);
            if (!valueOf && !value.internal) {
                filteredMap.put(entry.getKey(), entry.getValue());
            }
        }
        Iterable iterable = filteredMap.keySet();
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            // Keys are cast to String for the predicate, so non-String keys fail here with
            // ClassCastException; the predicate must also return a non-null Boolean, since it is
            // unboxed.
            if (((Boolean) predicate.invoke((String) obj)).booleanValue()) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    /**
     * Applies path to outline by API level: 30 and up sets any path; 29 tries the convex setter;
     * below 29 only convex paths are passed on, and any other path leaves outline untouched by
     * this method.
     */
    public static void setOutlinePath(Outline outline, Path path) {
        int i = Build.VERSION.SDK_INT;
        if (i >= 30) {
            OutlinePathSetter.setPath(outline, path);
        } else if (i >= 29) {
            // An IllegalArgumentException from the convex setter is dropped, so the caller never
            // sees it.
            try {
                ConvexOutlineSetter.setConvexPath(outline, path);
            } catch (IllegalArgumentException unused) {
            }
        } else if (path.isConvex()) {
            ConvexOutlineSetter.setConvexPath(outline, path);
        }
    }

    /**
     * Writes bundle as a headed field with id i; a null bundle writes nothing, so the field is
     * omitted from the parcel entirely.
     */
    public static void writeBundleField(Parcel parcel, int i, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int int1 = beginObjectHeader(parcel, i);
        parcel.writeBundle(bundle);
        finishObjectHeader(parcel, int1);
    }

    /**
     * Same framing as writeBundleField; i2 is passed straight through as the writeToParcel flags.
     */
    public static void writeParcelableField(Parcel parcel, int i, Parcelable parcelable, int i2) {
        if (parcelable == null) {
            return;
        }
        int int1 = beginObjectHeader(parcel, i);
        parcelable.writeToParcel(parcel, i2);
        finishObjectHeader(parcel, int1);
    }

    /**
     * Same framing for a string; null is omitted, while an empty string is still written with its
     * header.
     */
    public static void writeStringField(Parcel parcel, int i, String str) {
        if (str == null) {
            return;
        }
        int int1 = beginObjectHeader(parcel, i);
        parcel.writeString(str);
        finishObjectHeader(parcel, int1);
    }

    /**
     * Writes a headed array: the element count, then for each element either 0 for null or the
     * element's byte length followed by its bytes.
     */
    public static void writeParcelableArrayField(Parcel parcel, int i, Parcelable[] parcelableArr, int i2) {
        if (parcelableArr == null) {
            return;
        }
        int int1 = beginObjectHeader(parcel, i);
        int length = parcelableArr.length;
        parcel.writeInt(length);
        for (int i3 = 0; i3 < length; i3++) {
            Parcelable parcelable = parcelableArr[i3];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                // For a non-null element, 1 is written as a placeholder at int2, the element is
                // written after it, then the code seeks back and overwrites the placeholder with
                // int4 - int3 before returning to int4. Example: a placeholder at 36, element
                // bytes from 40 to 64, stores 24 at position 36.
                int int2 = parcel.dataPosition();
                parcel.writeInt(1);
                int int3 = parcel.dataPosition();
                parcelable.writeToParcel(parcel, i2);
                int int4 = parcel.dataPosition();
                parcel.setDataPosition(int2);
                parcel.writeInt(int4 - int3);
                parcel.setDataPosition(int4);
            }
        }
        finishObjectHeader(parcel, int1);
    }

    /**
     * Writes the field id in the low 16 bits with all upper 16 bits set, then a zero length
     * placeholder, and returns the position just after the placeholder for finishObjectHeader.
     * Example: id 3 gives header 0xFFFF0003; starting at position 8, the return is 16.
     */
    public static int beginObjectHeader(Parcel parcel, int i) {
        parcel.writeInt(i | -65536);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Seeks back 4 bytes from start i to the length placeholder, stores the byte count written
     * since i, and restores the write position. Continuing the example, if writing ends at 36 the
     * value 20 goes to position 12.
     */
    public static void finishObjectHeader(Parcel parcel, int i) {
        int pos = parcel.dataPosition();
        parcel.setDataPosition(i - 4);
        parcel.writeInt(pos - i);
        parcel.setDataPosition(pos);
    }

    /**
     * Packs id i and size i2 into one int with no separate length word: id 2 with size 4 gives
     * 0x00040002. The id must fit in 16 bits, or it overlaps the size bits.
     */
    public static void writeShortHeader(Parcel parcel, int i, int i2) {
        parcel.writeInt(i | (i2 << 16));
    }

    /**
     * Reads a presence int: 0 yields null without touching creator; any other value hands the
     * parcel to creator to read the object itself.
     */
    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    /**
     * Appends i question marks separated by commas with no trailing comma: 3 gives "?,?,?", 1
     * gives "?", and 0 or a negative count appends nothing.
     */
    public static final void appendPlaceholders(StringBuilder builder, int i) {
        for (int i2 = 0; i2 < i; i2++) {
            builder.append("?");
            if (i2 < i - 1) {
                builder.append(",");
            }
        }
    }

    /**
     * Copies until read returns a negative count and returns the total bytes copied; neither
     * stream is closed, so the caller keeps ownership of both. Any throwable, including a checked
     * IOException, escapes unchanged through sneakyThrow without a throws clause.
     */
    public static final long copyStream(InputStream input, OutputStream output, int bufferSize) {
        try {
            long total = 0;
            byte[] buffer = new byte[bufferSize];

            int read;
            for (read = input.read(buffer); read >= 0; read = input.read(buffer)) {
                output.write(buffer, 0, read);
                total += read;
            }

            return total;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a definition whose provided-type set holds only LibraryVersion, with empty dependency
     * and third sets; the factory is a CallbackAdapter built with 23 and a LibraryVersion made
     * from str and str2. The first two sets are copied into new HashSets before being passed in.
     */
    public static ComponentDefinition createStringComponent(String str, String str2) {
        LibraryVersion libraryVersion = new LibraryVersion(str, str2);
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        HashSet hashSet3 = new HashSet();
        hashSet.add(QualifiedType.of(LibraryVersion.class));
        return new ComponentDefinition(null, new HashSet(hashSet), new HashSet(hashSet2), 0, 1, new CallbackAdapter(23, libraryVersion), hashSet3);
    }

    /**
     * Builds an explicit intent for DstErrorsActivity carrying arrayList under the
     * badDstResultsExtra key, after a trace log of the list; the elements must be Parcelable for
     * putParcelableArrayListExtra.
     */
    public static Intent createBadDstResultsIntent(Context context, ArrayList arrayList) {
        DstErrorsActivity.LOG.trace("create intent, results={}", arrayList);
        Intent intent = new Intent(context, DstErrorsActivity.class);
        intent.putParcelableArrayListExtra("badDstResultsExtra", arrayList);
        return intent;
    }

    /**
     * Capabilities the builder rejects with IllegalArgumentException are logged as warnings and
     * skipped, so the request is built from the rest; transport types get no such guard, so an
     * exception from addTransportType propagates out of the method.
     */
    public static TracerNetwork buildNetworkRequest(int[] capabilities, int[] transportTypes) {
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        for (int capability : capabilities) {
            try {
                builder.addCapability(capability);
            } catch (IllegalArgumentException e) {
                androidx.work.Logger workLogger = androidx.work.Logger.get();
                String tag = TracerNetwork.TAG;
                String logTag = TracerNetwork.TAG;
                StringBuilder messageBuilder = new StringBuilder("Ignoring adding capability '");
                messageBuilder.append(capability);
                messageBuilder.append("'");
                String message = messageBuilder.toString();
                workLogger.warning(logTag, message, e);
            }
        }
        int count = transportTypes.length;
        int index = 0;
        while (true) {
            if (index < count) {
                builder.addTransportType(transportTypes[index]);
                ++index;
            } else {
                {
                    // checkNotNullExpressionValue throws if build returned null; otherwise the
                    // request is wrapped in a TracerNetwork.
                    NetworkRequest request = builder.build();
                    Intrinsics.checkNotNullExpressionValue(request, "networkRequest.build()");
                    return new TracerNetwork(request);
                }
            }
        }
    }

    /**
     * Builds a definition that provides LibraryVersion and requires Context, with a TaskDispatcher
     * over str, 7 and extractor as factory. providedInterfaces is empty, so the loop adds nothing;
     * any class listed there would be null-checked and added to the provided set.
     */
    public static ComponentDefinition createComponent(String str, CallbackDispatcher extractor) {
        Class[] providedInterfaces = new Class[0];
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        HashSet hashSet3 = new HashSet();
        hashSet.add(QualifiedType.of(LibraryVersion.class));
        for (Class providedInterface : providedInterfaces) {
            InsetsUtils.checkNonNull(providedInterface, "Null interface");
            hashSet.add(QualifiedType.of(providedInterface));
        }
        ComponentDependency dependency = ComponentDependency.required(Context.class);
        // A component may not list one of its own provided types as a dependency; this check
        // throws IllegalArgumentException before the definition is built.
        if (hashSet.contains(dependency.type)) {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        }
        hashSet2.add(dependency);
        return new ComponentDefinition(null, new HashSet(hashSet), new HashSet(hashSet2), 0, 1, new TaskDispatcher(str, 7, extractor), hashSet3);
    }

    /**
     * Prefers the referenced color resource: when the attribute holds a non-zero resource id and
     * ColorResources loads it, that list wins. A missing attribute, an id of 0 such as an inline
     * color value, or a failed load falls back to the TypedArray's own getColorStateList.
     */
    public static ColorStateList readColorStateList(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList loadColorStateList = ColorResources.loadColorStateList(context, resourceId);
                if (loadColorStateList != null) {
                    return loadColorStateList;
                }
            }
        }
        return typedArray.getColorStateList(i);
    }

    /**
     * Same lookup as readColorStateList on the wrapper's TypedArray, but the fallback goes through
     * the wrapper's getColorStateList instead of the raw array.
     */
    public static ColorStateList readColorStateListFromWrapper(Context context, TintedAttributes attributes, int i) {
        TypedArray typedArray = (TypedArray) attributes.typedArray;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList loadColorStateList = ColorResources.loadColorStateList(context, resourceId);
                if (loadColorStateList != null) {
                    return loadColorStateList;
                }
            }
        }
        return attributes.getColorStateList(i);
    }

    /**
     * A plain ColorDrawable becomes a single-color list; on API 29 and up a ColorStateListDrawable
     * gives its own list; every other drawable, and null, yields null.
     */
    public static ColorStateList toColorStateList(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }
        if (Build.VERSION.SDK_INT >= 29 && (drawable instanceof ColorStateListDrawable)) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        }
        return null;
    }

    /**
     * Same resolution order as readColorStateList, loading the resource through
     * DrawableLoader.getDrawableCompat before falling back to TypedArray.getDrawable.
     */
    public static Drawable readDrawable(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                Drawable drawableCompat = DrawableLoader.getDrawableCompat(context, resourceId);
                if (drawableCompat != null) {
                    return drawableCompat;
                }
            }
        }
        return typedArray.getDrawable(i);
    }

    /**
     * Double-checked creation of the shared AppMgmtPermissions: the fast path returns an existing
     * instance without locking, and the locked block creates it at most once. The first successful
     * call's context is the one the instance is built with; later contexts are ignored.
     */
    public static AppMgmtPermissions getInstance(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (AppMgmtPermissions.instance != null) {
            return AppMgmtPermissions.instance;
        }
        synchronized (AppMgmtPermissions.class) {
            if (AppMgmtPermissions.instance == null) {
                AppMgmtPermissions.instance = new AppMgmtPermissions(context);
            }
            if (AppMgmtPermissions.instance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
        }
        return AppMgmtPermissions.instance;
    }

    // True for Samsung devices on API 29+ unless the model is one of the listed ones.
    public static final boolean isAffectedSamsungDevice() {
        // Intrinsics.areEqual tolerates a null brand and gives false for it, as it does for any
        // other brand; the API 29 check below then applies only to a matching brand.
        boolean equals = Intrinsics.areEqual(Build.BRAND, "samsung");
        boolean affected = false;
        if (equals && Build.VERSION.SDK_INT >= 29) {
            String model = Build.MODEL;
            // A null model skips the switch and counts as affected, since control falls through to
            // the assignment below.
            if (model != null) {
                switch (model) {
                    case "SM-T285":
                    case "SM-T290":
                    case "SM-T295":
                    case "SM-T297":
                    case "SM-A013F":
                    case "SM-A013G":
                    case "SM-A013M":
                    case "SM-A015A":
                    case "SM-A015F":
                    case "SM-A015G":
                    case "SM-A015M":
                    case "SM-A015U":
                    case "SM-A015V":
                    case "SM-A022F":
                    case "SM-A022G":
                    case "SM-A022M":
                    case "SM-A025A":
                    case "SM-A025F":
                    case "SM-A025G":
                    case "SM-A025M":
                    case "SM-A025U":
                    case "SM-A025V":
                    case "SM-A032F":
                    case "SM-A032M":
                    case "SM-A035F":
                    case "SM-A035G":
                    case "SM-A035M":
                    case "SM-A037F":
                    case "SM-A037G":
                    case "SM-A037M":
                    case "SM-A037U":
                    case "SM-A037W":
                    case "SM-A107F":
                    case "SM-A107M":
                    case "SM-A115A":
                    case "SM-A115F":
                    case "SM-A115M":
                    case "SM-A115U":
                    case "SM-A115W":
                    case "SM-A2070":
                    case "SM-A207F":
                    case "SM-A207M":
                    case "SM-A215U":
                    case "SM-A215W":
                    case "SM-A226B":
                    case "SM-A226L":
                    case "SM-A260F":
                    case "SM-A260G":
                    case "SM-E025F":
                    case "SM-E426B":
                    case "SM-E426S":
                    case "SM-E5260":
                    case "SM-F415F":
                    case "SM-G6200":
                    case "SM-J106F":
                    case "SM-J250N":
                    case "SM-J260F":
                    case "SM-J260G":
                    case "SM-J260M":
                    case "SM-J260Y":
                    case "SM-J320F":
                    case "SM-J410F":
                    case "SM-J410G":
                    case "SM-M013F":
                    case "SM-M015F":
                    case "SM-M015G":
                    case "SM-M017F":
                    case "SM-M022F":
                    case "SM-M022G":
                    case "SM-M022M":
                    case "SM-M025F":
                    case "SM-M105F":
                    case "SM-M105G":
                    case "SM-M105M":
                    case "SM-M105Y":
                    case "SM-M115F":
                    case "SM-M115M":
                    case "SM-M205F":
                    case "SM-M205G":
                    case "SM-M205M":
                    case "SM-M205N":
                    case "SM-M215F":
                    case "SM-M215G":
                    case "SM-M305F":
                    case "SM-M305M":
                    case "SM-M3070":
                    case "SM-M307F":
                    case "SM-M315F":
                    case "SM-M405F":
                    case "SM-T295C":
                    case "SM-T295N":
                    case "SM-A015AZ":
                    case "SM-A015T1":
                    case "SM-A015U1":
                    case "SM-A025AZ":
                    case "SM-A025U1":
                    case "SM-A037U1":
                    case "SM-A115AP":
                    case "SM-A115AZ":
                    case "SM-A115U1":
                    case "SM-A215U1":
                    case "SM-A226BR":
                    case "SM-G550FY":
                    case "SM-J260FU":
                    case "SM-J260GU":
                    case "SM-J260MU":
                    case "SM-M205FN":
                    case "SM-M307FN":
                    case "SM-S111DL":
                    case "SM-S115DL":
                    case "SM-S124DL":
                    case "SM-S134DL":
                    case "SM-S215DL":
                        // A listed model returns false, the initial value of affected.
                        return affected;
                    default:
                        break;
                }
            }
            affected = true;
        }
        return affected;
    }

    @Override
    public void onDragStarted() {
    }

    @Override
    public void onDragStopped() {
    }

    /**
     * These abstract members carry no logic here; each subclass defines the limits, margins and
     * snap decisions.
     */
    public abstract boolean canDragWithVelocity(float f);

    public abstract float getOffsetRatio(int i);

    public abstract int getBottomMargin(ViewGroup.MarginLayoutParams params);

    public abstract int getCollapsedHeight();

    public abstract int getHeaderHeight();

    public abstract int getMaxHeight();

    public abstract int getMinHeight();

    public abstract int getParentHeight(CoordinatorLayout coord);

    public abstract int getScrollRange();

    public abstract int getTopMargin(ViewGroup.MarginLayoutParams params);

    public abstract int getViewHeight(View view);

    public abstract boolean isFlingDirectionValid(float f, float f2);

    public abstract boolean isViewDraggable(View view);

    public abstract void setTopMargin(ViewGroup.MarginLayoutParams params, int topMargin);

    public abstract void setTopAndBottomMargin(ViewGroup.MarginLayoutParams params, int topMargin, int bottomMargin);

    public abstract boolean shouldSnapView(View view, float direction);

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and thrown
        // propagates as is; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...), and nothing is ever returned.
        throw (T) thrown;
    }
}

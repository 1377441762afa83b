/*
 * Gathers unrelated callback and factory roles in one class; kind, fixed per constructor, only
 * changes which empty collection newCollection returns. Static helpers build a back-stack entry
 * with a random id, a change-password intent after resetting shared fragment state, and a
 * one-segment Path. Instance methods pad a view by system window insets, report unhandled Rx
 * errors, assemble a SchedulerConfig whose clock is another instance of this class, build the
 * time-difference notification, wrap named components with a TaskDispatcher and read the wall
 * clock. The allowed-apps methods hold no state.
 */
package ru.valtavo.app;

import androidx.core.view.WindowInsetsCompat;

import viewcompat.InsetsController;

import com.google.android.material.internal.ViewUtils;

import android.animation.ValueAnimator;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.common.PoliciesHelper;
import app.notification.NotificationBuilder;
import app.scheduler.ConfigValue;
import app.scheduler.Flag;
import app.scheduler.SchedulerConfig;
import app.dispatch2.TaskDispatcher;
import app.vpn.AllowedAppsStore;
import app.wrapper.Wrapper;
import checks.NullChecks;
import kotlin.collections.SetsKt;
import app.components.ComponentDefinition;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import listeners.Listener;
import menus.MenuNode;
import navigation.NavCallbacks;
import androidx.navigation.NavDestination;
import navigation.NavEntry;
import notify.NotifyBuilder;
import notify.Style;
import k1.d_2;
import reporting.ErrorReporter;
import resolve.Resolver;
import time.Clock;
import ui.changepassword.ChangePasswordFragment;

import com.google.firebase.components.ComponentRegistrar;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.WeakHashMap;

import org.slf4j.Logger;

import ru.meldator.vipnetandroidclient.ui.main.LicenseActivity;
import ru.meldator.vipnetandroidclient.ui.password.changepsw.ChangePasswordActivity;
import ru.meldator.vipnetandroidclient.R;

public class AppServiceFactory implements

        AllowedAppsStore,
        NotificationBuilder,
        ViewUtils.OnApplyWindowInsetsListener,
        menu.MenuCallback,
        Wrapper,
        Consumer,
        Predicate,
        Resolver,
        Listener,
        Clock,
        w1.a_2 {

    public static AppServiceFactory fallbackInstance;
    public static AppServiceFactory instance;
    /**
     * Set by the constructor: the given value, 9 for the View one or 22 for the animator one; only
     * newCollection reads it.
     */
    public final int kind;

    public AppServiceFactory(int kind) {
        this.kind = kind;
    }

    public AppServiceFactory(int[] iArr, ValueAnimator valueAnimator) {
        this.kind = 22;
    }

    public AppServiceFactory(View view) {
        this.kind = 9;
        if (Build.VERSION.SDK_INT >= 30) {
            new InsetsController(view);
        } else {
            new PoliciesHelper(view);
        }
    }

    /**
     * Every call gets a fresh random UUID string as its id. Only the destination and host
     * lifecycle state go through NullChecks.checkParameter, and the last NavEntry argument is
     * always null.
     */
    public static NavEntry createNavBackStackEntry(Context context, NavDestination navDestination, Bundle bundle, androidx.lifecycle.Lifecycle.State hostState, NavCallbacks navCallbacks) {
        String id = UUID.randomUUID().toString();
        NullChecks.checkExpression(id, "randomUUID().toString()");

        NullChecks.checkParameter(navDestination, "destination");
        NullChecks.checkParameter(hostState, "hostLifecycleState");

        return new NavEntry(
                context,
                navDestination,
                bundle,
                hostState,
                navCallbacks,
                id,
                null);
    }

    /**
     * The fragment's step and entered password are static, so they are reset on every call before
     * the intent is built; the intent carries requestCurrentPassword set to true.
     */
    public static Intent createChangePasswordIntent(Context context) {
        Logger logger = ChangePasswordActivity.LOG;
        ChangePasswordFragment.currentStep = null;
        ChangePasswordFragment.enteredPassword = "";

        Intent intent = new Intent(context, ChangePasswordActivity.class).putExtra("requestCurrentPassword", true);
        NullChecks.checkExpression(intent, "putExtra(...)");

        return intent;
    }

    /**
     * One straight segment from (f, f2) to (f3, f4); for example (0, 0, 10, 0) gives a 10-unit
     * horizontal line.
     */
    public static Path buildLinePath(float f, float f2, float f3, float f4) {
        Path path = new Path();

        path.moveTo(f, f2);
        path.lineTo(f3, f4);

        return path;
    }

    /**
     * Adds the system window insets to the padding object passed in, changing it in place, then
     * applies it with setPaddingRelative, leaving top as given. When the layout direction is 1,
     * the left and right insets swap onto end and start. With start 16, end 16, bottom 8 and
     * insets left 0, right 48, bottom 96: direction 0 gives start 16, end 64, bottom 104, and
     * direction 1 gives start 64, end 16. The insets are returned as received.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat, ViewUtils.RelativePadding initialPadding) {
        initialPadding.bottom += insetsCompat.getSystemWindowInsetBottom();
        WeakHashMap viewMap = T.L_2.a;

        boolean isRtl = (view.getLayoutDirection() == 1);

        int insetLeft = insetsCompat.getSystemWindowInsetLeft();
        int insetRight = insetsCompat.getSystemWindowInsetRight();

        initialPadding.start += isRtl ? insetRight : insetLeft;
        initialPadding.end += isRtl ? insetLeft : insetRight;

        int start = initialPadding.start;
        int top = initialPadding.top;
        int end = initialPadding.end;
        int bottom = initialPadding.bottom;

        view.setPaddingRelative(start, top, end, bottom);

        return insetsCompat;
    }

    /**
     * The value must be a Throwable, or the cast throws ClassCastException. It is wrapped in
     * OnErrorNotImplementedException before being recorded.
     */
    @Override
    public void accept(Object obj) {
        ErrorReporter.record(new OnErrorNotImplementedException((Throwable) obj));
    }

    @Override
    public boolean test(Object obj) {
        throw null;
    }

    /**
     * Kind 18 gives an empty ArrayDeque. Every other kind, including 9, 22 and the 28 used by
     * get(), gives an empty TreeMap.
     */
    @Override
    public Object newCollection() {
        switch (this.kind) {
            case 18:
                return new ArrayDeque<>();
            default:
                return new TreeMap<>();
        }
    }

    @Override
    public void reset() {

    }

    /**
     * This store keeps nothing: the set is always empty, every package reads as not allowed, and
     * the setter only null-checks the name.
     */
    @Override
    public Set getAllowedPackages() {
        return SetsKt.emptySet();
    }

    @Override
    public boolean isPackageAllowed(String str) {
        return false;
    }

    @Override
    public void setPackageAllowed(String str, boolean z) {
        NullChecks.checkParameter(str, "packageName");
    }

    @Override
    public void setOverrideEnabled(boolean force) {

    }

    @Override
    public boolean isOverrideEnabled() {
        return false;
    }

    /**
     * Builds one ConfigValue per key. The clock is a new instance of kind 28, whose currentTime
     * reads System.currentTimeMillis.
     */
    @Override
    public Object get() {
        AppServiceFactory clock = new AppServiceFactory(28);
        HashMap map = new HashMap<>();
        d_2 defaultPriority = d_2.DEFAULT;
        Set set = Collections.emptySet();
        if (set == null) {
            throw new NullPointerException("Null flags");
        }
        // DEFAULT gets 30000 and 86400000, and HIGHEST gets 1000 and 86400000, both with no flags.
        map.put(defaultPriority, new ConfigValue(30000L, 86400000L, set));
        d_2 highestPriority = d_2.HIGHEST;
        Set set1 = Collections.emptySet();
        if (set1 == null) {
            throw new NullPointerException("Null flags");
        }
        map.put(highestPriority, new ConfigValue(1000L, 86400000L, set1));
        d_2 veryLowPriority = d_2.VERY_LOW;
        if ((Set) Collections.emptySet() == null) {
            throw new NullPointerException("Null flags");
        }
        // VERY_LOW alone carries flags: an unmodifiable set holding just DEVICE_IDLE.
        Flag[] flags = {Flag.DEVICE_IDLE};
        Set set2 = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(flags)));
        if (set2 == null) {
            throw new NullPointerException("Null flags");
        }
        map.put(veryLowPriority, new ConfigValue(86400000L, 86400000L, set2));
        // Three distinct keys are put, so this throws IllegalStateException whenever d_2 declares
        // more than three constants.
        if (map.keySet().size() < d_2.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap<>();
        return new SchedulerConfig(clock, map);
    }

    @Override
    public Notification build(Context context, Object obj) {
        Intent intent = new Intent(context, LicenseActivity.class);
        intent.setAction("ACTION_TIMEDIFF_NOTIFICATION_CLICKED");

        // Request code 0 and an equal intent are used on every call, so getActivity matches an
        // existing PendingIntent rather than making a separate one. The flag value switches at API
        // 31.
        int flags = 134217728;

        if (Build.VERSION.SDK_INT >= 31) {
            flags = 167772160;
        }

        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, flags);

        Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        // The warning string is both title and ticker, and the notification text is both content
        // text and big-text body, each passed through limitLength.
        String string = context.getResources().getString(R.string.time_diff_warning);
        String string2 = context.getResources().getString(R.string.time_diff_notification_text);

        NotifyBuilder builder = new NotifyBuilder(context, "vpn_high");
        builder.notification.icon = R.drawable.ic_notification_warning;
        builder.setLargeIcon(decodeResource);
        builder.color = context.getResources().getColor(R.color.notification_accent, null);
        builder.contentTitle = NotifyBuilder.limitLength(string);
        builder.contentText = NotifyBuilder.limitLength(string2);
        builder.setTicker(string);

        Style style = new Style(0);
        style.bigText = NotifyBuilder.limitLength(string2);
        builder.setStyle(style);

        builder.category = "err";
        builder.contentIntent = activity;

        return builder.build();
    }

    @Override
    public void setAction2(String str) {
    }

    @Override
    public void onCloseMenu(MenuNode menuNode, boolean b) {

    }

    @Override
    public boolean onMenuOpened(MenuNode menuNode) {
        return false;
    }

    /**
     * Throws NameNotFoundException for a package that is not installed. Otherwise returns the
     * signatures field of the info fetched with flag value 64.
     */
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 64);
        return packageInfo.signatures;

    }

    @Override
    public void onStatus(int statusCode, Serializable serializable) {

    }

    @Override
    public void onTag(String str) {

    }

    /**
     * Returns a new list in the registrar's order, empty for an empty registrar. A named component
     * is replaced by a copy built from its name, interfaces, dependencies, instantiation, type and
     * published events, plus a TaskDispatcher made from the name, 8 and the original. A component
     * with a null name is added unchanged.
     */
    public List wrapComponents(ComponentRegistrar registrar) {
        List<ComponentDefinition> components = (List<ComponentDefinition>) registrar.getComponents();
        List<ComponentDefinition> result = new ArrayList<>();

        for (ComponentDefinition registration : components) {
            String name = registration.name;

            if (name != null) {
                TaskDispatcher dispatcher = new TaskDispatcher(name, 8, registration);
                registration = new ComponentDefinition(
                        name,
                        registration.providedInterfaces,
                        registration.dependencies,
                        registration.instantiation,
                        registration.type,
                        dispatcher,
                        registration.publishedEvents);
            }

            result.add(registration);
        }

        return result;
    }

    @Override
    public long currentTime() {
        return System.currentTimeMillis();
    }

    @Override
    public long e() {
        return currentTime();
    }

}

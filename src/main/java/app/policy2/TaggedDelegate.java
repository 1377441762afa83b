/*
 * Bundles many unrelated callbacks in one class: each instance serves one role, fixed by kind and
 * the constructor used, and keeps the object that role acts on in payload. Every instance method
 * except setAction2 casts payload to the type its role expects, so calling a method meant for
 * another role fails, typically with a ClassCastException. h, apply and get branch on kind to
 * choose between roles that share one interface method.
 */
package app.policy2;

import T.L_2;
import app.data.LockProvider;
import androidx.core.view.WindowInsetsCompat;

import kotlinx.coroutines.Job;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.d1_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.WeakHashMap;

import ru.meldator.vipnetandroidclient.roc.v2.RocPrefs;
import ru.meldator.vipnetandroidclient.ui.main.LicenseActivity;
import ru.meldator.vipnetandroidclient.ui.main.NavigationDrawerActivity;
import ru.meldator.vipnetandroidclient.ui.mfAuth.TypeSelectFragment;

import app.coordinators.HostListFragment;
import app.dispatch.PreferenceWriter;
import app.hosts.HostListViewModel;
import app.notification.NotificationBuilder;
import app.ui.nav.Dismissible;
import app.update.AppUpdateManager;
import app.vpn.DeviceIdleMonitor;
import app.vpn.util.VpnEnumUtils;
import ru.meldator.vipnetandroidclient.R;

// Shared implementation of several callbacks; "kind" selects the behaviour and "payload" holds its target.
public final class TaggedDelegate implements T.q_2, javax.inject.Provider, U.n_2, Dismissible,
        NotificationBuilder, d1_2, e1.c_2, h4.f_2, h4.n_2, p3.b {
    public static TaggedDelegate instance;

    /**
     * Fixed at construction; h treats 1 as the coordinator-insets role, apply treats 24 as the
     * class-cast role, get treats 3 and 5 specially, and any other value falls to each method's
     * default branch.
     */
    public final int kind;

    /**
     * Public and not final; its runtime type must match the role that later calls assume.
     */
    public Object payload;

    public TaggedDelegate(int kind) {
        this.kind = kind;
    }

    public TaggedDelegate(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public TaggedDelegate(Object unused, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Used by PolicyManager as its state store: payload becomes the app-private
     * MdmRestrictionsPrefs preferences, which the continuations cast back to SharedPreferences.
     */
    public TaggedDelegate(Context context) {
        this.kind = 0;
        SharedPreferences prefs =
                context.getSharedPreferences("MdmRestrictionsPrefs", Context.MODE_PRIVATE);
        R4.i.e(prefs, "getSharedPreferences(...)");
        payload = prefs;
    }

    public TaggedDelegate(FrameLayout layout, EditText editText, ImageView imageView) {
        this.kind = 14;
        this.payload = editText;
    }

    /**
     * Kind 17 with an empty LinkedHashMap, the map that addMigrations fills.
     */
    public TaggedDelegate() {
        this.kind = 17;
        this.payload = new LinkedHashMap<>();
    }

    @Override
    public void accept(Object obj) throws Exception {
        ((h4.a_2) payload).run();
    }

    /**
     * Returns only for an empty list; any element makes it throw the exception
     * VpnEnumUtils.newClassCastException builds from the iterator, whose next is never called.
     */
    public static void ensureEmpty(List list) {
        Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            throw VpnEnumUtils.newClassCastException(iterator);
        }
    }

    @Override
    public void b() {
        ((p3.U1_2) payload).M();
    }

    /**
     * Wraps a platform CollectionItemInfo for one accessibility collection cell as kind 10;
     * heading is always false, so only selected varies among the flags.
     */
    public static TaggedDelegate collectionItem(boolean selected, int rowIndex, int rowSpan, int columnIndex,
            int columnSpan) {
        return new TaggedDelegate(10, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan,
                columnIndex, columnSpan, false, selected));
    }

    @Override
    public WindowInsetsCompat h(View view, WindowInsetsCompat insets) {
        switch (kind) {
            case 1:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) payload;
                WindowInsetsCompat lastInsets = coordinatorLayout.getLastWindowInsets();
                // Equal insets return at once, so repeated dispatches cause no extra layout pass.
                // The layout's own last-insets and status-bar fields are private to
                // CoordinatorLayout; its own listener stores them.
                if (!Objects.equals(lastInsets, insets)) {
                    // Only the top system-window inset decides; any value above zero, say 24,
                    // counts as present.
                    boolean hasTopInset = insets.getSystemWindowInsetTop() > 0;
                    // Drawing is skipped only when there is no top inset and there is no background.
                    coordinatorLayout.setWillNotDraw((hasTopInset || coordinatorLayout.getBackground() != null) ? false : true);
                    WindowInsetsCompat impl = insets;
                    // Children that fit system windows and have a Behavior get the insets in index
                    // order, each receiving what the previous returned; with three such children
                    // where the second consumes, the third is not called.
                    if (!impl.isConsumed()) {
                        int childCount = coordinatorLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childAt = coordinatorLayout.getChildAt(i);
                            WeakHashMap weakHashMap = L_2.a;
                            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).getBehavior();
                            if (childAt.getFitsSystemWindows() && behavior != null) {
                                impl = behavior.onApplyWindowInsets(coordinatorLayout, childAt, impl);
                                if (impl.isConsumed()) {
                                    break;
                                }
                            }
                        }
                    }
                    coordinatorLayout.requestLayout();
                }
                // Returns the insets as received, not what the children produced, so consumption
                // inside never reaches the caller.
                return insets;
            default:
                // Other kinds treat payload as the bottom-sheet dialog and rebuild its window
                // callback for the new insets.
                a2.k_2 dialog = (a2.k_2) this.payload;
                a2.j_2 callback = dialog.n;
                // The old callback is removed first so the sheet holds only the one built from the
                // latest insets.
                if (callback != null) {
                    dialog.g.removeBottomSheetCallback(callback);
                }
                dialog.n = new a2.j_2(dialog.j, insets);
                dialog.n.e(dialog.getWindow());
                BottomSheetBehavior bottomSheetBehavior = dialog.g;
                a2.j_2 newCallback = dialog.n;
                // The behaviour keeps its callbacks free of duplicates if this runs twice with the
                // same callback.
                bottomSheetBehavior.addBottomSheetCallback(newCallback);
                return insets;
        }
    }

    @Override
    public boolean q(String str) {
        R4.i.f(str, "query");
        // Submit only logs and hides the keyboard when a toolbar helper exists, since l updates
        // the filter; returning true marks the event handled.
        HostListFragment.LOG.trace("Search submit pressed, query='{}'", str);
        LockProvider toolbarHelper = ((HostListFragment) payload).getToolbarHelper();
        if (toolbarHelper != null) {
            R4.i.c(toolbarHelper);
            toolbarHelper.hideKeyboard();
        }
        return true;
    }

    @Override
    public boolean d(View view) {
        // One page back from the view's current item, e.g. 3 goes to 2; the move is applied to the
        // pager reached through payload and only while that pager accepts user input.
        int currentItem = ((ViewPager2) view).getCurrentItem() - 1;
        ViewPager2 viewPager2 = (ViewPager2) ((t3.i) payload).d;
        if (viewPager2.isUserInputEnabled()) {
            viewPager2.setCurrentItem(currentItem, true);
        }
        return true;
    }

    @Override
    public void dismiss() {
        // keySetup is given cancel(null) and then cleared before the drawer is closed, so a second
        // dismiss finds it null.
        NavigationDrawerActivity navigationDrawerActivity = (NavigationDrawerActivity) payload;
        Job job = navigationDrawerActivity.keySetup;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        navigationDrawerActivity.keySetup = null;
        navigationDrawerActivity.getDrawerLayout().closeDrawers();
    }

    @Override
    public void setAction2(String str) {
    }

    @Override
    public boolean l(String str) {
        R4.i.f(str, "s");
        kotlin.reflect.KProperty[] properties = HostListFragment.properties;
        HostListFragment hostListFragment = (HostListFragment) this.payload;
        hostListFragment.getClass();
        // Null and empty count as the same empty query, so clearing an already empty search does
        // nothing; any real change, such as stored ab and new a, stores the text, resets the list
        // and refilters.
        if ((!TextUtils.isEmpty(str) || !TextUtils.isEmpty(hostListFragment.getSearchQuery2())) && !str.equals(hostListFragment.getSearchQuery2())) {
            kotlin.reflect.KProperty property = HostListFragment.properties[1];
            hostListFragment.getSearchQueryDelegate().set(property, str);
            hostListFragment.resetList();
            HostListViewModel hostListViewModel = hostListFragment.hostListViewModel;
            if (hostListViewModel == null) {
                R4.i.l("hostListViewModel");
                throw null;
            }
            hostListViewModel.updateFilter(str, hostListFragment.getShowCoordinatorsOnly2());
        }
        return true;
    }

    /**
     * Groups migrations by start version into a TreeMap keyed by end version; payload must be the
     * map from the no-argument constructor.
     */
    public void addMigrations(androidx.room.migration.Migration... migrations) {
        R4.i.f(migrations, "migrations");
        for (androidx.room.migration.Migration migration : migrations) {
            int startVersion = migration.startVersion;
            int endVersion = migration.endVersion;
            LinkedHashMap linkedHashMap = (LinkedHashMap) payload;
            Object obj = linkedHashMap.get(Integer.valueOf(startVersion));
            if (obj == null) {
                obj = new TreeMap();
                linkedHashMap.put(Integer.valueOf(startVersion), obj);
            }
            TreeMap treeMap = (TreeMap) obj;
            // A repeated start and end pair logs a warning and the later migration wins: adding 1
            // to 2, 1 to 3, then 1 to 2 again leaves two entries under 1 and one warning.
            if (treeMap.containsKey(Integer.valueOf(endVersion))) {
                Log.w("ROOM", "Overriding migration " + treeMap.get(Integer.valueOf(endVersion)) + " with " + migration);
            }
            treeMap.put(Integer.valueOf(endVersion), migration);
        }
    }

    public void applyEndIcon() {
        TypeSelectFragment typeSelectFragment = (TypeSelectFragment) this.payload;
        PreferenceWriter preferenceWriter = typeSelectFragment.binding;
        if (preferenceWriter == null) {
            R4.i.l("binding");
            throw null;
        }
        TextInputLayout textInputLayout = (TextInputLayout) preferenceWriter.inputLayout;
        Resources resources = typeSelectFragment.q();
        Resources.Theme theme = typeSelectFragment.V().getTheme();
        ThreadLocal threadLocal = I.n_2.a;
        Drawable drawable = resources.getDrawable(R.drawable.arrow_drop_down, theme);
        textInputLayout.setEndIconDrawable(drawable);
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 24:
                // Kind 24 casts obj to the payload Class; null passes through and a mismatched
                // type throws ClassCastException.
                return ((Class) payload).cast(obj);
            default:
                // Other kinds sort the given list in place with the payload Comparator and return
                // that same list; the sort is stable, so equal items keep their order.
                List list = (List) obj;
                Collections.sort(list, (Comparator<? super Object>) payload);
                return list;
        }
    }

    @Override
    public Object get() {
        switch (kind) {
            case 3:
                // Kind 3 builds a new DeviceIdleMonitor on each call from the Context the payload
                // provider gives.
                Context cast = (Context) ((javax.inject.Provider) payload).get();
                return new DeviceIdleMonitor(cast);
            case 5:
                // Kind 5 passes through the second value held by the payload ReportHolder,
                // refusing null with the standard @Provides message.
                config.AppConfig provided = (config.AppConfig) ((app.di.ReportHolder) payload).second;
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return provided;
            default:
                // Any other kind builds a new RocPrefs from the provided Context on each call.
                Context cast2 = (Context) ((javax.inject.Provider) payload).get();
                return new RocPrefs(cast2);
        }
    }

    @Override
    public Notification build(Context context, Object obj) {
        // The body text depends on whether the AppUpdateManager in payload reports the update as
        // downloaded.
        String string = context.getString(((AppUpdateManager) this.payload).downloaded ? R.string.app_update_downloaded : R.string.app_update_available);
        String string2 = context.getResources().getString(R.string.app_update_notification_title);
        Intent intent = new Intent(context, (Class<?>) LicenseActivity.class);
        // The value is CLEAR_TOP with SINGLE_TOP, so a running LicenseActivity is brought forward
        // with activities above it cleared rather than a second copy started.
        intent.setFlags(603979776);
        // Both values hold FLAG_UPDATE_CURRENT; from API 31 FLAG_MUTABLE is added, as those
        // releases need an explicit mutability flag.
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728);
        G.o_2 builder = new G.o_2(context, "vpn_low");
        builder.d(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        Notification notification = builder.t;
        notification.icon = R.drawable.ic_notification_connected;
        builder.e = G.o_2.b(string2);
        builder.f = G.o_2.b(string);
        builder.g = activity;
        builder.c(16, false);
        builder.c(2, true);
        builder.n = "reminder";
        builder.j = 0;
        builder.q = 1;
        G.m style = new G.m(0);
        style.d = G.o_2.b(string);
        builder.e(style);
        return builder.a();
    }

    @Override
    public e1.b a(float f7, float f8) {
        PieChart pieChart = (PieChart) this.payload;
        if (pieChart.h(f7, f8) > pieChart.getRadius()) {
            return null;
        }
        float fI = pieChart.i(f7, f8);
        pieChart.getAnimator().getClass();
        float fI2 = fI / 1.0f;
        float rotationAngle = pieChart.getRotationAngle();
        DisplayMetrics displayMetrics = j1.f_2.a;
        // The angle is shifted by the chart rotation and brought into 0 to 360: 30 with rotation
        // 270 gives -240, then 120.
        float f9 = fI2 - rotationAngle;
        while (f9 < 0.0f) {
            f9 += 360.0f;
        }
        float fFmod = f9 % 360.0f;
        int length = 0;
        // Linear search for the first index whose value in pieChart.K exceeds the angle, -1 if
        // none; with values 90, 200, 360 and angle 120 the index is 1.
        while (true) {
            float[] fArr = pieChart.K;
            if (length >= fArr.length) {
                length = -1;
                break;
            }
            if (fArr[length] > fFmod) {
                break;
            }
            length++;
        }
        if (length >= 0) {
            ArrayList arrayList = pieChart.getData().i;
            // The data set with the largest k list bounds the index; the first set starts as
            // candidate and only a strictly larger one replaces it.
            g1.a_2 largestSet = (arrayList == null || arrayList.isEmpty()) ? null : (g1.a_2) arrayList.get(0);
            if (arrayList != null) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    g1.a_2 dataSet = (g1.a_2) it.next();
                    if (((c1.c_2) dataSet).k.size() > ((c1.c_2) largestSet).k.size()) {
                        largestSet = dataSet;
                    }
                }
            }
            // An index past that set's size, or no match at all, yields null.
            if (length < ((c1.c_2) largestSet).k.size()) {
                return new e1.b(length, ((c1.g_2) pieChart.getData()).g().d(length).b, f7, f8, 0);
            }
        }
        return null;
    }
}

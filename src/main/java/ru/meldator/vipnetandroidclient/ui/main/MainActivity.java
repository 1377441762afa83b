/*
 * Builds the main screen. onCreate inflates main_activity, checks that the container, content
 * layout and toolbar exist, builds a DataHolder binding, sets the drawer as content and then calls
 * initViews from NavigationDrawerActivity. A StatusFragment goes into the container only on a
 * fresh start, with no saved state. A launch extra can enqueue UpgradeSoftWork with the
 * show-upgrades action. The permission-reject counter lives in a PersistentValue over the
 * inherited savedState and is addressed through the single descriptor in PROPERTIES. Permission
 * results with code 8764 go to u_2.d, and all other codes go to the superclass.
 */
package ru.meldator.vipnetandroidclient.ui.main;

import eldatra.TaskDispatcher;

import app.ui.nav.DeferredTask;
import app.ui.nav.StatusFragment;

import app.ui.deferred.PersistentValue;

import R4.i;
import R4.k_2;

import kotlin.reflect.KProperty;

import insets.InsetsUtils;

import ru.meldator.vipnetandroidclient.services.UpgradeSoftWork;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.work.u_2;

import app.installer.DataHolder;

import androidx.fragment.app.FragmentManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;
import ru.meldator.vipnetandroidclient.R;

/**
 * Главная активити.
 */
public class MainActivity extends NavigationDrawerActivity {
    /**
     * Holds one descriptor, for permissionRejectCounter. The getter and setter both index it at 0,
     * so adding entries must keep that slot in place.
     */
    public static final KProperty[] PROPERTIES;
    public static final Logger LOG4;

    private static final int REQUEST_STORAGE_PERMISSION = 8764;

    static {
        final k_2 permissionRejectCounterProperty = new k_2(MainActivity.class, "permissionRejectCounter", "getPermissionRejectCounter()I");
        PROPERTIES = new KProperty[]{permissionRejectCounterProperty};
        LOG4 = LoggerFactory.getLogger(MainActivity.class);
    }

    public DataHolder binding;

    /**
     * Built in the constructor from the inherited savedState with a default of 0. It takes
     * whatever savedState holds once the superclass constructors have run.
     */
    public final PersistentValue permissionRejectCounter;

    public MainActivity() {
        this.permissionRejectCounter = new PersistentValue(savedState, 0);
    }

    /** How often the permission request was rejected (the permissionRejectCounter property). */
    public final int getPermissionRejectCounter() {
        return ((Integer) permissionRejectCounter.get(PROPERTIES[0])).intValue();
    }

    /**
     * Boxes count and stores it under the same descriptor the getter reads, so a later
     * getPermissionRejectCounter returns this value.
     */
    public final void setPermissionRejectCounter(int count) {
        permissionRejectCounter.set(PROPERTIES[0], Integer.valueOf(count));
    }

    @Override
    public final View getContentView() {
        // The same container id that onCreate adds the StatusFragment to.
        return findViewById(R.id.container);
    }

    @Override
    public final boolean isMainActivity() {
        return true;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent. Only the root is later cast to DrawerLayout, so a
        // main_activity layout with another root type throws ClassCastException.
        final View view = getLayoutInflater().inflate(R.layout.main_activity, null, false);
        // Идентификатор вью, проверяемой в данный момент; используется в сообщении об ошибке
        int missingId = R.id.container;
        // missingId is moved to the next id before each lookup, so any null falls out of the
        // nested ifs to the throw at the end with the first absent id. For example, if the
        // container and content layout are found but the toolbar is not, the message names
        // toolbar.
        if ((FrameLayout) F5.a_2.i(view, R.id.container) != null) {
            final DrawerLayout drawerLayout = (DrawerLayout) view;
            missingId = R.id.main_content_layout;
            final ConstraintLayout contentLayout = (ConstraintLayout) F5.a_2.i(view, R.id.main_content_layout);
            if (contentLayout != null) {
                missingId = R.id.toolbar;
                if ((InsetsToolBar) F5.a_2.i(view, R.id.toolbar) != null) {
                    this.binding = new DataHolder(drawerLayout, contentLayout, 21, false);
                    setContentView(drawerLayout);
                    final DataHolder binding_final_man = this.binding;
                    if (binding_final_man == null) {
                        i.l("binding");
                        throw null;
                    }
                    InsetsUtils.applyInsetsDefault((ConstraintLayout) binding_final_man.secondary, false, false, false, true, 7);

                    // initViews finds its views with findViewById, so it has to run after
                    // setContentView has attached the drawer hierarchy.
                    initViews();

                    // A recreated activity skips this, so a second StatusFragment is not added on
                    // each configuration change.
                    if (savedInstanceState == null) {
                        LOG4.trace("Create main fragment");
                        final FragmentManager fragmentManager = t();
                        final h0.a_2 fragmentTransaction = new h0.a_2(fragmentManager);
                        fragmentTransaction.i(R.id.container, new StatusFragment(), null, 1);
                        fragmentTransaction.f();
                    }
                    // The extras' UpgradeSoftWork.ACTION string and the show-upgrades action are
                    // passed to i.a. UpgradeSoftWork is enqueued with that action only when the
                    // call returns true, and no extras or another action does nothing.
                    final Bundle extras = getIntent().getExtras();
                    if (extras != null) {
                        final String action = extras.getString("UpgradeSoftWork.ACTION");
                        if (i.a(action, "UpgradeSoftWork.SHOW_UPGRADES_ACTION")) {
                            UpgradeSoftWork.enqueue(getApplicationContext(), "UpgradeSoftWork.SHOW_UPGRADES_ACTION");
                        }
                    }
                    return;
                }
            }
        }
        // Reached only when a lookup returned null. The resource name of the id still held in
        // missingId goes into the message.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Сработает после того, как пользователь разрешил или запретил доступ.
     * 
     * @param requestCode  The request code passed in {@link #requestPermissions(String[], int)}.
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link android.content.pm.PackageManager#PERMISSION_GRANTED}
     *                     or {@link android.content.pm.PackageManager#PERMISSION_DENIED}. Never null.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        i.f(permissions, "permissions");
        i.f(grantResults, "grantResults");
        // Only REQUEST_STORAGE_PERMISSION is routed to u_2.d, together with a DeferredTask and a
        // TaskDispatcher bound to this activity. Every other request code keeps the superclass
        // handling.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            u_2.d(this, permissions, new DeferredTask(0), new TaskDispatcher(5, this));
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}

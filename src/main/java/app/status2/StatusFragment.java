/*
 * Base fragment for the VPN status screen. F inflates the layout and builds the view binding, R
 * pulls its collaborators from the shared AppComponent, E inflates the options menu and L runs the
 * debug-menu actions. F must run before E, R or updateMenuVisibility, because each reads the
 * binding and getMainStatusBinding throws while it is null. N registers eventListener and
 * subscribes to the status store's events, and M disposes that subscription and unregisters the
 * listener, so the two stay paired. getController, getCore, getFeaturesPrefs and getStatusPrefs
 * throw rather than return null until R sets their fields.
 */
package app.status2;

import app.applock.AppLockController;
import app.axml.AppPrefs;
import app.axml.AuthorizationPolicy;
import app.callbacks.FragmentFunction;
import app.core.VpnController;
import app.databinding.RegistrationSmsBinding;
import di.AppComponent;
import app.rx.RxErrorConsumer;
import events.DebugRequestEvent;
import app.notification.ErrorNotification;
import app.proto.PathType;
import app.rx.ConsumerAdapter;
import app.ui.deferred.TracedFragment;
import insets.InsetsUtils;
import app.version.library.AppHolder;
import app.vpn.FeatureFlags;
import app.vpn.VpnCore;
import app.vpn.VpnStatusStore;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.nvs.MonitoringJournal;
import ru.meldator.vipnetandroidclient.R;

public abstract class StatusFragment extends TracedFragment {

    public static final Logger LOGGER = LoggerFactory.getLogger(StatusFragment.class);
    /**
     * The debug menu entry; it is null until E runs, and updateMenuVisibility allows for that.
     */
    public MenuItem menuItem;
    /**
     * Registered in N and unregistered in M through the same instance.
     */
    public final NotificationHandler eventListener = new NotificationHandler(this);
    public VpnStatusStore statusPrefs;
    public VpnController controller;
    public AuthorizationPolicy authorizationPolicy;
    public AppPrefs prefs;
    public FeatureFlags featuresPrefs;
    public VpnCore core;
    /**
     * Set in N, then disposed and cleared in M, so N and M are expected to alternate.
     */
    public io.reactivex.disposables.Disposable subscription;
    public AppLockController tunnelHolder;

    /**
     * Built in F; getMainStatusBinding throws while this is still null.
     */
    public RegistrationSmsBinding mainStatusBinding;

    @Override
    public final void E(Menu menu, MenuInflater inflater) {
        R4.i.f(menu, "menu");
        R4.i.f(inflater, "inflater");
        inflater.inflate(R.menu.menu_status, menu);
        menuItem = menu.findItem(R.id.debug_menu_item);
        ((BottomNavigationView) getMainStatusBinding().bottomNavigation).setOnNavigationItemSelectedListener(new NavigationItemListener(0, this));
        // Called here as well as in N because menuItem only exists once the menu is inflated.
        updateMenuVisibility();
    }

    @Override
    public final View F(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        R4.i.f(layoutInflater, "inflater");

        View inflate = layoutInflater.inflate(R.layout.fragment_status_dst, viewGroup, false);

        // missingId always names the view being looked up next, so the exception below reports the
        // first required view that is absent. For example, if main_button is missing, the message
        // names main_button.
        int missingId = R.id.bottom_navigation;
        BottomNavigationView bottomNavigationView = (BottomNavigationView) F5.a_2.i(inflate, R.id.bottom_navigation);
        if (bottomNavigationView != null) {
            // These three lookups are not null-checked, so their absence does not abort inflation.
            ConstraintLayout bottomNextPanel = (ConstraintLayout) F5.a_2.i(inflate, R.id.bottom_next_panel);
            ConstraintLayout connectButtonLayout = (ConstraintLayout) F5.a_2.i(inflate, R.id.connect_button_layout);
            Space space = (Space) F5.a_2.i(inflate, R.id.connect_space);
            missingId = R.id.connection_layout;
            // connection_layout must be present, but it is not kept in the binding.
            if (((ConstraintLayout) F5.a_2.i(inflate, R.id.connection_layout)) != null) {
                missingId = R.id.coord_progress;
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) F5.a_2.i(inflate, R.id.coord_progress);
                if (coordinatorLayout != null) {
                    missingId = R.id.debug_info;
                    RecyclerView recyclerView = (RecyclerView) F5.a_2.i(inflate, R.id.debug_info);
                    if (recyclerView != null) {
                        missingId = R.id.main_button;
                        MaterialButton materialButton = (MaterialButton) F5.a_2.i(inflate, R.id.main_button);
                        if (materialButton != null) {
                            missingId = R.id.main_image;
                            ImageView imageView = (ImageView) F5.a_2.i(inflate, R.id.main_image);
                            if (imageView != null) {
                                missingId = R.id.text_main;
                                TextView textView = (TextView) F5.a_2.i(inflate, R.id.text_main);
                                if (textView != null) {
                                    // The binding is created only when every checked lookup found
                                    // its view.
                                    this.mainStatusBinding = new RegistrationSmsBinding(inflate, bottomNavigationView, coordinatorLayout, recyclerView, inflate, materialButton, imageView, textView);
                                    a0();
                                    View root = (View) getMainStatusBinding().root;
                                    R4.i.e(root, "getRoot(...)");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the checked lookups returned null; getResourceName turns the id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean L(MenuItem menuItem) {
        R4.i.f(menuItem, "item");
        // Only the debug item does any work, but the method returns true for every item, handled
        // or not.
        if (menuItem.getItemId() == R.id.debug_menu_item) {
            Toast.makeText(m(), R.string.vpn_status_auto_connect_enabled, Toast.LENGTH_SHORT).show();
            // After the toast and the DebugRequestEvent post, the code logs the core's traffic
            // restrictions, dumps the monitoring journal, logs the profile path and
            // configurations, and then forces a transport connection, in that order.
            b4.c_2.c().f(new DebugRequestEvent());
            Logger logger = LogHolder.logger;
            W();
            VpnCore core = getCore();
            String restrictions = "RESTRICTIONS = " + core.getUserTrafficRestrictions();
            Logger infoLogger = LogHolder.logger;
            infoLogger.info(restrictions);
            MonitoringJournal.INSTANCE.dump();

            String profilePath = "PROFILE_PATH = " + core.getDynPath().resolvePath(PathType.Profile);
            infoLogger.info(profilePath);
            String configurations = "CONFIGURATIONS = " + core.getProfiles().getProfiles();
            infoLogger.info(configurations);
            core.forceTransportConnection();
        }
        return true;
    }

    @Override
    public void M() {
        // Disposes and nulls the subscription, then unregisters the listener, and calls super
        // last, which undoes N in reverse order.
        InsetsUtils.dispose(this.subscription);
        this.subscription = null;
        b4.c_2.c().n(this.eventListener);
        super.M();
    }

    @Override
    public void N() {
        super.N();
        // The ERROR notification is cancelled on every N.
        ErrorNotification.ERROR.cancel(m());
        b4.c_2.c().k(1, this.eventListener, true);
        // Status events are serialized and shared before being observed on the scheduler from
        // e4.b.a(); errors go to RxErrorConsumer(5).
        this.subscription = getStatusPrefs().statusEvents.serialize().share().observeOn(e4.b.a()).subscribe(new ConsumerAdapter(29, new FragmentFunction(15, this)), new RxErrorConsumer(5));
        // Re-applies visibility so the debug flag is read again on each N.
        updateMenuVisibility();
    }

    public final void updateMenuVisibility() {
        boolean isDebugMode = getFeaturesPrefs().isDebugMode();
        MenuItem debugItem = this.menuItem;
        if (debugItem != null) {
            debugItem.setVisible(isDebugMode);
        }
        ((BottomNavigationView) getMainStatusBinding().bottomNavigation).setSelectedItemId(R.id.item_connection);
        // The bottom navigation is shown only in debug mode and in portrait orientation
        int visibility;
        if (getFeaturesPrefs().isDebugMode()) {
            Context context = k();
            // 0 is View.VISIBLE, and only the portrait path keeps it. A null context counts as not
            // portrait and gives 8, View.GONE.
            visibility = 0;
            boolean portrait = context != null && context.getResources().getConfiguration().orientation == 1;
            if (portrait) {
                MenuItem profilesItem = ((BottomNavigationView) getMainStatusBinding().bottomNavigation).getMenu().findItem(R.id.item_profiles);
                if (profilesItem != null) {
                    // The profiles tab is shown only when profilesMode is true; unset means
                    // hidden.
                    profilesItem.setVisible(getFeaturesPrefs().prefs.getBoolean("profilesMode", false));
                }
            } else {
                visibility = 8;
            }
        } else {
            visibility = 8;
        }
        ((BottomNavigationView) getMainStatusBinding().bottomNavigation).setVisibility(visibility);
    }

    /**
     * If R has not set the field, this getter calls R4.i.l with the field name and then executes
     * throw null, so it never returns null; the three getters below follow the same pattern.
     */
    public final VpnController getController() {
        VpnController vpnController = this.controller;
        if (vpnController != null) {
            return vpnController;
        }
        R4.i.l("controller");
        throw null;
    }

    public final VpnCore getCore() {
        VpnCore vpnCore = this.core;
        if (vpnCore != null) {
            return vpnCore;
        }
        R4.i.l("core");
        throw null;
    }

    public final FeatureFlags getFeaturesPrefs() {
        FeatureFlags flags = this.featuresPrefs;
        if (flags != null) {
            return flags;
        }
        R4.i.l("featuresPrefs");
        throw null;
    }

    public final RegistrationSmsBinding getMainStatusBinding() {
        RegistrationSmsBinding binding = this.mainStatusBinding;
        if (binding != null) {
            return binding;
        }
        R4.i.l("mainStatusBinding");
        throw null;
    }

    /** The status screen's views (getMainStatusBinding under the name StatusFragment2 uses). */
    public final RegistrationSmsBinding getBinding() {
        return getMainStatusBinding();
    }

    public final VpnStatusStore getStatusPrefs() {
        VpnStatusStore store = this.statusPrefs;
        if (store != null) {
            return store;
        }
        R4.i.l("statusPrefs");
        throw null;
    }

    @Override
    public void R(View view, Bundle bundle) {
        R4.i.f(view, "view");
        // ensureInitialized runs before any provider is read, since every field below comes from
        // the component.
        AppComponent ware = AppHolder.getSharedStore().component;
        ware.ensureInitialized();
        // authorizationPolicy, controller, prefs and tunnelHolder pass through l4.n_2.f before
        // being stored; featuresPrefs, statusPrefs and core are stored directly.
        AuthorizationPolicy policy = (AuthorizationPolicy) ware.authorizationPolicyProvider.get();
        l4.n_2.f(policy);
        this.authorizationPolicy = policy;
        VpnController vpnController = ware.vpnController();
        l4.n_2.f(vpnController);
        this.controller = vpnController;
        this.featuresPrefs = ware.featuresPrefs();
        AppPrefs appPrefs = ware.appPrefs();
        l4.n_2.f(appPrefs);
        this.prefs = appPrefs;
        this.statusPrefs = ware.statusPrefs();
        this.core = ware.core();

        AppLockController lockController = ware.appLockController();
        l4.n_2.f(lockController);
        this.tunnelHolder = lockController;
        // Reads the binding, so F must already have run.
        View rootLayout = (View) getMainStatusBinding().rootLayout;
        R4.i.e(rootLayout, "rootLayout");
        InsetsUtils.applyInsets(rootLayout, true, true, false, false, 12);
    }
}

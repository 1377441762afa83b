/*
 * Hosts the debug screen: onCreate takes its services from the shared app component, inflates a
 * tabs-and-pager layout, fills the pager from a DebugFragmentStateAdapter, links the tabs to the
 * pages and, on a fresh start, passes the launch intent to handleIntent. handleIntent walks the
 * intent's action string entry by entry: STOP calls stopVpn on the controller, and POLICIES may
 * check a recovery password and then selects the last tab. onNewIntent sends later intents down
 * the same path, so the controller and binding set in onCreate must exist before any intent is
 * handled.
 */
package ru.meldator.vipnetandroidclient.ui.debug;

import R4.i;
import R4.q_2;

import Z4.d_2;

import app.applock.AppLockController;
import app.auth.RecoveryPasswordChecker;
import app.ui.deferred.UpdateBaseActivity;
import app.lock.CallbackAdapter;
import app.core.VpnController;
import app.debug.ActionClickListener2;
import app.debug.DebugActivityValueProvider;
import app.debug.DebugFragmentStateAdapter;
import app.debug.SettingsHost;
import di.AppComponent;
import app.dispatch.PreferenceWriter;
import app.version.library.AppHolder;
import insets.InsetsUtils;
import app.launch.RegistrationPhoneBinding;
import app.policies.UpdateViewModel;
import app.update.AppUpdateManager;
import app.vpn.AppDirectories;
import app.vpn.VpnCore;
import app.vpn.VpnStatusStore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import l4.n_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

import v2.j_2;
import v2.k_2;
import ru.meldator.vipnetandroidclient.R;

public final class DebugActivity extends UpdateBaseActivity implements SettingsHost {
    public static final Logger LOG = LoggerFactory.getLogger(DebugActivity.class);

    /**
     * Set once in onCreate and given to the pager before the tabs are linked to it.
     */
    public DebugFragmentStateAdapter pagerAdapter;
    /**
     * Holds the root, content, pager, tab and toolbar views; its fields (context, payload,
     * session, toolbar) are read back with casts, so they must keep the types onCreate passed in.
     */
    public RegistrationPhoneBinding binding;

    public VpnCore core;

    /**
     * Null until onCreate assigns it; a STOP entry handled before then ends in the
     * NullPointerException from throw null.
     */
    public VpnController controller;

    /**
     * Filled in onCreate from the component's statusStoreProvider.
     */
    public VpnStatusStore statusPrefs;
    /**
     * Built at construction with three DebugActivityValueProvider instances over this activity,
     * tagged 1, 0 and 2; a POLICIES entry with a parameter calls getValue on it and discards the
     * result.
     */
    public final PreferenceWriter viewModel = new PreferenceWriter(q_2.a(UpdateViewModel.class), new DebugActivityValueProvider(this, 1), new DebugActivityValueProvider(this, 0), new DebugActivityValueProvider(this, 2));

    /**
     * A null intent or an intent with no action does nothing.
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) return;

        String actions = intent.getAction();
        if (actions == null) return;

        LOG.debug("ACTIONS: " + actions);
        // The loop runs once per element returned for the action string, so one intent can carry
        // several entries; each entry's parts give the name at index 0 and the parameter, if any,
        // at index 1.
        for (String action : d_2.X(actions, new String[]{ ","}, 0, 6)) {
            List<String> actionParts = d_2.X(action, new String[]{":"}, 0, 6);
            String actionName = actionParts.get(0);
            // With a single part the parameter is null, so a bare POLICIES entry skips the
            // password check but still selects the tab.
            String actionParam = actionParts.size() > 1 ? actionParts.get(1) : null;
            // Names other than STOP and POLICIES match neither branch and are ignored.
            if (i.a(actionName, "STOP")) {
                VpnController controllerToControl = controller;
                if (controllerToControl == null) {
                    i.l("controller");
                    throw null;
                }
                controllerToControl.stopVpn();
            } else if (i.a(actionName, "POLICIES")) {
                if (actionParam != null) {
                    // The result of getValue is not used.
                    viewModel.getValue();
                    RecoveryPasswordChecker authorizationController = CaltaLioClientApp.getInstance().getPoliciesAuthorizationController();
                    i.e(authorizationController, "getPoliciesAuthorizationController(...)");
                    authorizationController.verifyRecoveryPassword(actionParam);
                }
                // Any failure while selecting the tab is logged and closes the activity instead of
                // propagating out of handleIntent.
                try
                {
                    // Select last tab to open policies tab
                    TabLayout tabLayout = (TabLayout) binding.session;
                    // The index is the tab count minus one, the last tab; with no tabs it is -1,
                    // getTabAt returns null and nothing is selected.
                    TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getTabCount() - 1);
                    if (tab != null) {
                        TabLayout parent = tab.parent;
                        // A tab with no parent throws here, and the catch below turns that into
                        // finish().
                        if (parent == null) {
                            throw new IllegalArgumentException("Tab not attached to a TabLayout");
                        }
                        parent.selectTab(tab, true);
                    }
                } catch (Exception e) {
                    LOG.error("Cannot select policies tab", e);
                    finish();
                }
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intentNew) {
        i.f(intentNew, "intent");
        // Unlike onCreate there is no saved-state check, so every new intent delivered to the
        // running activity is handled.
        super.onNewIntent(intentNew);
        handleIntent(intentNew);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All services come from the shared component; these assignments must finish before
        // handleIntent at the end of onCreate, which reads controller.
        AppComponent component = AppHolder.getSharedStore().component;
        AppLockController lockController = component.appLockController();
        n_2.f(lockController);
        appLockController = lockController;
        workspace = component.workspace();
        sessionStore = component.sessionStore();
        accountStore = component.featureFlags();
        AppUpdateManager updateManager = component.appUpdateManager();
        n_2.f(updateManager);
        inAppUpdateManager = updateManager;
        core = component.vpnCore();
        statusPrefs = component.statusStoreProvider.get();
        VpnController vpnController = component.vpnController();
        n_2.f(vpnController);
        controller = vpnController;
        n_2.f(component.crashReporter());

        // Inflated without a parent; the required children are checked in turn and missingId
        // always holds the ID being checked, so the exception at the end names the first absent
        // view.
        View view = getLayoutInflater().inflate(R.layout.debug_tabs_activity, null, false);
        FrameLayout root = (FrameLayout) view;
        int missingId = R.id.layout_content;
        ConstraintLayout content = (ConstraintLayout) F5.a_2.i(view, R.id.layout_content);
        if (content != null) {
            missingId = R.id.pager;
            ViewPager2 pager = (ViewPager2) F5.a_2.i(view, R.id.pager);
            if (pager != null) {
                missingId = R.id.tabs;
                TabLayout tabs = (TabLayout) F5.a_2.i(view, R.id.tabs);
                if (tabs != null) {
                    missingId = R.id.toolbar;
                    InsetsToolBar toolbar = (InsetsToolBar) F5.a_2.i(view, R.id.toolbar);
                    if (toolbar != null) {
                        missingId = R.id.welcome_text;
                        // welcome_text must exist for the layout to be accepted, though it is not
                        // kept in the binding.
                        if ((TextView) F5.a_2.i(view, R.id.welcome_text) != null) {
                            binding = new RegistrationPhoneBinding(root, content, pager, tabs, toolbar);
                            setContentView(root);
                            InsetsUtils.unifyInsets((ConstraintLayout) binding.context, true, true, false, true, 4);
                            InsetsUtils.unifyInsets((ViewPager2) binding.payload, true, true, false, false, 12);

                            // The adapter must be on the pager before the linking below, which
                            // reads it back and throws if it is null.
                            pagerAdapter = new DebugFragmentStateAdapter(this);
                            ((ViewPager2) binding.payload).setAdapter(pagerAdapter);

                            // Attach the tabs to the pager
                            TabLayout tabLayout = (TabLayout) binding.session;
                            ViewPager2 viewPager = (ViewPager2) binding.payload;
                            // The e flag marks this object as attached; a second attach throws,
                            // and an adapter-less pager throws as well.
                            k_2 mediator = new k_2(tabLayout, viewPager, new CallbackAdapter(10, this));
                            if (mediator.e) {
                                throw new IllegalStateException("TabLayoutMediator is already attached");
                            }
                            if ((mediator.d = viewPager.getAdapter()) == null) {
                                throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
                            }
                            mediator.e = true;
                            // Callbacks are registered in both directions: one on the pager built
                            // from the tab layout, one on the tab layout built from the pager.
                            viewPager.registerOnPageChangeCallback(new v2.i(tabLayout));
                            j_2 tabSelectedListener = new j_2(viewPager);
                            tabLayout.addOnTabSelectedListener(tabSelectedListener);
                            // An observer on the adapter lets later data changes reach the linking
                            // object.
                            mediator.d.registerAdapterDataObserver(new J0.c_2(2, mediator));
                            mediator.a();
                            // Moves the tab indicator to the pager's current item at once.
                            tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0.0F, true, true);

                            ((InsetsToolBar) binding.toolbar).setNavigationOnClickListener(new ActionClickListener2(3, this));
                            // Only on a fresh start; after recreation the launch intent is not
                            // replayed, so a STOP is not repeated on a rotation.
                            if (savedInstanceState == null) {
                                handleIntent(getIntent());
                            }
                            return;
                        }
                    }
                }
            }
        }
        // Reached when any required view is absent; the message gives the resource name of the
        // first one missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /** The app's folders and files, which the debug menu shows. */
    public final AppDirectories getDirectories() {
        // Each call goes to the component's provider; nothing is kept in this activity.
        return AppHolder.getSharedStore().component.appDirectoriesProvider.get();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Assumes the application object is CaltaLioClientApp; the cast throws otherwise.
        CaltaLioClientApp app = (CaltaLioClientApp) getApplicationContext();
        // Reports this activity to the app's tracker under the tag DebugActivity after the base
        // teardown.
        app.activityTracker.onActivityDestroyed(this, "DebugActivity");
    }
}

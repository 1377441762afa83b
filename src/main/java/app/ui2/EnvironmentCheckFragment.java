/*
 * Drives the environment-check screen. The constructor sets up access to an EnvironmentViewModel,
 * F inflates the layout into a CachedPrefs binding, and R fills in the managers, listeners and the
 * RegulationsState list adapter. updateButton runs from N and on each RegulationsFinishedEvent; it
 * sets the action button from the static RegulationsState.registered flag and then rebinds the
 * list. When registrationEnabledPref is on, R routes the view model's liveData into
 * onCheckSumCalculated and starts LaunchStartupTask. The binding, dstManager, featuresPrefs and
 * adapter fields stay null until F and R assign them, and each read in R and updateButton calls
 * i.l and throws while the field is still null.
 */
package app.ui2;

import kotlin.reflect.KClass;
import R4.i;
import R4.q_2;

import a5.v_2;

import A3.b;

import F5.a_2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.C_2;
import androidx.lifecycle.P_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import di.AppComponent;
import app.core.ProfileManager;
import app.dispatch.CachedPrefs;
import app.ui.deferred.ErrorNotification;
import events.DstInstalledEvent;
import insets.InsetsUtils;
import app.lambdas.OrderRewriter;
import app.observers.ObserverLambda;
import app.regulations.RegulationsFinishedEvent;
import app.regulations.RegulationsState;
import app.ui.MultiTypeAdapter;
import app.version.library.AppHolder;
import app.vpn.FeatureFlags;

import b4.c_2;

import com.google.android.material.button.MaterialButton;

import h0.a0_2;
import h0.y_2;

import l4.n_2;

import java.util.ArrayList;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.dst.ap.PrivilegeLevel;
import ru.meldator.vipnetandroidclient.core.ProfileInformation;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

import u0.G_2;
import app.coordinators.OnHostItemClickListener;
import ru.meldator.vipnetandroidclient.R;

public final class EnvironmentCheckFragment extends y_2 {
    public static final Logger logger = LoggerFactory.getLogger(EnvironmentCheckFragment.class);
    /**
     * Set by F. Its helper, store, memory, factory and loader fields hold the root, action button,
     * list, toolbar and content group, which later code casts back to those types.
     */
    public CachedPrefs binding;
    public ProfileManager dstManager;
    public FeatureFlags featuresPrefs;
    public MultiTypeAdapter adapter;
    /**
     * Only ever set to true, in R, when the profile's privilege level is MIN; only then does the
     * adapter list keep ENVIRONMENT_CHECK.
     */
    public boolean minPrivilege;
    public final b viewModel;

    /**
     * Builds b from the EnvironmentViewModel class and three ViewModelSource instances on this
     * fragment, modes 0, 1 and 2, passing mode 2 before mode 1. R and the observer setup read the
     * model through viewModel.getValue().
     */
    public EnvironmentCheckFragment() {
        KClass viewModelClass = q_2.a(EnvironmentViewModel.class);
        ViewModelSource storeProducer = new ViewModelSource(this, 0);
        ViewModelSource extrasProducer = new ViewModelSource(this, 1);
        ViewModelSource factoryProducer = new ViewModelSource(this, 2);
        this.viewModel = new b(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final void C(Context context) {
        i.f(context, "context");
        // super.C runs first, so the base class handles the context even when the check below then
        // throws.
        super.C(context);
        // The host context must implement OnHostItemClickListener, otherwise this throws a RuntimeException.
        if (!(context instanceof OnHostItemClickListener)) {
            throw new RuntimeException(context + " must implement OnHostItemClickListener");
        }
        OnHostItemClickListener crashReporter = (OnHostItemClickListener) context;
    }

    @Override
    public final View F(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        i.f(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.security_environment_check, viewGroup, false);
        int id = R.id.check_sum_hint;
        TextView checkSumHint = (TextView) a_2.i(inflate, id);
        if(checkSumHint != null){
            id = R.id.check_sum_text;
            TextView checkSumText2 = (TextView) a_2.i(inflate, id);
            if(checkSumText2 != null){
                id = R.id.check_content_group;
                Group content_group = (Group) a_2.i(inflate, id);
                if(content_group != null){
                    id = R.id.questions_action_button;
                    MaterialButton action_button = (MaterialButton) a_2.i(inflate, id);
                    if(action_button != null){
                        id = R.id.questions_list;
                        RecyclerView questions_list = (RecyclerView) a_2.i(inflate, id);
                        if(questions_list != null){
                            id = R.id.questions_list_footer;
                            ConstraintLayout questions_list_footer = (ConstraintLayout) a_2.i(inflate, id);
                            if(questions_list_footer != null){
                                // The root view itself is the ConstraintLayout that is stored as
                                // helper and returned.
                                ConstraintLayout helper = (ConstraintLayout) inflate;
                                id = R.id.toolbar;
                                InsetsToolBar toolbar = (InsetsToolBar) a_2.i(inflate, id);
                                if(toolbar != null){
                                    this.binding = new CachedPrefs(helper, checkSumHint, content_group, action_button, questions_list, questions_list_footer, toolbar, 9);
                                    i.e(helper, "getRoot(...)");
                                    return helper;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void I() {
        // Sets H_3 and reports the screen as opened under the simple class name
        // "EnvironmentCheckFragment".
        this.H_3 = true;
        CaltaLioClientApp.from(m()).onScreenOpened(this, EnvironmentCheckFragment.class.getSimpleName());
    }

    @Override
    public final void M() {
        // Calls n with this on the c_2.c() instance; N makes the k call with this on the same
        // instance.
        c_2.c().n(this);
        this.H_3 = true;
    }

    @Override
    public final void N() {
        this.H_3 = true;
        // updateButton needs both binding and adapter, so N must not run before F and R have
        // assigned them. The button is refreshed before k is called.
        updateButton();
        c_2.c().k(0, this, false);
    }

    @Override
    public final void R(View view, Bundle bundle) {
        i.f(view, "view");
        AppComponent component = AppHolder.getSharedStore().component;
        // dstManager and featuresPrefs come from the shared AppComponent, not from the host
        // context.
        ProfileManager profileManager = (ProfileManager) component.dstManagerProvider.get();
        n_2.f(profileManager);
        this.dstManager = profileManager;
        this.featuresPrefs = component.featureFlags();
        CachedPrefs cachedPrefs = this.binding;
        if (cachedPrefs == null) {
            i.l("binding");
            throw null;
        }
        ConstraintLayout root = (ConstraintLayout) cachedPrefs.helper;
        InsetsUtils.applyInsets(root, true, true, false, true, 4);
        CachedPrefs cachedPrefs2 = this.binding;
        if (cachedPrefs2 == null) {
            i.l("binding");
            throw null;
        }
        // ClickHandler mode 0 handles the toolbar's navigation button; mode 1 below handles the
        // action button.
        ClickHandler listener = new ClickHandler(this, 0);
        ((InsetsToolBar)cachedPrefs2.factory).setNavigationOnClickListener(listener);
        CachedPrefs cachedPrefs3 = this.binding;
        if (cachedPrefs3 == null) {
            i.l("binding");
            throw null;
        }
        // Orientation 1 is vertical, and the list is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(W(), 1, false);
        ((RecyclerView) cachedPrefs3.memory).setLayoutManager(linearLayoutManager);
        ProfileManager profileManager2 = this.dstManager;
        if (profileManager2 == null) {
            i.l("dstManager");
            throw null;
        }
        ProfileInformation profileInformation = profileManager2.profile;
        // A null profile or any level other than MIN leaves minPrivilege false, so the
        // environment-check row is dropped from the list.
        if (profileInformation != null && profileInformation.getPrivilegeLevel() == PrivilegeLevel.MIN) {
            this.minPrivilege = true;
        }
        Context context = m();
        boolean z2 = this.minPrivilege;
        RegulationsState state = RegulationsState.ENVIRONMENT_CHECK;
        // The list is copied into an ArrayList because remove on the fixed-size list from
        // Arrays.asList would throw UnsupportedOperationException.
        ArrayList list = new ArrayList(Arrays.asList((RegulationsState.ALL)));
        if (!z2) {
            list.remove(RegulationsState.ENVIRONMENT_CHECK);
        }
        MultiTypeAdapter adapter = new MultiTypeAdapter(context, list);
        this.adapter = adapter;
        CachedPrefs cachedPrefs4 = this.binding;
        if (cachedPrefs4 == null) {
            i.l("binding");
            throw null;
        }
        ((RecyclerView)cachedPrefs4.memory).setAdapter(adapter);
        CachedPrefs cachedPrefs5 = this.binding;
        if (cachedPrefs5 == null) {
            i.l("binding");
            throw null;
        }
        ((RecyclerView)cachedPrefs5.memory).setHasFixedSize(true);
        CachedPrefs cachedPrefs6 = this.binding;
        if (cachedPrefs6 == null) {
            i.l("binding");
            throw null;
        }
        ClickHandler listener2 = new ClickHandler(this, 1);
        ((MaterialButton) cachedPrefs6.store).setOnClickListener(listener2);
        FeatureFlags featureFlags = this.featuresPrefs;
        if (featureFlags == null) {
            i.l("featuresPrefs");
            throw null;
        }
        // The preference defaults to false, so without it onCheckSumCalculated is never wired up
        // and no task is started.
        if (featureFlags.prefs.getBoolean("registrationEnabledPref", false)) {
            C_2 liveData = ((EnvironmentViewModel)this.viewModel.getValue()).liveData;
            a0_2 me = this.s();
            // The observer is tied to s(). Each value goes through ObserverLambda kind 6 and
            // OrderRewriter to onCheckSumCalculated.
            OrderRewriter aToLambda = new OrderRewriter(1, this, EnvironmentCheckFragment.class, "onCheckSumCalculated", "onCheckSumCalculated(Ljava/lang/String;)V", 0, 4);
            liveData.e(me, new ObserverLambda(6, aToLambda));
            EnvironmentViewModel value = (EnvironmentViewModel)this.viewModel.getValue();
            Context context1 = W();
            // Starts LaunchStartupTask with the fragment's context and the same view model, via
            // v_2.m on P_2.g(value).
            v_2.m(P_2.g(value), null, null, new LaunchStartupTask(context1, value, null), 3);
        }
    }

    /**
     * When registered, the button shows environment_check_passed and is disabled; otherwise it
     * shows environment_check_run and is enabled. Afterwards the adapter is notified in both
     * cases, so every row rebinds.
     */
    public final void updateButton() {
        if (RegulationsState.registered) {
            CachedPrefs cachedPrefs = this.binding;
            if (cachedPrefs == null) {
                i.l("binding");
                throw null;
            }
            ((MaterialButton) cachedPrefs.store).setText(r(R.string.environment_check_passed));
            CachedPrefs cachedPrefs2 = this.binding;
            if (cachedPrefs2 == null) {
                i.l("binding");
                throw null;
            }
            ((MaterialButton)cachedPrefs2.store).setEnabled(false);
        } else {
            CachedPrefs cachedPrefs3 = this.binding;
            if (cachedPrefs3 == null) {
                i.l("binding");
                throw null;
            }
            ((MaterialButton) cachedPrefs3.store).setText(r(R.string.environment_check_run));
            CachedPrefs cachedPrefs4 = this.binding;
            if (cachedPrefs4 == null) {
                i.l("binding");
                throw null;
            }
            ((MaterialButton)cachedPrefs4.store).setEnabled(true);
        }
        MultiTypeAdapter adapter = this.adapter;
        if (adapter == null) {
            i.l("adapter");
            throw null;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Acts only when the event carries an ErrorNotification; a null or other notification makes
     * this a no-op. It logs the source and message, then shows the notification with k(). It then
     * calls l with DstInstalledEvent.class and b with the event on c_2.c(), and ignores an
     * EventBusException from b, so the handler returns normally.
     */
    public final void onEvent(DstInstalledEvent dstInstalledEvent) {
        i.f(dstInstalledEvent, "event");
        ErrorNotification notification = dstInstalledEvent.notification;
        ErrorNotification errorNotification2;
        if (notification instanceof ErrorNotification) {
            errorNotification2 = (ErrorNotification)notification;
        } else {
            errorNotification2 = null;
        }
        if (errorNotification2 != null) {
            logger.debug("ErrorNotification received: {} → ({}, {})", new Object[]{dstInstalledEvent.source, dstInstalledEvent.message, ErrorNotification.class.getName()});
            errorNotification2.show(k());
            c_2.c().l(DstInstalledEvent.class);
            try {
                c_2.c().b(dstInstalledEvent);
            } catch (de.greenrobot.event.EventBusException unused) {
            }
        }
    }

    /** Shows the APK checksum the view model computed, with its hint and group. */
    public final void onCheckSumCalculated(String checkSum) {
        // Does nothing when no view or binding exists, so a value delivered while the view is
        // absent changes nothing.
        View view = getView();
        if (view == null || this.binding == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.check_sum_text)).setText(checkSum);
        ((Group) this.binding.loader).setVisibility(0);
    }

    /**
     * Re-reads RegulationsState.registered through updateButton each time a
     * RegulationsFinishedEvent arrives.
     */
    public final void onEventMainThread(RegulationsFinishedEvent regulationsFinishedEvent) {
        logger.trace("RoutineControlEvent received");
        updateButton();
    }
}

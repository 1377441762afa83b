package app.policies;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.C_2;

import app.auth.RecoveryPasswordChecker;
import app.debug.NumericInputFragment;
import di.AppComponent;
import app.dispatch.CachedPrefs;
import app.dispatch.PreferenceWriter;
import app.lock.CallbackAdapter;
import app.policy2.ConfigLoader;
import app.policy2.ConfigurationInfo;
import app.startup2.AppBootstrap;
import app.version.library.AppHolder;
import eldatra.AdkObserverAdapter;

import h0.K_2;
import h0.a0_2;

import com.google.android.material.button.MaterialButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.Utils;

public final class PoliciesAuthorizationFragment extends NumericInputFragment {
    public static final Logger LOGGER = LoggerFactory.getLogger(PoliciesAuthorizationFragment.class);
    public static final Logger logger5 = LOGGER;
    /**
     * Set by F; every reader throws when it is still null, so F must have run first.
     */
    public CachedPrefs binding;
    /**
     * Non-null while the dialog from DispatchingLambda kind 0 is held; null lets the next true
     * value create a new one.
     */
    public AdminPasswordDialog applyChangesDialog;
    public InstallDialog installApkDialog;
    public RecoveryPasswordChecker policiesAuthorizationController;
    /**
     * Set by N and cleared by M; null when no subscription is active.
     */
    public io.reactivex.disposables.Disposable subscription;
    /**
     * The document and file chooser launchers use K_2(3), and the certificate and key launchers
     * use K_2(2); each result goes to the FileOpenCallback index given in the constructor.
     */
    public final h0.r_2 certificatePickerLauncher;
    public final h0.r_2 keyPickerLauncher;
    public final h0.r_2 documentPickerLauncher;
    public final h0.r_2 fileChooserLauncher;
    public final PreferenceWriter viewModel;

    /**
     * Creates the lazy view model and registers the activity result launchers.
     */
    public PoliciesAuthorizationFragment() {
        // The three sources read V().i(), V().h() and V().g() for indexes 0, 1 and 2. They are
        // passed in the order 0, 2, 1, so PreferenceWriter receives the g() source before the h()
        // source.
        kotlin.reflect.KClass viewModelClass = R4.q_2.a(UpdateViewModel.class);
        ActivityViewModelSource viewModelProvider = new ActivityViewModelSource(this, 0);
        ActivityViewModelSource viewModelProvider2 = new ActivityViewModelSource(this, 1);
        ActivityViewModelSource viewModelProvider3 = new ActivityViewModelSource(this, 2);
        this.viewModel = new PreferenceWriter(viewModelClass, viewModelProvider, viewModelProvider3, viewModelProvider2);
        // Callback indexes 0 to 3 go to the document, file chooser, certificate and key launchers,
        // in that order.
        this.documentPickerLauncher = (h0.r_2) U(new K_2(3), new FileOpenCallback(this, 0));
        this.fileChooserLauncher = (h0.r_2) U(new K_2(3), new FileOpenCallback(this, 1));
        this.certificatePickerLauncher = (h0.r_2) U(new K_2(2), new FileOpenCallback(this, 2));
        this.keyPickerLauncher = (h0.r_2) U(new K_2(2), new FileOpenCallback(this, 3));
    }

    /**
     * Inflates the layout for this fragment and binds its views.
     */
    @Override
    public final View F(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        R4.i.f(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.debug_policies_authorization, viewGroup, false);
        // id is set before each lookup, so when a lookup gives null the nested checks fall through
        // and id names that view in the exception. Views that are only checked, such as the cards,
        // must exist but are not kept.
        int id = R.id.apply_changes_passwd;
        if (((TextView) F5.a_2.i(inflate, R.id.apply_changes_passwd)) != null) {
            id = R.id.card_certs;
            if (((CardView) F5.a_2.i(inflate, R.id.card_certs)) != null) {
                id = R.id.card_password;
                if (((CardView) F5.a_2.i(inflate, R.id.card_password)) != null) {
                    id = R.id.install_policies_groupdesc;
                    if (((TextView) F5.a_2.i(inflate, R.id.install_policies_groupdesc)) != null) {
                        id = R.id.install_policies_scope;
                        TextView textView2 = (TextView) F5.a_2.i(inflate, R.id.install_policies_scope);
                        if (textView2 != null) {
                            id = R.id.install_policies_status;
                            TextView textView3 = (TextView) F5.a_2.i(inflate, R.id.install_policies_status);
                            if (textView3 != null) {
                                id = R.id.install_policy;
                                MaterialButton materialButton = (MaterialButton) F5.a_2.i(inflate, R.id.install_policy);
                                if (materialButton != null) {
                                    id = R.id.policies_apply_changes;
                                    MaterialButton materialButton2 = (MaterialButton) F5.a_2.i(inflate, R.id.policies_apply_changes);
                                    if (materialButton2 != null) {
                                        id = R.id.password_groupdesc;
                                        if (((TextView) F5.a_2.i(inflate, R.id.password_groupdesc)) != null) {
                                            id = R.id.password_recover;
                                            MaterialButton materialButton3 = (MaterialButton) F5.a_2.i(inflate, R.id.password_recover);
                                            if (materialButton3 != null) {
                                                id = R.id.scrollView;
                                                if (((ConstraintLayout) F5.a_2.i(inflate, R.id.scrollView)) != null) {
                                                    id = R.id.update_category_groupdesc;
                                                    TextView textView4 = (TextView) F5.a_2.i(inflate, R.id.update_category_groupdesc);
                                                    if (textView4 != null) {
                                                        this.binding = new CachedPrefs((LinearLayout) inflate, textView2, textView3, materialButton, materialButton2, materialButton3, textView4, 4);
                                                        LinearLayout linearLayout = (LinearLayout) inflate;
                                                        R4.i.e(linearLayout, "getRoot(...)");
                                                        return linearLayout;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a required view is missing. The message names that view's
        // resource; for example, if only the status text is absent, it names
        // install_policies_status.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Locks the policies authorization controller.
     */
    @Override
    public final void I() {
        H_3 = true;
        // This goes through the getter, so it throws if R has not yet stored the controller.
        getPoliciesAuthorizationController().setLocked(true);
    }

    /**
     * Disposes the authorization state subscription.
     */
    @Override
    public final void M() {
        H_3 = true;
        // The subscription is handed to g4.a_2.t and the field is cleared, so a later N starts
        // with a new one.
        g4.a_2.t(this.subscription);
        this.subscription = null;
    }

    /**
     * Refreshes the texts and subscribes to the authorization state.
     */
    @Override
    public final void N() {
        H_3 = true;
        // Texts are refreshed first, before any state arrives from the subscription.
        updateBindingTexts();
        RecoveryPasswordChecker policiesAuthController = getPoliciesAuthorizationController();
        // fromCallable runs BackgroundTask(0) once per subscription. combineLatest emits only
        // after both the login state subject and this observable have emitted, then again on each
        // new login state, paired with the same background value.
        io.reactivex.Observable observable = io.reactivex.Observable.fromCallable(new BackgroundTask(0, this));
        PolicyProxyFactory combiner = new PolicyProxyFactory(0, this);
        CallbackAdapter combineFunction = new CallbackAdapter(16, combiner);
        // Results are observed on e4.b.a() and drawn by StatusRenderer index 0; the subscription
        // is kept so M can end it.
        io.reactivex.Observable combined = io.reactivex.Observable.combineLatest(policiesAuthController.loginStateSubject, observable, combineFunction).observeOn(e4.b.a());
        StatusRenderer observer = new StatusRenderer(this, 0);
        this.subscription = combined.subscribe(new CallbackAdapter(17, observer));
    }

    /**
     * Wires the view model observers and the button listeners.
     */
    @Override
    public final void R(View view, Bundle bundle) {
        R4.i.f(view, "view");
        AppComponent component = AppHolder.getSharedStore().preferences;
        component.preparePolicies();
        component.prepareAuthorization();
        RecoveryPasswordChecker i = component.policiesAuthorizationController();
        l4.n_2.f(i);
        this.policiesAuthorizationController = i;
        C_2 loading = getViewModel().loading;
        a0_2 viewLifecycleOwner = s();
        // With kind 0, each loading value shows or hides the admin password dialog and refreshes
        // the texts.
        DispatchingLambda dispatchingLambda = new DispatchingLambda(1, this, PoliciesAuthorizationFragment.class, "showProgress", "showProgress(Z)V", 0, 0);
        loading.e(viewLifecycleOwner, new AdkObserverAdapter(3, dispatchingLambda));
        C_2 finished = getViewModel().finished;
        a0_2 viewLifecycleOwner2 = s();
        // With kind 1, each finished value shows or hides the install dialog.
        DispatchingLambda dispatchingLambda2 = new DispatchingLambda(1, this, PoliciesAuthorizationFragment.class, "showInstallProgress", "showInstallProgress(Z)V", 0, 1);
        finished.e(viewLifecycleOwner2, new AdkObserverAdapter(3, dispatchingLambda2));
        C_2 busy = getViewModel().busy;
        a0_2 viewLifecycleOwner3 = s();
        // busy is drawn by StatusRenderer index 1; PolicyDialogClickListener sets busy to false
        // when its dialog closes.
        StatusRenderer busyObserver = new StatusRenderer(this, 1);
        busy.e(viewLifecycleOwner3, new AdkObserverAdapter(3, busyObserver));
        C_2 message = getViewModel().message;
        a0_2 viewLifecycleOwner4 = s();
        // With kind 2, each non-empty message is toasted and then cleared in the view model.
        DispatchingLambda dispatchingLambda3 = new DispatchingLambda(1, this, PoliciesAuthorizationFragment.class, "showToast", "showToast(Ljava/lang/String;)V", 0, 2);
        message.e(viewLifecycleOwner4, new AdkObserverAdapter(3, dispatchingLambda3));
        // Each button field is read after its own null check; listeners 0, 1 and 2 go to the
        // helper, store and memory buttons.
        CachedPrefs cachedPrefs = this.binding;
        if (cachedPrefs == null) {
            R4.i.l("binding");
            throw null;
        }
        ((MaterialButton) cachedPrefs.helper).setOnClickListener(new ButtonClickListener(this, 0));
        CachedPrefs cachedPrefs2 = this.binding;
        if (cachedPrefs2 == null) {
            R4.i.l("binding");
            throw null;
        }
        ((MaterialButton) cachedPrefs2.store).setOnClickListener(new ButtonClickListener(this, 1));
        CachedPrefs cachedPrefs3 = this.binding;
        if (cachedPrefs3 == null) {
            R4.i.l("binding");
            throw null;
        }
        ((MaterialButton) cachedPrefs3.memory).setOnClickListener(new ButtonClickListener(this, 2));
        // Function to update the binding texts
        updateBindingTexts();
    }

    /**
     * Opens a file chooser through the file chooser launcher.
     */
    public final void openFileChooser() {
        Intent createGetContentIntent;
        // The chooser wraps the get-content intent with the apk file title. Its result goes to
        // fileChooserLauncher and FileOpenCallback index 1, and a missing chooser activity becomes
        // an IllegalStateException.
        createGetContentIntent = Utils.createGetContentIntent();
        Intent createChooser = Intent.createChooser(createGetContentIntent, r(R.string.choose_apk_file));
        try {
            this.fileChooserLauncher.a(createChooser);
        } catch (ActivityNotFoundException e) {
            throw new IllegalStateException("Can't find file chooser activity", e);
        }
    }

    /**
     * Opens a file chooser through the document picker launcher.
     */
    public final void openCertificateChooser() {
        Intent createGetContentIntent;
        // This uses the policy file title and documentPickerLauncher, so its result reaches
        // FileOpenCallback index 0, not the certificate launcher's callback.
        createGetContentIntent = Utils.createGetContentIntent();
        Intent createChooser = Intent.createChooser(createGetContentIntent, r(R.string.choose_policy_file));
        try {
            this.documentPickerLauncher.a(createChooser);
        } catch (ActivityNotFoundException e) {
            throw new IllegalStateException("Can't find file chooser activity", e);
        }
    }

    /**
     * @return the RecoveryPasswordChecker instance associated with this fragment.
     */
    public final RecoveryPasswordChecker getPoliciesAuthorizationController() {
        // Returns the stored controller; when R has not set it, the throw after R4.i.l ends the
        // call.
        RecoveryPasswordChecker recoveryPasswordChecker = this.policiesAuthorizationController;
        if (recoveryPasswordChecker != null) {
            return recoveryPasswordChecker;
        }
        R4.i.l("policiesAuthorizationController");
        throw null;
    }

    /**
     * the UpdateViewModel instance associated with this fragment.
     */
    public final UpdateViewModel getViewModel() {
        // Each call asks the PreferenceWriter for its value and casts it to UpdateViewModel.
        return (UpdateViewModel) this.viewModel.getValue();
    }

    /**
     * Updates the binding texts with the current default policy configuration ID and
     * the default policy configuration scope.
     */
    public final void updateBindingTexts() {
        // Called from R, from N and after each change in DispatchingLambda kind 0.
        AppBootstrap i = AppBootstrap.RETRY_POLICY.getInstance();
        CachedPrefs cachedPrefs = this.binding;
        if (cachedPrefs == null) {
            R4.i.l("binding");
            throw null;
        }
        // getClass on transport throws NullPointerException when transport is null; its result is
        // not used.
        i.transport.getClass();
        // current() is read twice, once for configId and again for scope, so each text reflects
        // the value at its own read.
        ConfigurationInfo b = ConfigLoader.defaultConfig.current();
        ((TextView) cachedPrefs.context).setText(b.configId);
        CachedPrefs cachedPrefs2 = this.binding;
        if (cachedPrefs2 == null) {
            R4.i.l("binding");
            throw null;
        }
        Object[] objArr = new Object[1];
        objArr[0] = ConfigLoader.defaultConfig.current().scope;
        // The scope fills the single format argument of policies_scope.
        String s = q().getString(R.string.policies_scope, objArr);

        ((TextView) cachedPrefs2.loader).setText(s);
    }
}

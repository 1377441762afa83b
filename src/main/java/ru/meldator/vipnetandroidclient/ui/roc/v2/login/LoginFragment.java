package ru.meldator.vipnetandroidclient.ui.roc.v2.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.dispatch.CachedPrefs;
import app.dispatch.PreferenceWriter;
import app.login.LoginClickListener;
import app.login.LoginFragmentState;
import app.login.LoginResultHandler;
import app.login.LoginStateSupplier;
import app.login.LoginViewState;
import app.policy.PolicyHelper;
import app.roc.auth.AuthResult;
import app.roc.auth.RocViewModel;
import app.ui.FragmentViewModelSource;
import app.ui.ProviderFactory;
import app.ui.ViewModelSource;
import app.vpn.util.VpnEnumUtils;

import fragment.BaseRegistrationFragment;
import fragment.ResultContract;

import h0.r_2;

import insets.InsetsUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import R4.Reflection;

import runtime.Intrinsics;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

/**
 * The key rollout's sign-in page: the sign-in runs in the browser (its intent comes from the
 * page's view model), and the browser's result is traded for the token; the outcome goes to
 * stateListener, which moves on to the key download or shows the failure.
 */
public final class LoginFragment extends BaseRegistrationFragment {
    /** The page's views: context the message, loader the button, store the progress, memory the toolbar, factory the root. */
    public CachedPrefs binding;
    public final PreferenceWriter loginViewModel;
    public final PreferenceWriter stateViewModel;
    public final Logger logger;
    /** Whether the toolbar's back button leaves the sign-in (off while the browser is open). */
    public boolean hasNavigationIcon = true;
    public final LoginResultHandler stateListener;
    public final r_2 resultLauncher;

    public LoginFragment() {
        this.loginViewModel = new PreferenceWriter(Reflection.getOrCreateKotlinClass(RocViewModel.class), new LoginStateSupplier(this, 0), new LoginStateSupplier(this, 2), new LoginStateSupplier(this, 1));
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProviderFactory(15, new LoginStateSupplier(this, 3)));
        this.stateViewModel = new PreferenceWriter(Reflection.getOrCreateKotlinClass(LoginFragmentState.class), new ViewModelSource(9, ownerLazy), new FragmentViewModelSource(this, 9, ownerLazy), new ViewModelSource(10, ownerLazy));
        this.logger = LoggerFactory.getLogger(LoginFragment.class);
        this.stateListener = new LoginResultHandler(this, 2);
        // Registered before the fragment is created, as result launchers must be.
        this.resultLauncher = (r_2) U(new ResultContract(3), result -> {
            h.a_2 activityResult = (h.a_2) result;
            this.logger.debug("Browser sign-in result: {}", activityResult.b);
            this.stateListener.invoke(AuthResult.OBTAINING_TOKEN);
            getStateViewModel().exchangeToken(activityResult.c, this.stateListener);
        });
    }

    public final RocViewModel getLoginViewModel() {
        return (RocViewModel) this.loginViewModel.getValue();
    }

    public final LoginFragmentState getStateViewModel() {
        return (LoginFragmentState) this.stateViewModel.getValue();
    }

    @Override // fragment.BaseRegistrationFragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_roc_login, container, false);
        int id = R.id.roc_login_message;
        TextView message = (TextView) PolicyHelper.findViewByIdRecursive(view, id);
        if (message != null) {
            id = R.id.roc_login_button;
            MaterialButton button = (MaterialButton) PolicyHelper.findViewByIdRecursive(view, id);
            if (button != null) {
                id = R.id.roc_login_progress;
                ProgressBar progress = (ProgressBar) PolicyHelper.findViewByIdRecursive(view, id);
                if (progress != null) {
                    id = R.id.toolbar;
                    InsetsToolBar toolbar = (InsetsToolBar) PolicyHelper.findViewByIdRecursive(view, id);
                    if (toolbar != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        this.binding = new CachedPrefs(root, message, button, progress, toolbar, root, root, 16);
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override // fragment.BaseRegistrationFragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        CachedPrefs cachedPrefs = this.binding;
        if (cachedPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        InsetsUtils.applyInsets((View) cachedPrefs.factory, false, false, false, true, 7);
        LoginFragmentState state = getStateViewModel();
        state.runBrowser = new LoginResultHandler(this, 0);
        state.showError = new LoginResultHandler(this, 1);
        InsetsToolBar toolbar = (InsetsToolBar) cachedPrefs.memory;
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        toolbar.setNavigationOnClickListener(new LoginClickListener(this, 0));
        ((MaterialButton) cachedPrefs.loader).setOnClickListener(new LoginClickListener(this, 1));
        updateView(state.authInProgress ? LoginViewState.AUTHENTICATING : LoginViewState.INITIAL);
    }

    /** Shows the state: its message, the progress while the sign-in runs, the button otherwise. */
    public final void updateView(LoginViewState state) {
        this.logger.debug(VpnEnumUtils.concatStrings("updateView: ", state.name()));
        CachedPrefs cachedPrefs = this.binding;
        if (cachedPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) cachedPrefs.context).setText(state.textResId);
        ((ProgressBar) cachedPrefs.store).setVisibility(state.inProgress ? View.VISIBLE : View.GONE);
        ((MaterialButton) cachedPrefs.loader).setEnabled(!state.inProgress);
    }
}

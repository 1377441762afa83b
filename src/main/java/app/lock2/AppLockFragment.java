package app.lock2;

import app.ui.ParentActivity;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.version.library.AppHolder;

import app.applock.AppLockController;
import app.applock.BaseViewModelFragment;

import auth.AuthenticatorUtils;

import app.settings.binding.BiometricChecker;
import app.settings.binding.SettingsBinding;

import biometric.AuthFragment;
import biometric.AuthViewModel;
import biometric.CallbackResetObserver;
import biometric.ShowPromptRunnable;

import checks.Preconditions;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import compat.MainExecutorHelper;

import app.lock.EditorActionListener;

import fragment.AuthPrompt;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import compat.HandlerExecutor;

import app.ui.widget.PasswordMask;

import insets.InsetsUtils;

import java.util.concurrent.Executor;

import ui.binding.NetworkStatusBinding;


import app.policy.PolicyHelper;

import provider.InfoUpgradeBinding;
import app.data.LockProvider;

import androidx.lifecycle.X_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.support.ContextHolder;

import app.vpn.util.VpnEnumUtils;


import app.wrapper.AppSettings;
import app.wrapper.TaggedWrapper;

import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

public class AppLockFragment extends BaseViewModelFragment {

    public final AppLockController settings;
    /**
     * One transformation instance is shared by the end-icon listener and the password field, so
     * tapping the icon changes how this same field is displayed.
     */
    public final PasswordMask passwordTransform = new PasswordMask(new TextWatcherAdapter(this));
    public final boolean isPinMode;

    public NetworkStatusBinding binding;
    public AppLockViewModel viewModel4;
    public boolean runFromSettings = false;
    public LockProvider biometricHelper;
    public BiometricContext promptInfo;

    /**
     * The controller is resolved once per fragment instance, and construction fails at once if the
     * shared store has none.
     */
    public AppLockFragment() {
        super(1);
        AppLockController controller = AppHolder.getSharedStore().components.appLockController();
        Preconditions.checkNotNull(controller);
        settings = controller;
        // Lock mode 1 is numeric PIN entry
        isPinMode = 1 == (((AppSettings) settings.settings).getAppLockMask() & 3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, runFromSettings keeps its default of false.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            runFromSettings = arguments.getBoolean("runFromSettings");
        }

        View view = inflater.inflate(2131492965, container, false);
        // The id variable always holds the view being looked up, so the exception below names the
        // first view that is missing.
        int id = 2131296508;
        MaterialButton confirmButton = (MaterialButton) PolicyHelper.findViewByIdRecursive(view, 2131296508);
        if (confirmButton != null) {
            id = 2131296531;
            TextView failedAttempts = (TextView) PolicyHelper.findViewByIdRecursive(view, 2131296531);
            if (failedAttempts != null) {
                id = 2131296823;
                // This guideline must be present in the layout but is not kept in the binding.
                Guideline g1 = (Guideline) PolicyHelper.findViewByIdRecursive(view, 2131296823);
                if (g1 != null) {
                    id = 2131297019;
                    EditText password = (EditText) PolicyHelper.findViewByIdRecursive(view, 2131297019);
                    if (password != null) {
                        id = 2131297024;
                        TextView infoHint = (TextView) PolicyHelper.findViewByIdRecursive(view, 2131297024);
                        if (infoHint != null) {
                            id = 2131297029;
                            TextInputLayout pwdLayout = (TextInputLayout) PolicyHelper.findViewByIdRecursive(view, 2131297029);
                            if (pwdLayout != null) {
                                id = 2131297116;
                                // This guideline must also be present but is not kept in the
                                // binding.
                                Guideline g2 = (Guideline) PolicyHelper.findViewByIdRecursive(view, 2131297116);
                                if (g2 != null) {
                                    id = 2131297132;
                                    ConstraintLayout content = (ConstraintLayout) PolicyHelper.findViewByIdRecursive(view, 2131297132);
                                    if (content != null) {
                                        id = 2131297162;
                                        LinearLayout wrongAttempts = (LinearLayout) PolicyHelper.findViewByIdRecursive(view, 2131297162);
                                        if (wrongAttempts != null) {
                                            id = 2131297163;
                                            TextView wrongAttemptsCount = (TextView) PolicyHelper.findViewByIdRecursive(view, 2131297163);
                                            if (wrongAttemptsCount != null) {
                                                id = 2131297298;
                                                InsetsToolBar toolbar = (InsetsToolBar) PolicyHelper.findViewByIdRecursive(view, 2131297298);
                                                if (toolbar != null) {
                                                    id = 2131297325;
                                                    TextView hint = (TextView) PolicyHelper.findViewByIdRecursive(view, 2131297325);
                                                    if (hint != null) {
                                                        binding = new NetworkStatusBinding((ConstraintLayout) view, confirmButton, failedAttempts, password, infoHint, pwdLayout, content, wrongAttempts, wrongAttemptsCount, toolbar, hint);

                                                        // Only when opened from settings does the toolbar
                                                        // offer back navigation; otherwise it has no
                                                        // navigation icon.
                                                        if (runFromSettings) {
                                                            toolbar.setNavigationIcon(2131231096);
                                                            ((InsetsToolBar) binding.toolbar).setNavigationOnClickListener(new ActionClickListener(this, 3));
                                                            ((InsetsToolBar) binding.toolbar).setTitle(2131951679);
                                                        } else {
                                                            toolbar.setNavigationIcon(null);
                                                            ((InsetsToolBar) binding.toolbar).setTitle(2131951670);
                                                        }

                                                        // The mode is read again here rather than taken from
                                                        // isPinMode. Input types 18 and 129 are the
                                                        // platform's numeric-password and text-password
                                                        // types, with length caps of 6 and 32.
                                                        if (1 == (((AppSettings) settings.settings).getAppLockMask() & 3)) {
                                                            ((TextView) binding.promptText).setText(2131951695);
                                                            ((EditText) binding.passwordInput).setInputType(18);
                                                            ((EditText) binding.passwordInput).setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                                                        } else {
                                                            ((TextView) binding.promptText).setText(2131951686);
                                                            ((EditText) binding.passwordInput).setInputType(129);
                                                            ((EditText) binding.passwordInput).setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
                                                        }

                                                        ((TextInputLayout) binding.passwordLayout).setEndIconOnClickListener(new app.ui.security.ActionClickListener(passwordTransform, 7, (EditText) binding.passwordInput));
                                                        ((EditText) binding.passwordInput).setTransformationMethod(passwordTransform);

                                                        ((MaterialButton) binding.confirmButton).setOnClickListener(new ActionClickListener(this, 2));
                                                        ((EditText) binding.passwordInput).setOnEditorActionListener(new EditorActionListener(3, this));
                                                        InsetsUtils.applyInsets((ConstraintLayout) binding.content, true, true, false, true);
                                                        return binding.root;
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
        // This is reached only when a lookup above returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any running biometric request is cancelled when the fragment leaves the foreground. This
        // assumes onViewCreated has already set biometricHelper.
        biometricHelper.cancel();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The current password text is handed to the view model when the fragment stops.
        viewModel4.refreshLockState(((EditText) binding.passwordInput).getText());
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The helper is created again with each new view.
        biometricHelper = new LockProvider(requireActivity());

        ViewModelStore store = getViewModelStore();
        X_2 factory = X_2.of(getDefaultViewModelProviderFactory());
        k0.d_2 extras = getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullParameter(factory, "factory");
        SettingsBinding provider = new SettingsBinding(store, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(AppLockViewModel.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Using the library's default key returns the same view model as a plain
        // ViewModelProvider.get(AppLockViewModel.class) on this fragment's store.
        AppLockViewModel viewModel = (AppLockViewModel) provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
        viewModel4 = viewModel;
        // This is copied on every view creation, so it always follows the current arguments.
        viewModel.keyInvalidated = runFromSettings;
        // The observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed.
        viewModel4.stateLiveData.observe(getViewLifecycleOwner(), new ViewUpdater(this, 0));
        viewModel4.resultLiveData.observe(getViewLifecycleOwner(), new ViewUpdater(this, 1));
        viewModel4.lockTimeLiveData.observe(getViewLifecycleOwner(), new ViewUpdater(this, 2));
    }

    public final void showBiometricPrompt() {
        // The prompt configuration is built once and reused by later calls.
        if (promptInfo == null) {
            Object[] args = new Object[1];
            args[0] = getString(2131951670);
            String title = getResources().getString(2131951684, args);
            String negativeText = getString(2131951805);

            BiometricContext newPromptInfo = new BiometricContext();
            Context context = requireContext();
            int sdkInt = Build.VERSION.SDK_INT;
            Executor executor;
            // Both branches deliver callbacks on the main thread: through the platform main
            // executor from API 28, and through a main-looper Handler below it.
            if (sdkInt >= 28) {
                executor = MainExecutorHelper.getMainExecutor(context);
            } else {
                Looper mainLooper = context.getMainLooper();
                Handler handler = new Handler(mainLooper);
                executor = new HandlerExecutor(handler, 0);
            }
            BiometricCallback callback = new BiometricCallback(newPromptInfo, this);
            AuthPrompt biometricPrompt = new AuthPrompt();
            if (executor == null) {
                throw new IllegalArgumentException("Executor must not be null.");
            } else {
                ParentActivity parent = (ParentActivity) getActivity();
                FragmentManager fragmentManager = getChildFragmentManager();
                AuthViewModel viewModel = null;

                // The AuthViewModel is scoped to the activity, so it is shared with anything else
                // using that store. Without an activity, the executor and callback are never
                // attached.
                if (parent != null) {
                    ViewModelStore store = parent.getViewModelStore();
                    ViewModelProvider.Factory factory = parent.getDefaultViewModelProviderFactory();
                    ViewModelExtras extras = parent.getDefaultViewModelCreationExtras();
                    ParamChecks.checkNotNull(factory, "factory");
                    SettingsBinding provider = new SettingsBinding(store, factory, extras);
                    ClassRef modelClass = ClassRefs.get(AuthViewModel.class);
                    String className = modelClass.getQualifiedName();
                    if (className == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                    viewModel = (AuthViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
                }

                if (viewModel != null) {
                    // The observer is added on each first build and is bound to this fragment's
                    // lifecycle.
                    mLifecycleRegistry.addObserver(new CallbackResetObserver(viewModel));
                }

                biometricPrompt.clientFragmentManager = fragmentManager;
                if (viewModel != null) {
                    viewModel.clientExecutor = executor;
                    viewModel.clientCallback = callback;
                }
                newPromptInfo.binding = biometricPrompt;

                // These checks run in order, and any failure throws before promptInfo is set, so
                // the next call tries to build the configuration again.
                if (TextUtils.isEmpty(title)) {
                    throw new IllegalArgumentException("Title must be set and non-empty.");
                } else if (!AuthenticatorUtils.isSupportedCombination(0)) {
                    String message = VpnEnumUtils.buildStringBuilder(sdkInt, "Authenticator combination is unsupported on API ", ": ").append(String.valueOf(0)).toString();
                    throw new IllegalArgumentException(message);
                } else if (TextUtils.isEmpty(negativeText)) {
                    throw new IllegalArgumentException("Negative text must be set and non-empty.");
                } else {
                    if (TextUtils.isEmpty(negativeText)) {
                        negativeText = null;
                    }

                    newPromptInfo.repository = new InfoUpgradeBinding(title, 14, negativeText);
                    promptInfo = newPromptInfo;
                }
            }
        }

        // The attempt limit flag is cleared on every request, including when promptInfo is reused.
        viewModel4.maxAttemptsReached = false;
        BiometricContext currentPrompt = promptInfo;
        // A fresh wrapper replaces the previous one on every call.
        currentPrompt.fragment = new TaggedWrapper(19, this);
        BiometricContext.LOG.debug("Biometric auth requested");
        AuthPrompt prompt = currentPrompt.binding;
        InfoUpgradeBinding info = currentPrompt.repository;
        if (info == null) {
            throw new IllegalArgumentException("PromptInfo cannot be null.");
        }
        FragmentManager clientManager = prompt.clientFragmentManager;
        // In both failing cases no prompt is shown, and the caller only sees a log entry.
        if (clientManager == null) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
        } else if (clientManager.isStateSaved()) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().");
        } else {
            FragmentManager manager = prompt.clientFragmentManager;
            // The fixed tag keeps at most one AuthFragment in the child manager, so repeated calls
            // reuse it.
            AuthFragment authFragment = (AuthFragment) manager.findFragmentByTag("androidx.biometric.BiometricFragment");
            if (authFragment == null) {
                authFragment = new AuthFragment();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(authFragment, "androidx.biometric.BiometricFragment");
                transaction.commitAllowingStateLoss();
                // Pending transactions run immediately so the new fragment is attached and has an
                // activity before it is used below.
                manager.executePendingTransactions();
            }
            ParentActivity activity = (ParentActivity) authFragment.getActivity();
            if (activity == null) {
                Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
            } else {
                AuthViewModel authViewModel = authFragment.viewModel;
                // The prompt info is set on every call, and no crypto object is attached.
                authViewModel.promptInfo = info;
                authViewModel.cryptoObject = null;
                if (authFragment.isManagingCredentialButton()) {
                    authFragment.viewModel.negativeTextOverride = authFragment.getString(2131951843);
                } else {
                    authFragment.viewModel.negativeTextOverride = null;
                }
                // When the fragment manages the credential button and biometrics report a non-zero
                // status, device credential confirmation is launched instead of the biometric
                // prompt.
                if (authFragment.isManagingCredentialButton()) {
                    ContextHolder holder = new ContextHolder(activity, 1);
                    if (new BiometricChecker(holder).canAuthenticate() != 0) {
                        authFragment.viewModel.awaitingResult = true;
                        authFragment.launchCredentialConfirmation();
                        return;
                    }
                }
                // The prompt is posted 600 ms later while delayingPrompt is set; otherwise it is
                // shown at once.
                if (authFragment.viewModel.delayingPrompt) {
                    authFragment.handler.postDelayed(new ShowPromptRunnable(authFragment), 600L);
                } else {
                    authFragment.showPrompt();
                }
            }
        }
    }
}

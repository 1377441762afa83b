/*
 * Shows the app-lock entry screen, where the user types a PIN or password, and starts the
 * biometric prompt on request. onCreateView resolves the layout's views and sets up the toolbar,
 * depending on whether the screen was opened from settings. It also sets up the input field for
 * PIN or password entry, based on the controller's lock mask. onViewCreated then obtains
 * AppLockViewModel and routes its state, result and lock-time streams to ViewUpdater instances.
 * onStop hands the typed text to the view model. showBiometricPrompt builds the prompt once and
 * reuses it. onPause cancels the LockProvider that onViewCreated creates, so that method must have
 * run first.
 */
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


import app.settings.binding.BiometricChecker;
import app.settings.binding.SettingsBinding;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;


import app.lock.EditorActionListener;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import app.ui.widget.PasswordMask;

import insets.InsetsUtils;

import java.util.concurrent.Executor;

import ui.binding.NetworkStatusBinding;


import app.policy.PolicyHelper;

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
import ru.meldator.vipnetandroidclient.R;

public class AppLockFragment extends BaseViewModelFragment {

    /**
     * Taken from the shared component store at construction; its settings object is cast to
     * AppSettings wherever the lock mask is read.
     */
    public final AppLockController settings;
    /**
     * One instance is both installed as the password field's transformation method and handed to
     * the end-icon click listener, so the listener works on the very instance the field uses.
     */
    public final PasswordMask passwordTransform = new PasswordMask(new TextWatcherAdapter(this));
    public final boolean isPinMode;

    public NetworkStatusBinding binding;
    public AppLockViewModel viewModel4;
    /**
     * Stays false unless the fragment's arguments carry runFromSettings. It is read in
     * onCreateView and passed to the view model in onViewCreated, which runs later.
     */
    public boolean runFromSettings = false;
    /**
     * Null until onViewCreated; onPause dereferences it.
     */
    public LockProvider biometricHelper;
    /**
     * Null until the first successful showBiometricPrompt builds it, then reused on every later
     * request.
     */
    public BiometricContext promptInfo;

    public AppLockFragment() {
        super(1);
        AppLockController controller = AppHolder.getSharedStore().components.appLockController();
        // Throws if the store returns no controller, so construction fails instead of leaving
        // settings null.
        Intrinsics.checkNotNull(controller);
        settings = controller;
        // Lock mode 1 is numeric PIN entry
        isPinMode = 1 == (((AppSettings) settings.settings).getAppLockMask() & 3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BaseBundle arguments = getArguments();
        // Without arguments the screen keeps runFromSettings false and acts as the plain unlock
        // screen.
        if (arguments != null) {
            runFromSettings = arguments.getBoolean("runFromSettings");
        }

        View view = inflater.inflate(R.layout.fragment_app_lock_enter, container, false);
        // id is set to each view just before its lookup, so when a lookup returns null, the code
        // at the end can name exactly that view.
        int id = R.id.confirm_button;
        // Twelve views are required. The two guidelines are only checked for presence and are not
        // stored in the binding.
        MaterialButton confirmButton = (MaterialButton) PolicyHelper.findViewByIdRecursive(view, R.id.confirm_button);
        if (confirmButton != null) {
            id = R.id.failed_attempts;
            TextView failedAttempts = (TextView) PolicyHelper.findViewByIdRecursive(view, R.id.failed_attempts);
            if (failedAttempts != null) {
                id = R.id.left_guideline;
                Guideline g1 = (Guideline) PolicyHelper.findViewByIdRecursive(view, R.id.left_guideline);
                if (g1 != null) {
                    id = R.id.password_input;
                    EditText password = (EditText) PolicyHelper.findViewByIdRecursive(view, R.id.password_input);
                    if (password != null) {
                        id = R.id.info_hint;
                        TextView infoHint = (TextView) PolicyHelper.findViewByIdRecursive(view, R.id.info_hint);
                        if (infoHint != null) {
                            id = R.id.pwd_layout;
                            TextInputLayout pwdLayout = (TextInputLayout) PolicyHelper.findViewByIdRecursive(view, R.id.pwd_layout);
                            if (pwdLayout != null) {
                                id = R.id.right_guideline_lock;
                                Guideline g2 = (Guideline) PolicyHelper.findViewByIdRecursive(view, R.id.right_guideline_lock);
                                if (g2 != null) {
                                    id = R.id.root_content;
                                    ConstraintLayout content = (ConstraintLayout) PolicyHelper.findViewByIdRecursive(view, R.id.root_content);
                                    if (content != null) {
                                        id = R.id.wrong_attempts_layout;
                                        LinearLayout wrongAttempts = (LinearLayout) PolicyHelper.findViewByIdRecursive(view, R.id.wrong_attempts_layout);
                                        if (wrongAttempts != null) {
                                            id = R.id.wrong_attempts_count;
                                            TextView wrongAttemptsCount = (TextView) PolicyHelper.findViewByIdRecursive(view, R.id.wrong_attempts_count);
                                            if (wrongAttemptsCount != null) {
                                                id = R.id.toolbar;
                                                InsetsToolBar toolbar = (InsetsToolBar) PolicyHelper.findViewByIdRecursive(view, R.id.toolbar);
                                                if (toolbar != null) {
                                                    id = R.id.unlock_hint;
                                                    TextView hint = (TextView) PolicyHelper.findViewByIdRecursive(view, R.id.unlock_hint);
                                                    if (hint != null) {
                                                        binding = new NetworkStatusBinding((ConstraintLayout) view, confirmButton, failedAttempts, password, infoHint, pwdLayout, content, wrongAttempts, wrongAttemptsCount, toolbar, hint);

                                                        // Opened from settings, the toolbar gets a back
                                                        // arrow wired to kind 3 and the change title.
                                                        // Otherwise the navigation icon is cleared and the
                                                        // app name is shown.
                                                        if (runFromSettings) {
                                                            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
                                                            ((InsetsToolBar) binding.toolbar).setNavigationOnClickListener(new ActionClickListener(this, 3));
                                                            ((InsetsToolBar) binding.toolbar).setTitle(R.string.app_lock_change_title);
                                                        } else {
                                                            toolbar.setNavigationIcon(null);
                                                            ((InsetsToolBar) binding.toolbar).setTitle(R.string.app_name);
                                                        }

                                                        // Same test as isPinMode, evaluated again here. PIN
                                                        // entry uses input type 18 (number class with
                                                        // password variation), capped at 6 characters. Any
                                                        // other mode uses 129 (text class with password
                                                        // variation), capped at 32.
                                                        if (1 == (((AppSettings) settings.settings).getAppLockMask() & 3)) {
                                                            ((TextView) binding.promptText).setText(R.string.app_lock_pin);
                                                            ((EditText) binding.passwordInput).setInputType(18);
                                                            ((EditText) binding.passwordInput).setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                                                        } else {
                                                            ((TextView) binding.promptText).setText(R.string.app_lock_password);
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
        // Reached only when a lookup above returned null. getResourceName turns the recorded id
        // into a readable name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls cancel on the helper each time the fragment pauses; this relies on onViewCreated
        // having created it.
        biometricHelper.cancel();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hands the field's current text to the view model on every stop, reading the binding that
        // onCreateView set.
        viewModel4.refreshLockState(((EditText) binding.passwordInput).getText());
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // requireActivity throws when the fragment is not attached, so the helper is always built
        // from a live host activity.
        biometricHelper = new LockProvider(requireActivity());

        ViewModelStore store = getViewModelStore();
        X_2 factory = X_2.of(getDefaultViewModelProviderFactory());
        k0.d_2 extras = getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullParameter(factory, "factory");
        SettingsBinding provider = new SettingsBinding(store, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(AppLockViewModel.class);
        String className = modelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name, so no key can be formed for them.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key uses the same prefix as a default ViewModelProvider lookup, so it names the
        // usual slot for this class in this fragment's store.
        AppLockViewModel viewModel = (AppLockViewModel) provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
        viewModel4 = viewModel;
        // Passes runFromSettings, which onCreateView has already read from the arguments.
        viewModel.setKeyInvalidated(runFromSettings);
        // Observers are bound to the view lifecycle, so they stop with the view and are added
        // again if the view is recreated. ViewUpdater kinds 0, 1 and 2 receive state, result and
        // lock time.
        viewModel4.getStateLiveData().observe(getViewLifecycleOwner(), new ViewUpdater(this, 0));
        viewModel4.getResultLiveData().observe(getViewLifecycleOwner(), new ViewUpdater(this, 1));
        viewModel4.getLockTimeLiveData().observe(getViewLifecycleOwner(), new ViewUpdater(this, 2));
    }

    public final void showBiometricPrompt() {
        // The prompt and its callback are built only on the first call for this fragment instance,
        // then cached in promptInfo.
        if (promptInfo == null) {
            Object[] args = new Object[1];
            args[0] = getString(R.string.app_name);
            String title = getResources().getString(R.string.app_lock_unlock_title, args);
            String negativeText = getString(R.string.cancel);

            BiometricContext newPromptInfo = new BiometricContext();
            Context context = requireContext();
            // Callbacks are delivered on the main thread (the platform main executor from API 28,
            // a main-looper handler below it).
            Executor executor = ContextCompat.getMainExecutor(context);
            BiometricCallback callback = new BiometricCallback(newPromptInfo, this);
            // The prompt works through this fragment's child fragment manager, with its state
            // kept in a view model of the activity.
            BiometricPrompt biometricPrompt = new BiometricPrompt(this, executor, callback);
            // The prompt is stored on the new context before the text checks, so it is dropped
            // together with that context if a check throws.
            newPromptInfo.binding = biometricPrompt;

            // These checks run before promptInfo is assigned. A failure leaves promptInfo null, so
            // the next call repeats the whole build.
            if (TextUtils.isEmpty(title)) {
                throw new IllegalArgumentException("Title must be set and non-empty.");
            } else if (TextUtils.isEmpty(negativeText)) {
                throw new IllegalArgumentException("Negative text must be set and non-empty.");
            } else {
                newPromptInfo.repository = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle(title)
                        .setNegativeButtonText(negativeText)
                        .build();
                promptInfo = newPromptInfo;
            }
        }

        // Cleared on every request, before the prompt is shown.
        viewModel4.setMaxAttemptsReached(false);
        BiometricContext currentPrompt = promptInfo;
        // A fresh wrapper of this fragment is stored on each request, replacing the previous one.
        currentPrompt.fragment = new TaggedWrapper(19, this);
        BiometricContext.logger.debug("Biometric auth requested");
        BiometricPrompt.PromptInfo info = currentPrompt.repository;
        // repository is set only in the same branch that assigns promptInfo, so this guards a
        // context whose build did not finish.
        if (info == null) {
            throw new IllegalArgumentException("PromptInfo cannot be null.");
        }
        // A prompt asked for after the state is saved is not shown; the library only logs it.
        currentPrompt.binding.authenticate(info);
    }
}

/*
 * Drives a password entry screen: the view is inflated from fragment_enter_password and bound into
 * EntryLoader, the arguments supply a hint, an initial error and a profile id, and the typed
 * password is checked through the core's getKsm().checkShadow. An accepted password goes to the
 * VPN controller and the host PasswordView is told to showLoading. A failed check is recorded in
 * the authorization policy, which may lock entry out; during lockout the field and button are
 * disabled and a countdown subscription keeps a timeout message in the error slot until it
 * completes. The shown error, the timeout text and an obsolete flag sit in delegated holders keyed
 * through delegatedProperties, and onResume uses them to decide which message to show again.
 */
package ru.meldator.vipnetandroidclient.ui.password;

import F5.ViewBindings;

import R4.Intrinsics;
import R4.k_2;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.version.library.AppHolder;

import app.util3.EventBus;

import binding.EntryLoader;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import common.AndroidLogger;

import app.core.VpnController;

import app.vpn.VpnCore;

import deferred.DeferredFragment;
import deferred.PersistentString;
import app.ui.deferred.PersistentValue;

import di.AppComponent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.lock.EditorActionListener;

import event.PasswordCheckFailedEvent;

import io.reactivex.disposables.Disposable;

import auth.ui.FieldTextWatcher;

import java.nio.CharBuffer;

import caltalio.service.KsmResult;

import l4.Preconditions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import password.PasswordClickListener;
import password.PasswordView;

import app.axml.AuthorizationPolicy;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

import insets.InsetsUtils;
import kotlin.text.StringsKt;

public class BasePasswordFragment extends DeferredFragment {
    /**
     * Callers reach these entries by index: 0 savedError, 1 timeoutError, 2 errorIsObsolete, 3
     * lastPwdLength, so reordering the array changes which key each getValue or setValue call
     * passes.
     */
    public static final KProperty[] delegatedProperties = {new k_2(BasePasswordFragment.class, "savedError", "getSavedError()Ljava/lang/String;"), new k_2(BasePasswordFragment.class, "timeoutError", "getTimeoutError()Ljava/lang/String;"), new k_2(BasePasswordFragment.class, "errorIsObsolete", "getErrorIsObsolete()Z"), new k_2(BasePasswordFragment.class, "lastPwdLength", "getLastPwdLength()I")};
    public static final AndroidLogger Companion = new AndroidLogger(10);
    public static final Logger LOG = LoggerFactory.getLogger(BasePasswordFragment.class);
    /**
     * Upper bound on typed length: setupListeners disables the button above it, and checkPassword
     * returns without action when it is exceeded.
     */
    public final int maxPasswordLength;
    public int minPasswordLength;
    public EntryLoader binding;
    public String errorMessage;
    public InputMethodManager keyboard;
    public AuthorizationPolicy authorizationPolicy;
    public VpnController controller;
    public VpnCore core;
    /**
     * Set by subscribeTimeout and dropped in onPause, so the countdown only updates the screen
     * while the fragment is resumed; onResume subscribes again if still locked out.
     */
    public Disposable timeoutDisposable;
    public PasswordView fragmentListener;
    public String profileId;
    public final PersistentString savedError;
    public final PersistentString timeoutError;
    public final PersistentValue errorIsObsolete;
    public final PersistentValue lastPwdLength;
    public String topHintMessage;

    public BasePasswordFragment() {
        this.maxPasswordLength = 32;
        this.minPasswordLength = 1;
        this.topHintMessage = "";
        this.profileId = "";
        this.savedError = new PersistentString(this.nothingPopups);
        this.timeoutError = new PersistentString(this.nothingPopups);
        this.errorIsObsolete = persistentValue(false);
        this.lastPwdLength = persistentValue(0);
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The host is the parent fragment when nested, otherwise the attaching context, and it
        // must implement PasswordView or an IllegalStateException naming both is thrown.
        Object parentFragment = getParentFragment();
        if (parentFragment == null) {
            parentFragment = context;
        }
        if ((parentFragment instanceof PasswordView)) {
            this.fragmentListener = (PasswordView) parentFragment;
            // Policy, controller and core come from the shared app component, with null policy or
            // controller rejected; the getters below throw if these are used before attach.
            AppComponent sharedStore = AppHolder.getSharedStore().component;
            AuthorizationPolicy policy = (AuthorizationPolicy) sharedStore.authorizationPolicyProvider.get();
            Preconditions.checkNotNull(policy);
            this.authorizationPolicy = policy;
            VpnController vpnController = sharedStore.getController();
            Preconditions.checkNotNull(vpnController);
            this.controller = vpnController;
            this.core = sharedStore.getCore();
            sharedStore.initialize();
            return;
        }
        String name = PasswordView.class.getName();
        throw new IllegalStateException(parentFragment + " must implement " + name);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.fragment_enter_password, container, false);
        // Every required child is looked up in turn; the id of the first missing one is reported.
        int missingId = R.id.app_bar_spacer;
        // app_bar_spacer only has to exist; it is not passed to EntryLoader.
        if (ViewBindings.findChildViewById(rootView, R.id.app_bar_spacer) != null) {
            missingId = R.id.layout_content;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_content);
            if (contentLayout != null) {
                missingId = R.id.main_button;
                MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.main_button);
                if (confirmButton != null) {
                    missingId = R.id.password_edit_text;
                    EditText passwordEditText = (EditText) ViewBindings.findChildViewById(rootView, R.id.password_edit_text);
                    if (passwordEditText != null) {
                        missingId = R.id.password_input_layout;
                        TextInputLayout passwordInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.password_input_layout);
                        if (passwordInputLayout != null) {
                            missingId = R.id.toolbar;
                            InsetsToolBar toolbar = (InsetsToolBar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                            if (toolbar != null) {
                                missingId = R.id.top_hint;
                                TextView topHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.top_hint);
                                if (topHint != null) {
                                    this.binding = new EntryLoader((ConstraintLayout) rootView, contentLayout, confirmButton, passwordEditText, passwordInputLayout, toolbar, topHint);
                                    ConstraintLayout root = (ConstraintLayout) getBinding().root;
                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDetach() {
        // Hands the detached fragment to the application's object watcher under its simple class
        // name.
        super.onDetach();
        ((CaltaLioClientApp) requireContext().getApplicationContext()).objectWatcher.watch(this, getClass().getSimpleName());
    }

    @Override
    public final void onPause() {
        // Clearing the field after disposing lets onResume's lockout path store a fresh
        // subscription.
        InsetsUtils.dispose(this.timeoutDisposable);
        this.timeoutDisposable = null;
        super.onPause();
    }

    @Override
    public final void onResume() {
        // A stored error wins; the argument errorMessage is shown only when nothing is stored and
        // no earlier setError(null) has marked errors obsolete.
        if (getSavedError() != null) {
            setError(getSavedError());
        } else {
            String message = this.errorMessage;
            if (message != null) {
                PersistentValue obsolete = this.errorIsObsolete;
                KProperty[] properties = delegatedProperties;
                if (!((Boolean) obsolete.getValue(properties[2])).booleanValue()) {
                    setError(message);
                }
            }
        }
        // During lockout the field stays disabled and the countdown resumes; otherwise entry is
        // re-enabled and stale messages are dropped.
        if (getAuthorizationPolicy().authPolicyPrefs.isLockedOut()) {
            subscribeTimeout();
        } else {
            ((MaterialButton) getBinding().confirmButton).setVisibility(View.VISIBLE);
            getFragmentListener().clearPassword();
            ((EditText) getBinding().passwordEditText).setEnabled(true);
            // If nothing was cleared yet, only a leftover timeout text is removed (exact,
            // case-sensitive match), so a lockout that ended while paused leaves no countdown on
            // screen while a wrong-password message stays.
            if (!((Boolean) this.errorIsObsolete.getValue(delegatedProperties[2])).booleanValue()) {
                String currentError = getSavedError();
                if (currentError != null && StringsKt.equals(currentError, (String) this.timeoutError.getValue(delegatedProperties[1]), false)) {
                    setError(null);
                }
            } else {
                setError(null);
            }
        }
        ((EditText) getBinding().passwordEditText).requestFocus();
        final EntryLoader entryLoader = getBinding();
        // Brings up the keyboard once the field is on screen.
        ((EditText) entryLoader.passwordEditText).postDelayed(() -> {
            EditText passwordEditText = (EditText) getBinding().passwordEditText;
            // Puts the caret after the last character before the keyboard opens.
            passwordEditText.setSelection(passwordEditText.getText().length());
            getKeyboard().showSoftInput(passwordEditText, 0);
        }, 50L);
        super.onResume();
    }

    /**
     * The keyboard service must be stored here because onResume's delayed task reads it through
     * getKeyboard. Missing arguments fall back to an empty hint and profile id and a null error
     * message. setupListeners runs last since it reads topHintMessage.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        InsetsUtils.applyPadding((ConstraintLayout) getBinding().contentLayout, true, true, false, true, 4);
        Object systemService = requireContext().getSystemService(InputMethodManager.class);
        Intrinsics.checkNotNullExpressionValue(systemService, "getSystemService(...)");
        this.keyboard = (InputMethodManager) systemService;
        Bundle arguments = getArguments();
        String str = "";
        // The value is read as a string, not a resource id, and later rendered as HTML.
        if (arguments == null || (str = arguments.getString("topHintMessageResId")) == null) {
            str = "";
        }
        this.topHintMessage = str;
        Bundle arguments2 = getArguments();
        this.errorMessage = arguments2 != null ? arguments2.getString("errorMessage") : null;
        Bundle arguments3 = getArguments();
        String argumentProfileId;
        if (arguments3 == null || (argumentProfileId = arguments3.getString("profileId")) == null) {
            str = "";
        } else {
            str = argumentProfileId;
        }
        this.profileId = str;
        setupListeners();
    }

    public void setupListeners() {
        final EntryLoader entryLoader = getBinding();
        MaterialButton button = (MaterialButton) entryLoader.confirmButton;
        button.setOnClickListener(new PasswordClickListener(this, 0));
        ((EditText) entryLoader.passwordEditText).addTextChangedListener(new FieldTextWatcher(1, this));
        ((EditText) entryLoader.passwordEditText).setOnEditorActionListener(new EditorActionListener(1, this));
        // An empty hint leaves the layout's own text in place.
        if (this.topHintMessage.length() > 0) {
            ((TextView) getBinding().topHint).setText(Html.fromHtml(this.topHintMessage, 0));
        }
        ((InsetsToolBar) entryLoader.toolbar).setNavigationOnClickListener(new PasswordClickListener(this, 1));
        boolean enabled = false;
        int length = ((EditText) entryLoader.passwordEditText).getText().length();
        EntryLoader entryLoader2 = getBinding();
        // The initial button state follows the current length: with bounds 1 and 32, 0 characters
        // gives disabled, 5 enabled, 33 disabled.
        if (this.minPasswordLength <= length && length <= this.maxPasswordLength) {
            enabled = true;
        }
        ((MaterialButton) entryLoader2.confirmButton).setEnabled(enabled);
    }

    /**
     * Enters lockout: button hidden, field cleared through the host and disabled, and the timeout
     * text shown at once instead of waiting for the first emission. Each emission refreshes the
     * text on the main thread; an error is only logged and leaves entry disabled; completion calls
     * timerIsFinished.
     */
    public final void subscribeTimeout() {
        ((MaterialButton) getBinding().confirmButton).setVisibility(View.GONE);
        getFragmentListener().clearPassword();
        ((EditText) getBinding().passwordEditText).setEnabled(false);
        updateTimeoutError();
        this.timeoutDisposable = getAuthorizationPolicy().authPolicyPrefs.countdownObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(
                value -> updateTimeoutError(),
                error -> LOG.error("subscribeTimeout error: {}", ((Throwable) error).getMessage()),
                () -> timerIsFinished());
    }

    /**
     * Undoes subscribeTimeout once the countdown completes: the timeout text is forgotten and the
     * visible error cleared, which also sets the obsolete flag.
     */
    public final void timerIsFinished() {
        this.timeoutError.setValue(delegatedProperties[1], null);
        setError(null);
        ((MaterialButton) getBinding().confirmButton).setVisibility(View.VISIBLE);
        getFragmentListener().clearPassword();
        ((EditText) getBinding().passwordEditText).setEnabled(true);
    }

    /**
     * These getters raise an uninitialized-property error when the field has not yet been set by
     * onAttach, onCreateView or onViewCreated.
     */
    public final AuthorizationPolicy getAuthorizationPolicy() {
        AuthorizationPolicy policy = this.authorizationPolicy;
        if (policy != null) {
            return policy;
        }
        Intrinsics.throwUninitializedPropertyAccessException("authorizationPolicy");
        return null;
    }

    public final EntryLoader getBinding() {
        EntryLoader entryLoader = this.binding;
        if (entryLoader != null) {
            return entryLoader;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final VpnCore getCore() {
        VpnCore vpnCore = this.core;
        if (vpnCore != null) {
            return vpnCore;
        }
        Intrinsics.throwUninitializedPropertyAccessException("core");
        return null;
    }

    public final PasswordView getFragmentListener() {
        PasswordView passwordView = this.fragmentListener;
        if (passwordView != null) {
            return passwordView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragmentListener");
        return null;
    }

    public final InputMethodManager getKeyboard() {
        InputMethodManager inputMethodManager = this.keyboard;
        if (inputMethodManager != null) {
            return inputMethodManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("keyboard");
        return null;
    }

    public final String getSavedError() {
        return (String) this.savedError.getValue(delegatedProperties[0]);
    }

    public final TextView getTopHint() {
        TextView textView = (TextView) getBinding().topHint;
        Intrinsics.checkNotNullExpressionValue(textView, "topHint");
        return textView;
    }

    /**
     * The field is copied into a char array and emptied before the check, so it ends up empty
     * whatever the result.
     */
    public void checkPassword() {
        int length = ((EditText) getBinding().passwordEditText).getText().length();
        // Over-long input returns silently, with no error shown.
        if (length > this.maxPasswordLength) {
            return;
        }
        if (length == 0) {
            setError(getString(R.string.password_empty_error));
            return;
        }
        char[] passwordChars = new char[length];
        ((EditText) getBinding().passwordEditText).getText().getChars(0, length, passwordChars, 0);
        ((EditText) getBinding().passwordEditText).setText("");
        CharBuffer passwordBuffer = CharBuffer.wrap(passwordChars);
        Intrinsics.checkNotNullExpressionValue(passwordBuffer, "wrap(...)");
        // The password is passed as UTF-8 bytes together with profileId; only KsmResult.FAIL
        // counts as wrong, so any other result is handled as accepted.
        KsmResult checkShadow = getCore().getKsm().checkShadow(this.profileId, Utils.getUTF8bytes(passwordBuffer));
        LOG.trace("password shadow check result: " + checkShadow + " (profile=" + this.profileId + ")");
        if (checkShadow == KsmResult.FAIL) {
            VpnController vpnController = this.controller;
            if (vpnController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                vpnController = null;
            }
            // The attempt is recorded before the remaining count and lockout state are read, so
            // the audit line and lockout check include this failure.
            getAuthorizationPolicy().authPolicyPrefs.recordFailedAttempt();
            EventBus.getDefault().post(new PasswordCheckFailedEvent());
            setError(getString(R.string.password_bad_error));
            int attemptsLeft = getAuthorizationPolicy().authPolicyPrefs.getRemainingAttempts();
            getCore().logAudit("Incorrect password entered, attempts remain: " + attemptsLeft);
            // On lockout the timeout text from subscribeTimeout replaces the bad-password message.
            if (getAuthorizationPolicy().authPolicyPrefs.isLockedOut()) {
                subscribeTimeout();
                return;
            }
            return;
        }
        VpnController vpnController2 = this.controller;
        if (vpnController2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            vpnController2 = null;
        }
        // The same char array is wrapped again; duplicate gives the controller's password field
        // its own position and limit over the shared characters, while updateCredentials gets the
        // original buffer.
        CharBuffer credentials = CharBuffer.wrap(passwordChars);
        vpnController2.password = credentials.duplicate();
        vpnController2.updateCredentials(credentials);
        // The host is told of success (PasswordActivity finishes with RESULT_OK) and the keyboard
        // is hidden.
        getFragmentListener().showLoading();
        getKeyboard().hideSoftInputFromWindow(((EditText) getBinding().passwordEditText).getWindowToken(), 0);
    }

    /**
     * With both the stored error and message null this is a no-op, so clearing an empty slot
     * doesn't set the obsolete flag. A null message clears the slot and marks errors obsolete,
     * which stops onResume from showing the argument errorMessage again. The input layout always
     * shows the stored value.
     */
    public final void setError(String message) {
        if (getSavedError() == null && message == null) {
            return;
        }
        if (message == null) {
            setErrorIsObsolete(true);
        }
        this.savedError.setValue(delegatedProperties[0], message);
        ((TextInputLayout) getBinding().passwordInputLayout).setError(getSavedError());
    }

    public final void setErrorIsObsolete(boolean obsolete) {
        this.errorIsObsolete.setValue(delegatedProperties[2], Boolean.valueOf(obsolete));
    }

    /**
     * Does nothing unless locked out. The value keeps its own unit up to 60 and turns into whole
     * minutes above that: 45 gives 45 seconds, 60 gives 60 seconds, 150 gives 2 minutes with the
     * remainder dropped. The text is kept in timeoutError so onResume can recognise it.
     */
    public final void updateTimeoutError() {
        if (getAuthorizationPolicy().authPolicyPrefs.isLockedOut()) {
            int timeout = getAuthorizationPolicy().authPolicyPrefs.countdownSeconds;
            // Timeouts longer than a minute are shown in minutes.
            int pluralsResId = timeout > 60 ? R.plurals.timeout_minutes : R.plurals.timeout_seconds;
            if (timeout > 60) {
                timeout /= 60;
            }
            String quantityString = getResources().getQuantityString(pluralsResId, timeout, Integer.valueOf(timeout));
            this.timeoutError.setValue(delegatedProperties[1], quantityString);
            setError((String) this.timeoutError.getValue(delegatedProperties[1]));
        }
    }
}

/*
 * Routes text edits from several registration and login screens to per-screen checks. type chooses
 * both the fragment class that owner is cast to and the TextWatcher callback that does the work.
 * Code (0), password (1) and server-address (any other value) fields react in onTextChanged. Phone
 * (2) and SMS-code (3) fields react in afterTextChanged. beforeTextChanged does nothing for any
 * type. Each branch reads the fragment's binding and updates its view model or views. A null
 * binding ends in Intrinsics.throwUninitialized, so the watcher may only fire while the fragment's
 * views exist.
 */
package auth.ui;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.lifecycle.C_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.deferred.PersistentValue;

import app.dispatch.CachedPrefs;

import fragment.BaseRegistrationFragment;

import java.util.Locale;
import java.util.regex.Pattern;

import jvminternal.IntHolder;
import jvminternal.Intrinsics;
import kotlin.text.Regex;

import app.launch.BoundTask;
import app.launch.RegistrationPhoneBinding;

import binding.EntryLoader;

import app.registration.RegistrationViewModel;

import ru.meldator.vipnetandroidclient.ui.mfAuth.CodeFragment;
import ru.meldator.vipnetandroidclient.ui.password.BasePasswordFragment;
import ru.meldator.vipnetandroidclient.ui.regsys.RegistrationPhoneFragment;
import ru.meldator.vipnetandroidclient.ui.regsys.RegistrationSmsFragment;
import ru.meldator.vipnetandroidclient.ui.roc.v2.server.ServerFragment;

import app.ui.server.ServerViewState;
import app.ui.server.ServerViewModel;

import bindings.RegistrationSmsBinding;

import text.StoreUtils;

public final class FieldTextWatcher implements TextWatcher {
    /**
     * 0 means CodeFragment, 1 BasePasswordFragment, 2 RegistrationPhoneFragment, 3
     * RegistrationSmsFragment, and anything else ServerFragment. If owner is of another class, the
     * cast throws ClassCastException.
     */
    public final int type;
    public final BaseRegistrationFragment owner;

    public FieldTextWatcher(int type, BaseRegistrationFragment owner) {
        this.type = type;
        this.owner = owner;
    }

    private final void handlePasswordChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleUrlChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void validateAfterChange(Editable editable) {
    }

    private final void validateBeforeChange(Editable editable) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        BaseRegistrationFragment baseRegistrationFragment = this.owner;
        switch (this.type) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                // Phone screen: the raw field text, formatting included, is stored as both
                // phoneDraft and phone before it is validated.
                RegistrationPhoneFragment registrationPhoneFragment = (RegistrationPhoneFragment) baseRegistrationFragment;
                RegistrationViewModel viewModel = registrationPhoneFragment.getViewModel();
                RegistrationPhoneBinding registrationPhoneBinding = registrationPhoneFragment.binding;
                if (registrationPhoneBinding != null) {
                    String phone = ((EditText) registrationPhoneBinding.payload).getText().toString();
                    Intrinsics.checkParam(phone, "value");
                    viewModel.phoneDraft = phone;
                    viewModel.phone = phone;
                    C_2 sendEnabled = viewModel.sendEnabled;
                    // normalizeNumber drops formatting, so "+7 (900) 123" becomes "+7900123".
                    // Spaces and brackets the user types therefore do not affect the pattern
                    // check.
                    String normalizeNumber = PhoneNumberUtils.normalizeNumber(phone);
                    Intrinsics.checkExpression(normalizeNumber, "normalizeNumber(...)");
                    Regex patternHolder = viewModel.phonePattern;
                    patternHolder.getClass();
                    // matches() needs the whole normalized number to fit phonePattern, not just a
                    // part of it. The result is passed to sendEnabled.
                    sendEnabled.j(patternHolder.toPattern().matcher(normalizeNumber).matches());
                    return;
                }
                Intrinsics.throwUninitialized("binding");
                throw null;
            case 3:
                // SMS screen: every edit first clears the error on the code layout. It then stores
                // the raw code and passes whether the whole code matches smsCodePattern to busy.
                RegistrationSmsFragment registrationSmsFragment = (RegistrationSmsFragment) baseRegistrationFragment;
                RegistrationSmsBinding registrationSmsBinding = registrationSmsFragment.binding;
                if (registrationSmsBinding != null) {
                    ((TextInputLayout) registrationSmsBinding.smsCodeLayout).setError(null);
                    RegistrationViewModel viewModel2 = registrationSmsFragment.getViewModel();
                    RegistrationSmsBinding registrationSmsBinding2 = registrationSmsFragment.binding;
                    if (registrationSmsBinding2 != null) {
                        String smsCode = ((EditText) registrationSmsBinding2.smsCodeInput).getText().toString();
                        Intrinsics.checkParam(smsCode, "value");
                        viewModel2.smsCode = smsCode;
                        C_2 busy = viewModel2.busy;
                        Regex patternHolder2 = viewModel2.smsCodePattern;
                        patternHolder2.getClass();
                        busy.j(patternHolder2.toPattern().matcher(smsCode).matches());
                        return;
                    }
                    Intrinsics.throwUninitialized("binding");
                    throw null;
                }
                Intrinsics.throwUninitialized("binding");
                throw null;
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int type = this.type;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        boolean z;
        BaseRegistrationFragment baseRegistrationFragment = this.owner;
        switch (this.type) {
            case 0:
                CodeFragment codeFragment = (CodeFragment) baseRegistrationFragment;
                CachedPrefs cachedPrefs = codeFragment.binding;
                if (cachedPrefs != null) {
                    // The send button is enabled for any non-empty text and disabled for empty
                    // text.
                    boolean z2 = String.valueOf(charSequence).length() > 0;
                    MaterialButton materialButton = (MaterialButton) cachedPrefs.loader;
                    materialButton.setEnabled(z2);
                    // Only non-empty text that differs from the view model's code is recorded, and
                    // recording it clears the field error and resets codeSent. A change event
                    // carrying the code just sent therefore leaves codeSent true, while a real
                    // edit marks the code unsent. Emptying the field keeps the last code.
                    if (!String.valueOf(charSequence).equals(codeFragment.getViewModel().code) && String.valueOf(charSequence).length() > 0) {
                        codeFragment.getViewModel().code = String.valueOf(charSequence);
                        CachedPrefs cachedPrefs2 = codeFragment.binding;
                        if (cachedPrefs2 != null) {
                            ((TextInputLayout) cachedPrefs2.memory).setError(null);
                            codeFragment.getViewModel().codeSent = false;
                            return;
                        }
                        Intrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    return;
                }
                Intrinsics.throwUninitialized("binding");
                throw null;
            case 1:
                // A null sequence is treated as empty, so length is 0 below.
                if (charSequence == null) {
                    charSequence = "";
                }
                BasePasswordFragment basePasswordFragment = (BasePasswordFragment) baseRegistrationFragment;
                basePasswordFragment.getClass();
                int length = charSequence.length();
                EntryLoader binding = basePasswordFragment.getBinding();
                int i4 = basePasswordFragment.minPasswordLength;
                int i5 = basePasswordFragment.maxPasswordLength;
                ((MaterialButton) binding.button).setEnabled(length <= i5 && i4 <= length);
                PersistentValue persistentValue = basePasswordFragment.lastPwdLength;
                // Error choice: above max, the first string resource is shown. From 1 to min-1
                // characters, the second is shown. From min up to max, the error is cleared. An
                // empty field is decided separately below.
                if (length > i5) {
                    basePasswordFragment.setError(basePasswordFragment.getString(2131952324));
                } else {
                    int i6 = basePasswordFragment.minPasswordLength;
                    if (1 > length || length >= i6) {
                        if (length >= i6) {
                            basePasswordFragment.setError(null);
                        } else {
                            // For an empty field, lastPwdLength still holds the previous length,
                            // because it is written only at the end of this method. The error is
                            // cleared only if that previous length was 0 or above max. For
                            // example, with min 8, deleting the single remaining character leaves
                            // the too-short error showing.
                            if (((Number) persistentValue.getValue(BasePasswordFragment.delegatedProperties[3])).intValue() <= i5 && ((Number) persistentValue.getValue(BasePasswordFragment.delegatedProperties[3])).intValue() != 0) {
                                z = false;
                            } else {
                                z = true;
                            }
                            if (z) {
                                basePasswordFragment.setError(null);
                            }
                        }
                    } else {
                        basePasswordFragment.setError(basePasswordFragment.getString(2131952325));
                    }
                }
                // Every change, valid or not, is forwarded to the listener's showMessage, with
                // null already replaced by empty text.
                basePasswordFragment.getFragmentListener().showMessage(charSequence);
                // Written last so that the checks above see the previous length.
                persistentValue.setValue(BasePasswordFragment.delegatedProperties[3], length);
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                ServerFragment serverFragment = (ServerFragment) baseRegistrationFragment;
                CachedPrefs cachedPrefs3 = serverFragment.binding;
                if (cachedPrefs3 != null) {
                    EditText editText = (EditText) cachedPrefs3.helper;
                    String valueOf = String.valueOf(charSequence);
                    IntHolder intHolder = new IntHolder();
                    // An empty or null address resets the saved server: all roc prefs are cleared,
                    // the server is set to an empty string and the view returns to DEFAULT.
                    // setRocUrl is not called in this case.
                    if (charSequence == null || charSequence.length() == 0) {
                        ServerViewModel serverViewModel = serverFragment.getServerViewModel();
                        serverViewModel.getRocPrefs().clearAll();
                        serverViewModel.getRocPrefs().setRocServer("");
                        serverFragment.updateView(ServerViewState.DEFAULT);
                        return;
                    }
                    // Position just past a "://" scheme separator, or 0 when there is none.
                    String lowerCase = valueOf.toLowerCase(Locale.ROOT);
                    Intrinsics.checkExpression(lowerCase, "toLowerCase(...)");
                    int i7 = 0;
                    int schemeEnd = StoreUtils.indexOf(lowerCase, "://", 0, false, 6);
                    if (-1 != schemeEnd) {
                        i7 = schemeEnd + 3;
                    }
                    intHolder.value = i7;
                    if (i7 > 0) {
                        // The field, the text and the offset go to a BoundTask posted to the
                        // field's queue, so it runs after this text-change callback returns rather
                        // than during it.
                        editText.post(new BoundTask(editText, valueOf, intHolder, 10));
                        serverFragment.logger.debug("Cut https:// from server URL: {}", charSequence);
                    }
                    // The view model receives the text as typed, scheme included, on every
                    // non-empty change.
                    serverFragment.getServerViewModel().setRocUrl(valueOf);
                    return;
                }
                Intrinsics.throwUninitialized("binding");
                throw null;
        }
    }

    private final void checkEmptyField(Editable editable) {
    }

    private final void handleLengthChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleCodeChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleRegionChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleHostChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handlePortChange(int i, int i2, int i3, CharSequence charSequence) {
    }
}

/*
 * Applies view-model output to the lock screen, with kind picking the job. Kind 0 renders an
 * AppLockCheckState, 1 calls the fragment's postAction, and any other kind shows a
 * remaining-seconds count as a blocked timer. In kind 0 the input is enabled only while auth is
 * allowed. The action row then either offers biometrics or, when auth is blocked, becomes a forgot
 * link that opens the bottom sheet. The timer is hidden in the allowed branch and made visible by
 * the timer kind, so the two kinds together switch it.
 */
package app.lock2;

import app.color.DispatchRunnable;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.D_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;
import ru.meldator.vipnetandroidclient.R;

public final class ViewUpdater implements D_2 {

    public final int kind;
    public final AppLockFragment fragment;

    public ViewUpdater(AppLockFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void b(Object wrapper) {
        switch (this.kind) {
            case 0:
                AppLockCheckState checkState = (AppLockCheckState) wrapper;
                AppLockFragment fragment = this.fragment;
                ((TextInputLayout) fragment.binding.inputLayout).setEnabled(checkState.isAuthAllowed);
                ((MaterialButton) fragment.binding.button).setEnabled(
                        checkState.isAuthAllowed &&
                                checkState.isAuthValid &&
                                checkState.isDataValid);
                boolean isPinMode = fragment.isPinMode;
                // Message priority: invalidated biometrics first, then a valid check clears the
                // text, otherwise a wrong-PIN or wrong-password note.
                if (checkState.isBioAuthInvalidated) {
                    ((TextView) fragment.binding.message).setText(R.string.app_lock_bio_invalidated);
                } else if (checkState.isAuthValid) {
                    ((TextView) fragment.binding.message).setText("");
                } else {
                    int placeholder;
                    // In PIN mode the wrong entry is also wiped so the next attempt starts empty.
                    // A wrong password stays in the field.
                    if (isPinMode) {
                        app.ui.widget.PasswordMask passwordTransform = fragment.passwordTransform;
                        // Suspend the watcher while the input is cleared
                        passwordTransform.enabled = false;
                        ((EditText) fragment.binding.input).setText("");
                        passwordTransform.enabled = true;
                        placeholder = R.string.app_lock_pin_wrong;
                    } else {
                        placeholder = R.string.app_lock_password_wrong;
                    }
                    ((TextView) fragment.binding.message).setText(
                            fragment.getString(placeholder));
                }
                if (checkState.isAuthAllowed) {
                    boolean showPrompt = checkState.isBioAuthHidden;
                    boolean isBioAvailable = checkState.isBioAuthAvailable;
                    // With biometrics available the row offers them, and the prompt opens at once
                    // unless isBioAuthHidden is set. INVISIBLE below keeps the row's space, so the
                    // layout does not shift.
                    if (isBioAvailable) {
                        ((TextView) fragment.binding.actionText).setText(R.string.app_lock_bio_use);
                        ((LinearLayout) fragment.binding.actionLayout).setOnClickListener(
                                new ActionClickListener(fragment, 0));
                        ((LinearLayout) fragment.binding.actionLayout).setVisibility(
                                View.VISIBLE);
                        if (!showPrompt) {
                            fragment.showBiometricPrompt();
                        }
                    } else {
                        ((LinearLayout) fragment.binding.actionLayout).setVisibility(
                                View.INVISIBLE);
                    }
                    // This is the exact opposite of the auto-prompt case above, so each render
                    // either opens the prompt or focuses the field and queues the same delayed
                    // DispatchRunnable as the fallback in BiometricCallback, never both.
                    if (!isBioAvailable || showPrompt) {
                        app.data.LockProvider biometricHelper = fragment.biometricHelper;
                        View input = (EditText) fragment.binding.input;
                        biometricHelper.getClass();
                        input.requestFocus();
                        input.postDelayed(new DispatchRunnable(biometricHelper, 22, input), 100L);
                    }
                    ((TextView) fragment.binding.timerText).setVisibility(View.GONE);
                } else {
                    // Blocked: the row becomes a forgot link using ActionClickListener code 1. The
                    // timer is left as the timer kind set it.
                    int placeholder = isPinMode ?
                            R.string.app_lock_pin_forgot :
                            R.string.app_lock_password_forgot;
                    ((TextView) fragment.binding.actionText).setText(placeholder);
                    ((LinearLayout) fragment.binding.actionLayout).setOnClickListener(
                            new ActionClickListener(fragment, 1));
                    ((LinearLayout) fragment.binding.actionLayout).setVisibility(View.VISIBLE);
                }
                return;
            case 1:
                this.fragment.postAction();
                return;
            default:
                // Example: 125 seconds gives 125/60 = 2 and 125%60 = 5, shown as 02:05. Past 5999
                // seconds the minutes take three digits. Locale.US keeps the digits ASCII.
                Integer remaining = (Integer) wrapper;
                fragment = this.fragment;
                fragment.getClass();
                ((TextView) fragment.binding.timerText).setText(
                        fragment.getResources().getString(R.string.app_lock_blocked_timer,
                                String.format(Locale.US, "%02d:%02d",
                                        remaining / 60, remaining % 60)));
                ((TextView) fragment.binding.timerText).setVisibility(View.VISIBLE);
                return;
        }
    }
}

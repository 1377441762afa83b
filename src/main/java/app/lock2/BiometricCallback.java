/*
 * Reacts to biometric prompt outcomes for the lock screen: q receives an error code and message,
 * and r logs a success. Both reach the lock fragment through the TaggedWrapper in the shared
 * BiometricContext, casting its target to AppLockFragment, and skip that step when the wrapper is
 * null. Toasts use the fragment given to the constructor instead. Cancellation and lockout move
 * focus back to the PIN or password field, while other errors only log and toast.
 */
package app.lock2;

import android.widget.EditText;
import android.widget.Toast;

import androidx.biometric.BiometricPrompt;

import fragment.BaseRegistrationFragment;

import app.color.DispatchRunnable;
import app.wrapper.TaggedWrapper;

/**
 * Callback to the biometric auth event
 */
public final class BiometricCallback extends android.support.v4.media.session.b {

    public final BiometricContext state;
    public final AppLockFragment fragment;

    public BiometricCallback(BiometricContext state, AppLockFragment fragment) {
        super(0);
        this.state = state;
        this.fragment = fragment;
    }

    @Override
    public final void q(int errorCode, CharSequence errorMessage) {
        BiometricContext state = this.state;
        // A cancel, by the negative button or by the user, is logged at debug level only, shows no
        // toast, and falls back to typed input.
        if (BiometricPrompt.ERROR_NEGATIVE_BUTTON == errorCode ||
                BiometricPrompt.ERROR_USER_CANCELED == errorCode) {
            BiometricContext.logger.debug("User cancelled biometric auth");
            if (state.fragment != null) {
                fallBackToInput(state.fragment);
            }
        } else {
            BaseRegistrationFragment fragment = this.fragment;
            if (BiometricPrompt.ERROR_LOCKOUT == errorCode ||
                    BiometricPrompt.ERROR_LOCKOUT_PERMANENT == errorCode) {
                BiometricContext.logger.error("Biometric auth locked: {}", errorMessage);
                // isAdded guards requireContext, which throws when the fragment is not attached.
                if (fragment.isAdded()) {
                    Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                if (state.fragment != null) {
                    fallBackToInput(state.fragment);
                }
            } else {
                // Any other error code only logs and toasts, and focus is not moved.
                BiometricContext.logger.error("Biometric auth error: {}", errorMessage);
                if (fragment.isAdded()) {
                    Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public final void r() {
        BiometricContext.logger.info("Biometric auth succeeded");
        TaggedWrapper wrapper = this.state.fragment;
        if (wrapper != null) {
            AppLockFragment lockFragment = (AppLockFragment) wrapper.target;
            AppLockViewModel viewModel = lockFragment.viewModel4;
            // Unlocked as by a right PIN or password: the lock is lifted and the result posted.
            lockFragment.settings.setEnabled(false);
            viewModel.getResultLiveData().setValue(null);
        }
    }

    /**
     * The prompt was cancelled or locked out, so the lock screen falls back to its PIN or password
     * field: the field takes focus and the keyboard is shown 100 ms later.
     */
    private static void fallBackToInput(TaggedWrapper wrapper) {
        AppLockFragment lockFragment = (AppLockFragment) wrapper.target;
        EditText input = (EditText) lockFragment.binding.passwordInput;
        input.requestFocus();
        input.postDelayed(new DispatchRunnable(lockFragment.biometricHelper, 22, input), 100L);
    }
}

package app.lock2;

import android.widget.Toast;

import androidx.biometric.BiometricPrompt;

import fragment.BaseRegistrationFragment;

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
        if (BiometricPrompt.ERROR_NEGATIVE_BUTTON == errorCode ||
                BiometricPrompt.ERROR_USER_CANCELED == errorCode) {
            BiometricContext.logger.debug("User cancelled biometric auth");
            if (state.fragment != null) {
                state.fragment.debounceSearch();
            }
        } else {
            BaseRegistrationFragment fragment = this.fragment;
            if (BiometricPrompt.ERROR_LOCKOUT == errorCode ||
                    BiometricPrompt.ERROR_LOCKOUT_PERMANENT == errorCode) {
                BiometricContext.logger.error("Biometric auth locked: {}", errorMessage);
                // requireContext throws once the fragment is detached, so the toast is shown only
                // while it is added.
                if (fragment.isAdded()) {
                    Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                if (state.fragment != null) {
                    state.fragment.debounceSearch();
                }
            } else {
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
            AppLockViewModel viewModel = ((AppLockFragment) wrapper.target).viewModel4;
            viewModel.lockState.post(false);
            viewModel.unlockEvent.emit(null);
        }
    }
}

package app.settings.binding;

import androidx.biometric.BiometricManager;

import app.support.ContextHolder;

import javax.inject.Provider;

/**
 * Merged class of several kinds: the biometric availability check (through androidx.biometric's
 * BiometricManager; 0 = BIOMETRIC_SUCCESS), a provider slot of the ADK injector (module, context
 * and network providers), and the view holder of the registration error screen.
 */
public final class BiometricChecker implements Provider<Object> {
    public ContextHolder holder;

    // Injector slot.
    public Object module;
    public Object contextProvider;
    public Object networkProvider;

    // Registration error screen views.
    public Object primaryButton;
    public Object secondaryButton;
    public Object toolbar;

    public BiometricChecker() {
    }

    public BiometricChecker(ContextHolder holder) {
        this.holder = holder;
    }

    /** Whether a biometric (or weaker) authenticator can be used now; 0 when it can. */
    @SuppressWarnings("deprecation")
    public int canAuthenticate() {
        return BiometricManager.from(holder.context).canAuthenticate();
    }

    /** Same answer as canAuthenticate: 0 when biometric authentication is available. */
    public int getAvailability() {
        return canAuthenticate();
    }

    /** The injector reads this slot without using its value: nothing is made. */
    @Override
    public Object get() {
        return null;
    }
}

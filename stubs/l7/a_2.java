// Stand-in: obfuscated name of androidx.biometric.BiometricManager (biometric 1.1.0). The app
// builds it from the injector A2.e_2, whose context the real manager is made from (its injector
// constructor is package-private), and calls a() = canAuthenticate().
package l7;

import androidx.biometric.BiometricManager;

public final class a_2 {
    private final BiometricManager manager;

    public a_2(A2.e_2 injector) {
        this.manager = BiometricManager.from(injector.a);
    }

    /** canAuthenticate() */
    @SuppressWarnings("deprecation")
    public final int a() {
        return manager.canAuthenticate();
    }
}

/*
 * View model holding statusText, which starts at "", and installing, which starts at FALSE;
 * InstallCoroutine updates both and InstallProgressDialog observes installing. It also keeps a
 * CompositeDisposable for subscriptions.
 */
package app.upgrade;

import androidx.lifecycle.C_2;

import androidx.lifecycle.V_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class InstallViewModel extends V_2 {
    public static final Logger log = LoggerFactory.getLogger(InstallViewModel.class);
    public final C_2 statusText = new C_2("");
    public final C_2 installing = new C_2(Boolean.FALSE);
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    // Releases the held subscriptions.
    @Override // androidx.lifecycle.V_2
    public final void d() {
        // After dispose, anything later added to disposables is disposed at once.
        this.disposables.dispose();
    }
}

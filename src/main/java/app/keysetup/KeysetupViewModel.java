/*
 * View model for the keysetup screen. At construction it takes the VPN controller, status store
 * and authorization policy from the app component. It then seeds state with a DstInstallStatus
 * derived from the stored main VPN status. onCleared releases the held disposable.
 */
package app.keysetup;

import android.content.Intent;

import androidx.lifecycle.C_2;
import androidx.lifecycle.ViewModel;

import app.axml.AuthorizationPolicy;
import app.core.VpnController;
import di.AppComponent;
import insets.InsetsUtils;
import l4.Preconditions;
import app.version.library.AppHolder;
import app.vpn.VpnStatusStore;
import app.vpn.state.VpnStatus;

import kotlin.jvm.internal.Intrinsics;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class KeysetupViewModel extends ViewModel {
    public final VpnController controller;
    public final AuthorizationPolicy authorizationPolicy;
    public final VpnStatusStore statusPrefs;

    public io.reactivex.disposables.Disposable disposable;
    public int step = 2;
    public Intent intent = new Intent();
    public final Logger logger = LoggerFactory.getLogger(KeysetupViewModel.class);
    public final C_2 state = new C_2();
    public String statusMessage = "";


    public KeysetupViewModel() {
        logger.trace("init");
        AppComponent appComponent = AppHolder.getSharedStore().getAppComponent();
        VpnController vpnController = appComponent.vpnController();
        Preconditions.checkNotNull(vpnController);
        this.controller = vpnController;
        this.statusPrefs = appComponent.statusStore();

        AuthorizationPolicy authPolicy = (AuthorizationPolicy) appComponent.authPolicyProvider.get();
        Preconditions.checkNotNull(authPolicy);
        this.authorizationPolicy = authPolicy;

        // statusPrefs was just assigned, so this check throws only when appComponent.statusStore()
        // returned null.
        VpnStatusStore vpnStatusStore = this.statusPrefs;
        if (vpnStatusStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusPrefs");
            throw null;
        }
        VpnStatus mainStatus = vpnStatusStore.getMainStatus();
        // A null status gives -1. Otherwise ResultSwitchMaps turns the ordinal into a case number,
        // which is 0 for ordinals it does not list.
        int i = mainStatus == null ? -1 : ResultSwitchMaps.$EnumSwitchMapping$0[mainStatus.ordinal()];

        // Case 1 gives PENDING, cases 2 and 3 give IN_PROGRESS, and anything else, including -1
        // and 0, gives INSTALLED. For example, ordinal 5 maps to case 2 and so to IN_PROGRESS.
        DstInstallStatus status = i != 1 ? i != 2 ? i != 3 ? DstInstallStatus.INSTALLED : DstInstallStatus.IN_PROGRESS : DstInstallStatus.IN_PROGRESS : DstInstallStatus.PENDING;
        state.setValue(status);
    }


    @Override
    public final void onCleared() {
        logger.trace("onCleared");
        InsetsUtils.dispose(disposable);
        // Clearing the field keeps a later call from passing the same disposable again.
        disposable = null;
    }

}

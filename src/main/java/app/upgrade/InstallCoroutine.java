/*
 * Coroutine body that installs file through the installer from k7.b.d.i(), using dialog as
 * Context, then records the outcome in viewModel. create copies the captured dialog, file and view
 * model with a new completion. invoke runs invokeSuspend at once and returns the Unit m.a. The
 * body has no suspension point, so one call runs it to completion.
 */
package app.upgrade;

import D4.m;

import Q4.p_2;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import androidx.lifecycle.C_2;

import java.io.File;

import ru.meldator.vipnetandroidclient.ui.upgrade.UpgradeActivityDialog;
import ru.meldator.vipnetandroidclient.R;
import kotlin.ResultKt;

public final class InstallCoroutine extends J4.i implements p_2 {
    public final UpgradeActivityDialog dialog;
    public final File file;
    public final InstallViewModel viewModel;

    public InstallCoroutine(UpgradeActivityDialog upgradeActivityDialog, File file, InstallViewModel installViewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.dialog = upgradeActivityDialog;
        this.file = file;
        this.viewModel = installViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        InstallViewModel installViewModel = this.viewModel;
        return new InstallCoroutine(this.dialog, this.file, installViewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InstallCoroutine coroutine = (InstallCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = m.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value is a failure, before any install work starts.
        ResultKt.throwOnFailure(obj);
        k7.b installer = k7.b.d.i();
        Context context = this.dialog;
        // installed decides which message statusText receives below.
        boolean installed = installer.b_2.l(context, this.file);
        InstallViewModel installViewModel = this.viewModel;
        // installing gets FALSE whatever the outcome. If the install call throws, neither value is
        // updated.
        installViewModel.installing.h(Boolean.FALSE);
        C_2 statusText = installViewModel.statusText;
        if (installed) {
            // Both texts are resource strings resolved through the dialog's Context.
            statusText.h(context.getString(R.string.apk_install_success));
        } else {
            statusText.h(context.getString(R.string.apk_install_failed));
        }
        return m.a;
    }
}

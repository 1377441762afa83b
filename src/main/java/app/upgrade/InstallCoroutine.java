package app.upgrade;

import D4.m;

import Q4.p_2;

import a5.t_2;

import android.content.Context;

import androidx.lifecycle.C_2;

import java.io.File;

import ru.meldator.vipnetandroidclient.ui.upgrade.UpgradeActivityDialog;

/**
 * Runs one install of file and reports the result through viewModel; nothing in it suspends.
 */
public final class InstallCoroutine extends J4.i implements p_2 {
    public final UpgradeActivityDialog dialog;
    public final File file;
    public final InstallViewModel viewModel;

    public InstallCoroutine(UpgradeActivityDialog upgradeActivityDialog, File file, InstallViewModel installViewModel, H4.d_2 completion) {
        super(2, completion);
        this.dialog = upgradeActivityDialog;
        this.file = file;
        this.viewModel = installViewModel;
    }

    @Override
    public final H4.d_2 create(Object obj, H4.d_2 completion) {
        InstallViewModel installViewModel = this.viewModel;
        return new InstallCoroutine(this.dialog, this.file, installViewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh coroutine and runs it to the end before returning unit.
        InstallCoroutine coroutine = (InstallCoroutine) create((t_2) obj, (H4.d_2) obj2);
        m unit = m.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I4.a_2 suspended = I4.a_2.COROUTINE_SUSPENDED;
        I2.b.v(obj);
        k7.b installer = k7.b.d.i();
        Context context = this.dialog;
        // Installs synchronously, with the dialog as context.
        boolean installed = installer.b_2.l(context, this.file);
        InstallViewModel installViewModel = this.viewModel;
        // installing goes back to false whether or not the install succeeded.
        installViewModel.installing.h(Boolean.FALSE);
        C_2 statusText = installViewModel.statusText;
        if (installed) {
            // Status text comes from one of two string resources, chosen by the result.
            statusText.h(context.getString(2131951669));
        } else {
            statusText.h(context.getString(2131951668));
        }
        return m.a;
    }
}

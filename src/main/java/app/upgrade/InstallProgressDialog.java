/*
 * Dialog fragment showing install progress for an InstallViewModel reached through viewModel. F
 * inflates the layout, traces the view model and its installing value, then watches installing
 * with s() as owner so that changes reach a C7.e_2 listener built over this fragment. g0 calls
 * i0(false) before building the dialog and makes the dialog's window background transparent.
 */
package app.upgrade;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.lifecycle.C_2;

import h0.a0_2;
import h0.q_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class InstallProgressDialog extends q_2 {
    public static final Logger log = LoggerFactory.getLogger(InstallProgressDialog.class);
    public final A3.b viewModel;

    public InstallProgressDialog() {
        kotlin.reflect.KClass a = R4.q_2.a(InstallViewModel.class);
        // The providers are passed in kind order 0, 2, 1, so the holder gets the i(), g() and h()
        // readers in that order.
        this.viewModel = new A3.b(a, new InstallDialogValueProvider(this, 0), new InstallDialogValueProvider(this, 2), new InstallDialogValueProvider(this, 1));
    }

    @Override
    public final View F(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        R4.i.f(inflater, "inflater");
        app.version.library.AppHolder binding = app.version.library.AppHolder.inflateLayout(n(), viewGroup);
        A3.b viewModel = this.viewModel;
        InstallViewModel value = (InstallViewModel) viewModel.getValue();
        // Read only for the trace message below.
        Object installProgress = ((InstallViewModel) viewModel.getValue()).installing.d();
        String str = "vm=" + value + " installProgress=" + installProgress;
        log.trace(str);
        C_2 installing = ((InstallViewModel) viewModel.getValue()).installing;
        a0_2 owner = s();
        C7.e_2 listener = new C7.e_2(29, this);
        // Changes to installing reach listener through a FunctionObserver, with s() as owner.
        installing.e(owner, new app.ui.FunctionObserver(9, listener));
        // The binding's root must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout root = (LinearLayout) binding.value;
        R4.i.e(root, "getRoot(...)");
        return root;
    }

    @Override
    public final Dialog g0(Bundle bundle) {
        i0(false);
        // i0(false) has already run when super.g0 builds the dialog.
        Dialog dialog = super.g0(bundle);
        Window window = dialog.getWindow();
        R4.i.c(window);
        // ColorDrawable(0) is fully transparent, since color 0 has zero alpha.
        window.setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }
}

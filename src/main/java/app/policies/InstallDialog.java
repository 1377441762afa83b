/*
 * Dialog fragment that follows UpdateViewModel's finished value. The constructor builds the
 * view-model delegate from three InstallViewModelAccessor lambdas. F logs the current finished
 * value and registers an observer on it, built from a LambdaDispatcher with code 10 holding this
 * dialog, then returns the root of an AppHolder binding. g0 makes the dialog non-cancelable and
 * gives its window a transparent background.
 */
package app.policies;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import eldatra.AdkObserverAdapter;
import eldatra.LambdaDispatcher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import R4.i;

public final class InstallDialog extends h0.q_2 {
    public static final Logger LOG = LoggerFactory.getLogger(InstallDialog.class);

    public final A3.b viewModelDelegate;

    public InstallDialog() {
        // Kinds 0, 2 and 1 map to V().i(), V().g() and V().h() in InstallViewModelAccessor.
        this.viewModelDelegate = new A3.b(
                R4.q_2.a(UpdateViewModel.class),
                new InstallViewModelAccessor(this, 0),
                new InstallViewModelAccessor(this, 2),
                new InstallViewModelAccessor(this, 1));
    }

    @Override
    public final View F(
            final LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        i.f(inflater, "inflater");

        final app.version.library.AppHolder binding = app.version.library.AppHolder.inflateLayout(n(), container);

        A3.b viewModel = this.viewModelDelegate;
        // Same vm/installProgress trace format that FileOpenCallback writes after setting
        // finished, so the two log lines can be matched.
        LOG.trace("vm=" + ((UpdateViewModel) viewModel.getValue()) + " installProgress=" + ((UpdateViewModel) viewModel.getValue()).finished.d());

        ((UpdateViewModel) viewModel.getValue()).finished.e(this.s(),
                new AdkObserverAdapter(2, new LambdaDispatcher(10, this)));

        LinearLayout linearLayout = (LinearLayout) binding.value;
        i.e(linearLayout, "getRoot(...)");
        return linearLayout;
    }

    @Override
    public final Dialog g0(Bundle bundle) {
        // Back press and touches outside the dialog cannot close it.
        setCancelable(false);
        Dialog dialog = super.g0(bundle);
        Window window = dialog.getWindow();
        i.c(window);
        window.setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }
}

/*
 * Dialog fragment that watches UpdateViewModel and shows its state. The constructor builds a
 * view-model delegate from the UpdateViewModel class and three ViewModelAccessor lambdas. F
 * registers observers on the view model's loading and updateError values, with LambdaDispatcher
 * codes 8 and 9 bound to this dialog and to the binding, and returns the binding's root layout. g0
 * gives the dialog window a transparent background.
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

import app.ui.FunctionObserver;

import eldatra.LambdaDispatcher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import R4.i;

public final class AdminPasswordDialog extends h0.q_2 {
    public static final Logger LOG = LoggerFactory.getLogger(AdminPasswordDialog.class);

    public final A3.b viewModelDelegate;

    public AdminPasswordDialog() {
        // The accessor kinds are passed in the order 0, 2, 1. ViewModelAccessor maps 0 to V().i(),
        // 2 to its default branch V().g(), and 1 to V().h().
        this.viewModelDelegate = new A3.b(
                R4.q_2.a(UpdateViewModel.class),
                new ViewModelAccessor(this, 0),
                new ViewModelAccessor(this, 2),
                new ViewModelAccessor(this, 1));
    }

    @Override
    public final View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i.f(inflater, "inflater");
        T0.c_2 binding = T0.c_2.D(this.n(), container);
        A3.b viewModel = this.viewModelDelegate;
        ((UpdateViewModel) viewModel.getValue()).loading.e(this.s(), new FunctionObserver(1, new LambdaDispatcher(8, this)));
        ((UpdateViewModel) viewModel.getValue()).updateError.e(this.s(), new FunctionObserver(1, new LambdaDispatcher(9, binding)));
        LinearLayout linearLayout = (LinearLayout) binding.c;
        i.e(linearLayout, "getRoot(...)");
        return linearLayout;
    }

    @Override
    public final Dialog g0(Bundle savedInstanceState) {
        this.i0(false);
        Dialog dialog = super.g0(savedInstanceState);
        Window window = dialog.getWindow();
        i.c(window);
        // Color 0 is fully transparent, so only the inflated layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }
}

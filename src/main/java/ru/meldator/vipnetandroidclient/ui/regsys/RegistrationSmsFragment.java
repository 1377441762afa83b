package ru.meldator.vipnetandroidclient.ui.regsys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.textfield.TextInputLayout;

import A3.b;

import F5.a_2;

import app.registration.RegistrationSmsClickListener;
import app.registration.RegistrationSmsObserver;
import app.registration.RegistrationSmsSupplier;
import app.registration.RegistrationViewModel;
import app.ui.FunctionObserver;
import app.ui.nav.StartActivityResolver;
import app.version.library.AppHolder;

import auth.ui.FieldTextWatcher;

import bindings.RegistrationSmsBinding;

import eldatra.TaskDispatcher;

import h0.y_2;

import R4.i;
import R4.q_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import registration.RegistrationHost;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

/**
 * SMS code step of registration. It follows busy (the code is complete), status and the resend
 * timer of RegistrationViewModel, submits the code and asks for a new SMS.
 */
public final class RegistrationSmsFragment extends y_2 {

    public RegistrationSmsBinding binding;

    public final Logger logger = LoggerFactory.getLogger(RegistrationSmsFragment.class);

    /** Where a finished registration goes: the app's first screen. */
    public StartActivityResolver activityRouter;

    /** The view model is the activity's, shared with the phone step. */
    public final b viewModelDelegate = new b(
            q_2.a(RegistrationViewModel.class),
            new RegistrationSmsSupplier(this, 0),
            new RegistrationSmsSupplier(this, 2),
            new RegistrationSmsSupplier(this, 1)
    );

    @Override
    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i.f(inflater, "inflater");
        View root = inflater.inflate(R.layout.registration_sms, container, false);
        ConstraintLayout layout = (ConstraintLayout) root;
        this.binding = new RegistrationSmsBinding(
                layout,
                (InsetsToolBar) a_2.i(root, R.id.toolbar),
                (EditText) a_2.i(root, R.id.edit_sms),
                (TextInputLayout) a_2.i(root, R.id.input_sms),
                (Button) a_2.i(root, R.id.btn_next),
                (Button) a_2.i(root, R.id.btn_resend),
                (TextView) a_2.i(root, R.id.text_timer),
                (ProgressBar) a_2.i(root, R.id.progress_primary)
        );
        return layout;
    }

    @Override
    public void R(View view, Bundle savedInstanceState) {
        i.f(view, "view");
        this.activityRouter = AppHolder.getSharedStore().lazyValue.get();

        // The drawer stays locked while the code is entered, as on the phone step.
        AppHolder activityBinding = ((RegistrationActivity) (RegistrationHost) this.V()).binding;
        if (activityBinding != null) {
            ((DrawerLayout) activityBinding.value).setDrawerLockMode(1);
        }

        RegistrationSmsBinding currentBinding = this.binding;
        ((InsetsToolBar) currentBinding.toolbar).setNavigationOnClickListener(new RegistrationSmsClickListener(this, 0));
        ((Button) currentBinding.submitButton).setOnClickListener(new RegistrationSmsClickListener(this, 1));
        ((Button) currentBinding.resendButton).setOnClickListener(new RegistrationSmsClickListener(this, 2));

        RegistrationViewModel viewModel = this.getViewModel();
        ((EditText) currentBinding.codeInput).setText(viewModel.smsCode);
        ((EditText) currentBinding.codeInput).addTextChangedListener(new FieldTextWatcher(3, this));

        viewModel.busy.e(this.s(), new FunctionObserver(7, new RegistrationSmsObserver(this, 0)));
        viewModel.status.e(this.s(), new FunctionObserver(7, new RegistrationSmsObserver(this, 1)));
        viewModel.resendTimer.e(this.s(), new FunctionObserver(7, new RegistrationSmsObserver(this, 2)));

        ((EditText) currentBinding.codeInput).requestFocus();
        // The keyboard is shown once the view is laid out.
        ((EditText) currentBinding.codeInput).postDelayed(new TaskDispatcher(11, this), 50L);
    }

    public RegistrationViewModel getViewModel() {
        return (RegistrationViewModel) this.viewModelDelegate.getValue();
    }
}

/*
 * Phone-number step of registration. F inflates the layout, checks six views, and keeps the root,
 * next button, phone field, progress bar and toolbar in a RegistrationPhoneBinding. R locks the
 * host activity's drawer closed and hooks the toolbar and next button to
 * RegistrationPhoneClickListener. It observes the view model's sendEnabled and status through
 * RegistrationPhoneObserver, fills the phone field from the view model and attaches watchers.
 * Finally it focuses the field and posts a delayed task on it, reaching the RegistrationViewModel
 * through getViewModel.
 */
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

import app.launch.RegistrationPhoneBinding;

import registration.RegistrationHost;
import app.registration.RegistrationPhoneClickListener;
import app.registration.RegistrationPhoneObserver;
import app.registration.RegistrationPhoneSupplier;
import app.registration.RegistrationViewModel;

import app.ui.FunctionObserver;

import eldatra.TaskDispatcher;

import auth.ui.FieldTextWatcher;

import input.FocusTextWatcher;

import app.version.library.AppHolder;

import h0.y_2;

import R4.i;
import R4.q_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

public final class RegistrationPhoneFragment extends y_2 {

    /**
     * Set in F and read by R. R uses payload as the phone EditText, context as the next Button and
     * toolbar as the InsetsToolBar, each the only view of that type F passes in.
     */
    public RegistrationPhoneBinding binding;

    public final Logger logger = LoggerFactory.getLogger(RegistrationPhoneFragment.class);

    /**
     * Built from RegistrationViewModel's class and three RegistrationPhoneSupplier instances
     * holding this fragment and the integers 0, 2 and 1, in that order; getViewModel is its only
     * reader.
     */
    public final b viewModelDelegate = new b(
            q_2.a(
                    RegistrationViewModel.class
            ),
            new RegistrationPhoneSupplier(
                    this,
                    0
            ),
            new RegistrationPhoneSupplier(
                    this,
                    2
            ),
            new RegistrationPhoneSupplier(
                    this,
                    1
            )
    );

    @Override
    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i.f(inflater, "inflater");

        View root = inflater.inflate(2131493083, container, false);
        Button buttonNext = (Button) a_2.i(root, R.id.btn_next);
        if (buttonNext == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131296442));
        } else {
            ConstraintLayout layout = (ConstraintLayout)root;
            EditText editPhone = (EditText) a_2.i(root, R.id.edit_phone);
            if (editPhone == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131297035));
            } else if (((TextInputLayout) a_2.i(root, R.id.input_phone)) == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131297036));
            } else {
                ProgressBar progressPrimary = (ProgressBar) a_2.i(root, R.id.progress_primary);
                if (progressPrimary == null) {
                    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131297071));
                } else {
                    TextView textTitle = (TextView) a_2.i(root, R.id.text_title);
                    if (textTitle == null) {
                        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131297093));
                    } else {
                        InsetsToolBar toolbar = (InsetsToolBar) a_2.i(root, R.id.toolbar);
                        if (toolbar == null) {
                            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131297298));
                        } else {
                            this.binding = new RegistrationPhoneBinding(
                                    layout,
                                    buttonNext,
                                    editPhone,
                                    progressPrimary,
                                    toolbar
                            );
                            return (View) layout;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void R(View view, Bundle savedInstanceState) {
        i.f(view, "view");
        AppHolder.getSharedStore();

        // Casts the host to RegistrationActivity and sets lock mode 1,
        // DrawerLayout.LOCK_MODE_LOCKED_CLOSED, so the drawer stays shut and cannot be swiped open
        // during phone entry. A missing activity binding just skips this step.
        AppHolder activityBinding = ((RegistrationActivity) (RegistrationHost) this.V()).binding;
        if (activityBinding != null) {
            ((DrawerLayout)activityBinding.value).setDrawerLockMode(1);
        }

        RegistrationPhoneBinding currentBinding = this.binding;
        if (currentBinding == null) {
            i.l("binding");
            throw null;
        }
        ((InsetsToolBar)currentBinding.toolbar).setNavigationOnClickListener((new RegistrationPhoneClickListener(this, 0)));
        // The RegistrationPhoneObserver integer, 0 for sendEnabled here and 1 for status below, is
        // what tells the two subscriptions apart.
        this.getViewModel().sendEnabled.e(
                this.s(),
                new FunctionObserver(
                        7,
                        new RegistrationPhoneObserver(
                                this,
                                0
                        )
                )
        );

        currentBinding = this.binding;
        if (currentBinding == null) {
            i.l("binding");
            throw null;
        }
        // The phone is written into the field before any text watcher is attached, so restoring
        // the saved value does not reach FocusTextWatcher or FieldTextWatcher.
        String phone = this.getViewModel().phone;
        ((EditText)currentBinding.payload).setText(phone);

        currentBinding = this.binding;
        if (currentBinding == null) {
            i.l("binding");
            throw null;
        }
        EditText phoneField = (EditText)currentBinding.payload;
        // One FocusTextWatcher instance serves as both the text listener and the focus listener of
        // the phone field, so both kinds of event reach the same object.
        FocusTextWatcher phoneWatcher = new FocusTextWatcher(phoneField);
        phoneField.addTextChangedListener(phoneWatcher);
        phoneField.setOnFocusChangeListener(phoneWatcher);
        this.getViewModel().status.e(
                this.s(),
                new FunctionObserver(
                        7,
                        new RegistrationPhoneObserver(
                                this,
                                1
                        )
                )
        );

        currentBinding = this.binding;
        if (currentBinding == null) {
            i.l("binding");
            throw null;
        }
        ((Button)currentBinding.context).setOnClickListener(new RegistrationPhoneClickListener(this, 1));

        // FieldTextWatcher is added after the status observer and the click listener. From here
        // on, every edit of the field reaches it as well as FocusTextWatcher.
        currentBinding = this.binding;
        if (currentBinding == null) {
            i.l("binding");
            throw null;
        }
        ((EditText)currentBinding.payload).addTextChangedListener(new FieldTextWatcher(2, this));

        currentBinding = this.binding;
        if (currentBinding == null) {
            i.l("binding");
            throw null;
        }
        ((EditText)currentBinding.payload).requestFocus();

        // Focus is requested first, and the TaskDispatcher posted through the field's postDelayed
        // runs 50 ms later, after R has already returned.
        currentBinding = this.binding;
        if (currentBinding == null) {
            i.l("binding");
            throw null;
        }
        ((EditText)currentBinding.payload).postDelayed(
                new TaskDispatcher(
                        10,
                        this
                ),
                50L
        );
    }




    /**
     * Returns the delegate's value cast to RegistrationViewModel; every view-model access in R
     * goes through here, so the delegate alone decides which instance R uses.
     */
    public RegistrationViewModel getViewModel() {
        return (RegistrationViewModel)this.viewModelDelegate.getValue();
    }
}

/*
 * Registration error page. F inflates its layout, checks four views, and stores the action button,
 * the log-out button and the toolbar in a BiometricChecker used as the binding. R resets and
 * refreshes the shared AppComponent, unlocks the host activity's drawer and hides the keyboard. It
 * then attaches RegistrationErrorClickListener instances numbered 0 to 2 to the toolbar
 * navigation, the log-out button and the action button.
 */
package ru.meldator.vipnetandroidclient.ui.regsys;

import R4.i;
import R4.q_2;

import F5.a_2;

import app.registration.RegistrationErrorClickListener;
import registration.RegistrationHost;
import app.registration.RegistrationViewModel;

import app.settings.binding.BiometricChecker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import di.AppComponent;

import app.version.library.AppHolder;

import h0.y_2;

import text.DeviceUtils;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

public final class RegistrationErrorFragment extends y_2 {

    /**
     * Filled field by field in F with primaryButton, secondaryButton and toolbar; R casts each of
     * them back to the type F stored.
     */
    public BiometricChecker binding;
    public RegistrationErrorFragment() {
        q_2.a(RegistrationViewModel.class);
    }

    @Override
    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i.f(inflater, "inflater");

        View root = inflater.inflate(2131493082, container, false);
        // Each required view is looked up in turn, and the first one missing throws a
        // NullPointerException naming its resource, stopping before binding is set.
        Button btnAction = (Button) a_2.i(root, R.id.btn_action);
        if (btnAction == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131296444));
        } else {
            Button btnLogOut = (Button) a_2.i(root, R.id.btn_logout);
            if (btnLogOut == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131296446));
            } else {
                ConstraintLayout layout = (ConstraintLayout)root;

                // The message view found here is only checked for presence; it is not stored in
                // the binding.
                TextView txtMessage = (TextView) a_2.i(root, 2131297087);
                if (txtMessage == null) {
                    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131297087));
                } else {
                    InsetsToolBar toolbar = (InsetsToolBar) a_2.i(root, R.id.toolbar);
                    if (toolbar == null) {
                        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131297298));
                    } else {
                        this.binding =  new BiometricChecker();
                        binding.primaryButton = btnAction;
                        binding.secondaryButton = btnLogOut;
                        binding.toolbar = toolbar;
                        return (View)layout;
                    }
                }
            }
        }
    }

    @Override
    public void R(View view, Bundle savedInstanceState) {
        i.f(view, "view");
        AppComponent component = AppHolder.getSharedStore().component;
        component.reset();
        component.refresh();

        // The host is cast to RegistrationActivity, so this fragment works only inside that
        // activity. A null activity binding skips the drawer change instead of throwing.
        AppHolder activityBinding = ((RegistrationActivity) (RegistrationHost) this.V()).binding;
        // Lock mode 0 is DrawerLayout.LOCK_MODE_UNLOCKED, the opposite of the mode 1 that the
        // phone page sets, so the drawer can be opened from this page.
        if (activityBinding != null) {
            ((DrawerLayout)activityBinding.value).setDrawerLockMode(0);
        }

        DeviceUtils.hideKeyboard(this);

        BiometricChecker currentBinding = this.binding;
        if (currentBinding == null) {
            i.l("binding");
            throw null;
        } else {
            ((InsetsToolBar)currentBinding.toolbar).setNavigationOnClickListener((new RegistrationErrorClickListener(this, 0)));
            currentBinding = this.binding;
            if (currentBinding == null) {
                i.l("binding");
                throw null;
            } else {
                ((Button)currentBinding.secondaryButton).setOnClickListener((new RegistrationErrorClickListener(this, 1)));
                currentBinding = this.binding;
                if (currentBinding == null) {
                    i.l("binding");
                    throw null;
                } else {
                    ((Button)currentBinding.primaryButton).setOnClickListener((new RegistrationErrorClickListener(this, 2)));
                }
            }
        }
    }


}

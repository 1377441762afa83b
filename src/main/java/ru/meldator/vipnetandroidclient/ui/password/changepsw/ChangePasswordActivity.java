/*
 * Hosts the password-change screen. On a fresh start it reads the optional requestCurrentPassword
 * flag from the launching intent and puts a new ChangePasswordFragment built with that flag into
 * fragmentContainer. The PasswordView callbacks do nothing here.
 */
package ru.meldator.vipnetandroidclient.ui.password.changepsw;

import android.os.Bundle;

import ui.changepassword.ChangePasswordFragment;

import androidx.fragment.app.FragmentManager;
import h0.a_2;

import k.i;

import password.PasswordView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.R;

public final class ChangePasswordActivity extends i implements PasswordView {
    public static final Logger LOG = LoggerFactory.getLogger(ChangePasswordActivity.class);

    /**
     * Defaults to true when the intent has no extras or lacks the requestCurrentPassword key; only
     * a key that is present overrides it.
     */
    public boolean requestCurrentPassword = true;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Bundle extras = getIntent().getExtras();
        LOG.debug("injectExtras: {}", extras);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null && bundle.containsKey("requestCurrentPassword")) {
            requestCurrentPassword = bundle.getBoolean("requestCurrentPassword");
        }
        // Skipped on restore, when savedInstanceState is non-null, so a recreated activity keeps
        // its restored fragment instead of stacking a second one.
        if (savedInstanceState == null) {
            // A fresh open starts from the first step; a restored fragment resumes the stored one.
            ChangePasswordFragment.currentStep = null;
            ChangePasswordFragment.enteredPassword = null;
            // The flag is fixed when the fragment is constructed, so it must be read from the
            // extras before this point.
            ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment(
                    requestCurrentPassword
            );
            FragmentManager fragmentManager = t();
            a_2 transaction = new a_2(fragmentManager);
            transaction.i(R.id.fragmentContainer, changePasswordFragment, null, 1);
            transaction.f();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(CharSequence message) {

    }

    @Override
    public void clearPassword() {

    }

}

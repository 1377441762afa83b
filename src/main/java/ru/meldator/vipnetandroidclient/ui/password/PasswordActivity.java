/*
 * Hosts the password fragment full screen and reports the outcome to its caller: extras supply the
 * hint and an initial error, a successful check arrives through showLoading, which sets RESULT_OK
 * and finishes, and back navigation sets RESULT_CANCELED.
 */
package ru.meldator.vipnetandroidclient.ui.password;

import R4.Intrinsics;

import android.content.Intent;
import android.os.Bundle;

import common.AndroidLogger;

import androidx.fragment.app.FragmentManager;
import h0.a_2;

import k.i;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import password.PasswordView;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

public final class PasswordActivity extends i implements PasswordView {
    public static final Logger logger = LoggerFactory.getLogger(PasswordActivity.class);
    public String errorMessage;
    public String topHintMessage = "";

    /**
     * A key missing from the extras leaves the earlier value, so a new intent without it keeps the
     * old one; a null hint becomes empty.
     */
    public final void injectExtras() {
        Bundle extras = getIntent().getExtras();
        logger.debug("injectExtras: {}", extras);
        Bundle extras2 = getIntent().getExtras();
        if (extras2 == null) {
            return;
        }
        if (extras2.containsKey("topHintMessageResId")) {
            String string = extras2.getString("topHintMessageResId");
            this.topHintMessage = string == null ? "" : string;
        }
        if (extras2.containsKey("errorMessage")) {
            this.errorMessage = extras2.getString("errorMessage");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be read before the fragment is built from them; on recreation the method
        // returns first, so a new fragment is only created on first launch.
        injectExtras();
        setContentView(R.layout.activity_pin_password_entry);
        if (savedInstanceState != null) {
            return;
        }
        BasePasswordFragment fragment = AndroidLogger.newInstance(this.errorMessage, this.topHintMessage, "");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        a_2 transaction = new a_2(supportFragmentManager);
        transaction.i(R.id.layout_pin_password_entry, fragment, null, 1);
        transaction.f();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        logger.debug("onDestroy");
        ((CaltaLioClientApp) getApplicationContext()).objectWatcher.watch(this, "PasswordActivity");
    }

    @Override
    public final void onBackPressed() {
        setResult(RESULT_CANCELED);
        logger.debug("cancelActivity");
        super.onBackPressed();
    }

    @Override
    public final void setIntent(Intent newIntent) {
        Intrinsics.checkNotNullParameter(newIntent, "newIntent");
        // Fields follow the replacement intent, but the fragment already on screen is not rebuilt.
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public final void showLoading() {
        // Called by the fragment once a password is accepted.
        setResult(RESULT_OK);
        logger.debug("onPasswordEntered");
        finish();
    }

    // This screen does not react to typing or input state changes.
    @Override
    public final void showMessage(CharSequence charSequence) {
    }

    @Override
    public final void clearPassword() {
    }
}

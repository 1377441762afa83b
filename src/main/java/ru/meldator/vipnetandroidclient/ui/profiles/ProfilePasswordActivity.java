/*
 * Password-entry screen for a profile action. It copies the hint and error texts from the intent
 * extras, takes the intent's action string, and on a fresh start shows a BasePasswordFragment
 * built from those three values. When the password view signals loading, it returns RESULT_OK with
 * an Intent carrying the stored action and finishes. A back press returns RESULT_CANCELED.
 */
package ru.meldator.vipnetandroidclient.ui.profiles;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import h0.a_2;

import k.i;

import password.PasswordView;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.password.BasePasswordFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ProfilePasswordActivity extends i implements PasswordView {
    public static final Logger LOG = LoggerFactory.getLogger(ProfilePasswordActivity.class);
    /**
     * Stays an empty string when the extra is absent or holds null; errorMessage, by contrast,
     * stays null in those cases.
     */
    public String topHintMessage = "";
    public String errorMessage;

    /**
     * Empty unless the launching intent carries an action; the same string goes back to the caller
     * as the result intent's action.
     */
    public String profileAction = "";

    /**
     * Rereads the extras from the current intent. It runs from onCreate and again whenever
     * setIntent replaces the intent, so the fields follow the newest intent, and only keys present
     * in the bundle overwrite a field.
     */
    public void injectExtras() {
        Bundle extras = getIntent().getExtras();
        LOG.debug("injectExtras: {}", extras);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("topHintMessageResId")) {
            String key = bundle.getString("topHintMessageResId");
            if (key == null) {
                key = "";
            }
            topHintMessage = key;
        }
        if (bundle.containsKey("errorMessage")) {
            errorMessage = bundle.getString("errorMessage");
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed so it is already in place when the default
        // back handling finishes the activity.
        setResult(RESULT_CANCELED);
        LOG.debug("cancelActivity");
        super.onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectExtras();
        String action = null;
        Intent intent = getIntent();
        if (intent != null) {
            action = intent.getAction();

        }
        if (action != null) {
            profileAction = action;
            LOG.debug("Profile " + action + " password activity created");
        }

        setContentView(R.layout.activity_profile_password);
        // On restore the fragment manager already holds the earlier fragment, so no new one is
        // added, although the fields above were still refreshed from the intent.
        if (savedInstanceState != null) {
            return;
        }
        BasePasswordFragment fragment = BasePasswordFragment.Companion.newInstance(errorMessage, topHintMessage, profileAction);
        FragmentManager fragmentManager = t();
        a_2 transaction = new a_2(fragmentManager);
        transaction.i(R.id.fragmentContainer, fragment, null, 1);
        transaction.f();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LOG.debug("onDestroy");
        ((CaltaLioClientApp) getApplicationContext()).activityTracker.unregister(this, "ProfilePasswordActivity");
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void showLoading() {
        setResult(RESULT_OK, new Intent(profileAction));
        LOG.debug("onPasswordEntered");
        finish();

    }

    @Override
    public void showMessage(CharSequence message) {
    }

    @Override
    public void clearPassword() {
    }

}

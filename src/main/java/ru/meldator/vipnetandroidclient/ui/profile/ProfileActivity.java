/*
 * Profile-area screen that shows a single id-tagged FrameLayout. On a fresh start it fills that
 * layout with the host list when the intent's startHostList extra is true, and with the profile
 * info page otherwise. While RegulationsState.locked is set, back presses are blocked with a
 * toast; otherwise they pop the fragment back stack and finish only when nothing was popped. Both
 * onCreate and onResume end the activity when the profile manager's key storage reports it is not
 * ready.
 */
package ru.meldator.vipnetandroidclient.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.coordinators.HostListFragment;
import app.coordinators.OnHostItemClickListener;

import app.core.AppInitializer;

import app.ui.deferred.UpdateBaseActivity;

import profileinfo.ProfileContract;
import app.ui2.ProfileInfoFragment;
import profileinfo.ProfileStateListener;

import androidx.fragment.app.FragmentManager;
import h0.a_2;

import app.regulations.RegulationsState;

import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

public class ProfileActivity extends UpdateBaseActivity implements ProfileContract, ProfileStateListener, OnHostItemClickListener {
    public static final org.slf4j.Logger LOG5;

    static {
        LOG5 = LoggerFactory.getLogger(ProfileActivity.class);
    }

    @Override
    public void onBackPressed() {
        // While locked, back neither pops nor finishes; the user only sees the dst_not_installed
        // message.
        if (RegulationsState.locked) {
            Toast.makeText(this, getString(R.string.dst_not_installed), Toast.LENGTH_SHORT).show();
        } else if (!t().popBackStackImmediate()) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String className = Utils.getClassNameAndHashCode(this);
        LOG5.trace("onCreate {}", className);

        super.onCreate(savedInstanceState);

        if (!AppInitializer.getProfileManager().dstStorage.isKeySystemReady()) {
            finish();
        }

        FrameLayout container = new FrameLayout(this);
        // The container needs the container id because every transaction below, the host list's
        // node page, the profile menu's pages and iplirdiag target that id.
        container.setId(R.id.container);

        // Устанавливаем контейнер в качестве содержимого
        setContentView(container);
        LOG5.trace("onCreate or={}", getRequestedOrientation());
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                // getBoolean yields false for a missing key, so an intent without this extra leads
                // to the profile info page.
                if (bundle != null && bundle.getBoolean("startHostList")) {
                    FragmentManager fragmentManager = t();
                    a_2 transaction = new a_2(fragmentManager);
                    transaction.i(R.id.container, new HostListFragment(), null, 1);
                    transaction.f();
                    // Returns early so the profile info fragment below is not added on top of the
                    // host list.
                    return;
                }
            }

            FragmentManager fragmentManager = t();
            a_2 transaction = new a_2(fragmentManager);
            transaction.i(R.id.container, new ProfileInfoFragment(), null, 1);
            transaction.f();
        }
    }
    /**
     * Removes this activity from the application object's activityTracker under its simple class
     * name. The cast needs getApplicationContext() to be a CaltaLioClientApp.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((CaltaLioClientApp) getApplicationContext()).activityTracker.unregister(this, getClass().getSimpleName());
    }
    @Override
    public void onPause() {
        String className = Utils.getClassNameAndHashCode(this);
        LOG5.trace("onPause {}", className);
        super.onPause();
    }

    @Override
    public void onResume() {
        String className = Utils.getClassNameAndHashCode(this);
        LOG5.trace("Resume {}", className);

        super.onResume();

        // Repeats the onCreate check on every resume, so returning to the screen after the key
        // system stops being ready also closes it.
        if (!AppInitializer.getProfileManager().dstStorage.isKeySystemReady()) {
            finish();
        }
    }
}

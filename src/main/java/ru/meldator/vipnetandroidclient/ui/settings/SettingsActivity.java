/*
 * Hosts the settings screen: onCreate builds a bare FrameLayout with id settings_content and, on a
 * fresh start only, places a new SettingsFragment into it, while onDestroy removes the activity
 * from the application's activityRegistry under its simple class name.
 */
package ru.meldator.vipnetandroidclient.ui.settings;

import android.os.Bundle;
import android.widget.FrameLayout;

import app.ui.deferred.UpdateBaseActivity;

import androidx.fragment.app.FragmentManager;
import h0.a_2;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

import app.settings.SettingsFragment;

public class SettingsActivity extends UpdateBaseActivity {

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    FrameLayout contentFrame = new FrameLayout(this);
    contentFrame.setId(R.id.settings_content);
    setContentView(contentFrame);

    // On recreation the fragment manager restores the earlier fragment, so adding one here again
    // would stack a second copy.
    if (savedInstanceState == null) {
      FragmentManager fragmentManager = t();
      a_2 transaction = new a_2(fragmentManager);
      // 1 is the "add" operation
      transaction.i(R.id.settings_content, new SettingsFragment(), null, 1);
      transaction.f();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();

    ((CaltaLioClientApp) getApplicationContext()).activityRegistry.unregister(this, getClass().getSimpleName());
  }

}

package ru.meldator.vipnetandroidclient.ui.about;

import android.os.Bundle;
import android.widget.FrameLayout;

import h0.a_2;
import androidx.fragment.app.FragmentManager;

import app.ui.deferred.UpdateBaseActivity;

import app.ui3.AboutFragment;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

public class AboutActivity extends UpdateBaseActivity {
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The container gets a fixed id (the one the licences page replaces into) so the transaction
    // below can place the fragment in it, and so a restored fragment finds the same container
    // after recreation.
    super.onCreate(savedInstanceState);
    FrameLayout frameLayout = new FrameLayout(this);
    frameLayout.setId(R.id.container);
    setContentView(frameLayout);
    // After recreation the fragment manager restores AboutFragment itself, so adding it again here
    // would stack a second copy.
    if (savedInstanceState == null) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      a_2 transaction = new a_2(fragmentManager);
      // Operation 1 adds the fragment to the container.
      transaction.i(R.id.container, new AboutFragment(), null, 1);
      transaction.f();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    CaltaLioClientApp app = (CaltaLioClientApp) getApplicationContext();
    app.activityTracker.onActivityDestroyed(this, getClass().getSimpleName());
  }
}

/*
 * Handles the two buttons of the license screen, with kind choosing which one. Kind 0 stores
 * licenseAcceptedPref as false and finishes the activity. Any other value stores it as true and
 * calls routeToNextScreen. Both branches call getPrefs on the activity and then write through
 * AppPrefs.prefs.
 */
package app.ui.nav;

import android.view.View;

import app.axml.AppPrefs;

import org.slf4j.Logger;

import ru.meldator.vipnetandroidclient.ui.main.LicenseActivity;

public final class LicenseClickListener implements View.OnClickListener {
    public final int kind;

    public final LicenseActivity activity;

    public LicenseClickListener(LicenseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Logger logger = LicenseActivity.logger;
                R4.i.f(LicenseClickListener.this.activity, "this$0");
                LicenseActivity licenseActivity = LicenseClickListener.this.activity;
                // getPrefs is called before AppPrefs.prefs is used, and its return value is
                // discarded.
                licenseActivity.getPrefs();
                // apply writes to disk in the background, so finish does not wait for the write to
                // complete.
                AppPrefs.prefs.edit().putBoolean("licenseAcceptedPref", false).apply();
                LicenseClickListener.this.activity.finish();
                return;
            default:
                Logger logger2 = LicenseActivity.logger;
                R4.i.f(LicenseClickListener.this.activity, "this$0");
                LicenseActivity licenseActivity2 = LicenseClickListener.this.activity;
                licenseActivity2.getPrefs();
                // apply updates the in-memory preferences at once, so the screen that
                // routeToNextScreen leads to can already read true.
                AppPrefs.prefs.edit().putBoolean("licenseAcceptedPref", true).apply();
                LicenseClickListener.this.activity.routeToNextScreen();
        }
    }
}

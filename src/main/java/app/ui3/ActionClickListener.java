/*
 * One listener class serves every clickable item on the about screen and picks its behaviour from
 * the integer given at construction. Codes 0 to 4 close the activity stack, open a web page, start
 * an email, or open the dialer with one of two support numbers. Any other code shows a new
 * LicenseFragment in R.id.container through a fragment transaction. Each external intent is
 * launched inside a try, so a device with no app for it shows a short toast instead of crashing.
 */
package app.ui3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import R4.Intrinsics;

import androidx.fragment.app.FragmentManager;
import h0.a_2;

import org.slf4j.Logger;
import ru.meldator.vipnetandroidclient.R;
import androidx.core.app.ActivityCompat;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 4 falls through to the license screen
     * branch.
     */
    public final int action;
    public final AboutFragment fragment;

    public ActionClickListener(final AboutFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final AboutFragment aboutFragment = this.fragment;
        switch (this.action) {
            case 0: {
                final Logger log = AboutFragment.LOG;
                Intrinsics.f(aboutFragment, "this$0");
                // finishAffinity closes this activity and the ones below it in the same task, so
                // this item exits the app from the about screen.
                ActivityCompat.finishAffinity(aboutFragment.V());
                break;
            }
            case 1: {
                final Logger log = AboutFragment.LOG;
                Intrinsics.f(aboutFragment, "this$0");
                try {
                    aboutFragment.c0(new Intent("android.intent.action.VIEW", Uri.parse("http://" + aboutFragment.r(2131951659))));
                }
                catch (ActivityNotFoundException ex) {
                    Toast.makeText(aboutFragment.k(), R.string.about_no_browser, 0).show();
                }
                break;
            }
            case 2: {
                final Logger log = AboutFragment.LOG;
                Intrinsics.f(aboutFragment, "this$0");
                try {
                    // The mailto: prefix makes the address open as a new message; a device without
                    // a mail app lands in the catch below.
                    aboutFragment.c0(new Intent("android.intent.action.VIEW", Uri.parse("mailto:" + aboutFragment.r(R.string.about_support_email))));
                }
                catch (ActivityNotFoundException ex2) {
                    Toast.makeText(aboutFragment.k(), R.string.about_no_mail_app, 0).show();
                }
                break;
            }
            case 3: {
                final Logger log = AboutFragment.LOG;
                Intrinsics.f(aboutFragment, "this$0");
                try {
                    // DIAL only fills in the number in the dialer, so no call starts until the
                    // user presses call; setFlags replaces any flags on the intent rather than
                    // adding to them.
                    final Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + aboutFragment.r(R.string.about_support_phone))).setFlags(268435456);
                    Intrinsics.e(intent, "setFlags(...)");
                    aboutFragment.c0(intent);
                }
                catch (ActivityNotFoundException ex3) {
                    Toast.makeText(aboutFragment.k(), R.string.about_no_phone_app, 0).show();
                }
                break;
            }
            case 4: {
                final Logger log = AboutFragment.LOG;
                Intrinsics.f(aboutFragment, "this$0");
                try {
                    // Same flow as the first phone item but with the second support number; keep
                    // both branches in step when the dial handling changes.
                    final Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + aboutFragment.r(R.string.about_support_phone_second))).setFlags(268435456);
                    Intrinsics.e(intent, "setFlags(...)");
                    aboutFragment.c0(intent);
                }
                catch (ActivityNotFoundException ex4) {
                    Toast.makeText(aboutFragment.k(), R.string.about_no_phone_app, 0).show();
                }
                break;
            }
            default: {
                final Logger log = AboutFragment.LOG;
                Intrinsics.f(aboutFragment, "this$0");
                // The default branch creates a fresh LicenseFragment on every click rather than
                // reusing one.
                final LicenseFragment serverDetailFragment = new LicenseFragment();
                final FragmentManager fragmentManager = aboutFragment.V().t();
                final a_2 fragmentTransaction = new a_2(fragmentManager);
                fragmentTransaction.l(R.id.container, serverDetailFragment, null);
                fragmentTransaction.c(null);
                fragmentTransaction.f();
            }
        }
    }
}

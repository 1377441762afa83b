/*
 * Handles drawer callbacks for two activities, and kind picks the type that owner is cast to. Kind
 * 0 casts to NavigationDrawerActivity; any other value casts to RegistrationActivity, and a
 * mismatched owner throws ClassCastException. Method a hides the soft keyboard for the focused
 * view, and for kind 0 it also starts a SnowfallCoroutine whose Job is kept in the activity's
 * keySetup. Method b, for kind 0, cancels that Job and clears keySetup, so the next call to a
 * starts a new one. Method c does nothing.
 */
package app.ui.nav;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import a5.v_2;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ru.meldator.vipnetandroidclient.ui.main.NavigationDrawerActivity;
import ru.meldator.vipnetandroidclient.ui.regsys.RegistrationActivity;

/** Hides the soft keyboard when a drawer opens; for the main drawer also starts or cancels its job. */
public final class DrawerAction implements c0.c_2 {

    public final int kind;

    public final k.i owner;

    public DrawerAction(k.i owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void a(View drawerView) {
        switch (kind) {
            case 0: {
                R4.i.f(drawerView, "drawerView");
                NavigationDrawerActivity activity =
                    (NavigationDrawerActivity) owner;
                InputMethodManager systemService = (InputMethodManager) activity.getSystemService("input_method");
                View inputView = activity.getCurrentFocus();
                // With no focused view there is no window token to pass, so the keyboard step is
                // skipped.
                if (inputView != null) {
                    systemService
                        .hideSoftInputFromWindow(inputView.getWindowToken(), 0);
                }
                // A new job starts only when none exists or job.isActive() is false, so repeated opens
                // keep a job for which isActive() is true.
                Job job = activity.keySetup;
                if (job == null || !job.isActive()) {
                    // The Job returned by v_2.m is stored in keySetup so that b can cancel it
                    // later. The Job is launched in the scope taken from the activity's
                    // lazyDelegate.
                    activity.keySetup =
                        v_2.m((CoroutineScope) activity.lazyDelegate.getValue(),
                        null,
                        null,
                        new SnowfallCoroutine(activity, null),
                        3);
                }
            } break;
            default: {
                R4.i.f(drawerView, "drawerView");
                // Kinds other than 0 only hide the keyboard, and b does nothing for them.
                Activity activity = (RegistrationActivity) owner;
                InputMethodManager systemService = (InputMethodManager) activity.getSystemService("input_method");
                View inputView = activity.getCurrentFocus();
                if (inputView != null) {
                    systemService
                        .hideSoftInputFromWindow(inputView.getWindowToken(), 0);
                }
            }
        }
    }

    @Override
    public void b(View drawerView) {
        switch (kind) {
            case 0:
                R4.i.f(drawerView, "drawerView");
                NavigationDrawerActivity navigationDrawer = (NavigationDrawerActivity) owner;
                Job job = navigationDrawer.keySetup;
                if (job != null) {
                    // The job is cancelled with a null cause. keySetup is then cleared even when
                    // there was no job.
                    job.cancel((java.util.concurrent.CancellationException) null);
                }
                navigationDrawer.keySetup = null;
                break;
            default:
        }
    }

    public final void c(View drawerView) {
    }
}

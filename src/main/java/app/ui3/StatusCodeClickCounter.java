package app.ui3;

import android.app.Dialog;

import ru.meldator.vipnetandroidclient.R;

/**
 * Three-finger taps on the About logo: after three of them the credits run (CreditsView, in a
 * dialog over the About screen).
 */
public final class StatusCodeClickCounter extends ClickCounter {
    public final AboutFragment fragment;

    public StatusCodeClickCounter(final AboutFragment fragment) {
        super(3);
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AboutFragment.LOG.debug("Show credits");
        final k.i activity = this.fragment.V();
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(new CreditsView(activity, activity.getString(R.string.app_name)));
        dialog.show();
    }
}

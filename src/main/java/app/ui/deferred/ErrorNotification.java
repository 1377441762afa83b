package app.ui.deferred;

import android.app.Activity;

import alerts.ErrorAlert;

/** An error alert that a key-setup screen handles itself. */
public interface ErrorNotification extends ErrorAlert {
    void handle(Activity activity);
}

/*
 * Turns bus events into status notices for the owning StatusFragment: upgrade counts, error
 * alerts, warnings, multi-factor auth states and license messages each show or hide a
 * StatusNotice. Each handler takes its strings and context from the owner fragment and logs
 * through StatusFragment.LOGGER. After handling, most handlers remove the sticky copy of their
 * event type from the default EventHub so it is not delivered again. The license handler removes
 * it only when the event is inactive.
 */
package app.status2;

import alerts.ErrorAlert;
import bus.EventHub;
import bus.EventHubException;
import enumutil.EnumValues;
import events.DstInstalledEvent;
import events.LicenseEvent;
import events.MfAuthStateEvent;
import events.NewUpgradesEvent;
import events.WarningEvent;
import notices.StatusNotice;

import android.text.TextUtils;

import org.slf4j.Logger;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.R;

public final class NotificationHandler {



    public final StatusFragment owner;



    public NotificationHandler(StatusFragment statusFragment) {
        this.owner = statusFragment;
    }



    public void onEvent(NewUpgradesEvent event) {
        Logger logger = StatusFragment.LOGGER;
        logger.debug("NewUpgradesEvent \u21d2 {}", Integer.valueOf(event.count));
        int i = event.count;
        // A count of zero or less hides the upgrade notice. For example, a count of 3 shows the
        // upgrade string followed by ": 3".
        if (i > 0) {
            StatusNotice upgradeMessage = StatusNotice.UPGRADE;
            upgradeMessage.show(this.owner.getString(R.string.upgrade_packages_available) + ": " + i);
        } else {
            StatusNotice.UPGRADE.hide();
        }
        EventHub.getDefault().removeSticky(NewUpgradesEvent.class);
    }



    public void onEvent(DstInstalledEvent event) {
        ErrorAlert errNotification = event.notification;
        String error = event.message;
        String toString = "none";
        // The class name is only used in the log line. A null alert throws NullPointerException on
        // getClass, which is swallowed, so the log shows "none".
        try {
            toString = errNotification.getClass().getName();
        } catch (NullPointerException ignored) {
        }
        Logger logger = StatusFragment.LOGGER;
        logger.debug("ErrorNotification received: {} \u2192 ({}, {})", event.source, error, toString);

        StatusFragment owner = this.owner;
        // An attached alert takes precedence over the plain message, and the message is used only
        // when there is no alert. A null or empty message is logged and queued as a report instead
        // of being shown.
        if (errNotification != null) {
            errNotification.show(owner.requireContext());
        } else {
            if (TextUtils.isEmpty(error)) {
                logger.error("Empty notification message");
                CaltaLioClientApp.services.reportManager.queueReport("null_error_message");
            } else {
                StatusNotice errorLabel = StatusNotice.ERROR;
                errorLabel.show(error);
            }
        }
        EventHub.getDefault().removeSticky(DstInstalledEvent.class);

        // This runs after the sticky copy is removed. If the hub rejects the cancellation, the
        // EventHubException is ignored.
        try {
            EventHub.getDefault().cancelDelivery(event);
        } catch (EventHubException ignored) {
        }
    }



    public void onEvent(WarningEvent event) {
        if (event.active) {
            StatusNotice.WARNING.show(event.message);
        } else {
            StatusNotice.WARNING.hide();
        }
        EventHub.getDefault().removeSticky(WarningEvent.class);
    }



    public void onEvent(MfAuthStateEvent newMfAuthState) {
        MfAuthStateEvent mfAuthSt = newMfAuthState;

        // The state's ordinal picks the branch: 0 for the login notice, 1 for the info notice and
        // 2 for the update notice. Any other ordinal changes no notice, but the sticky event is
        // still removed.
        int ordinal = EnumValues.ordinalOf(mfAuthSt.state);
        StatusFragment owner = this.owner;
        switch (ordinal) {
            case 0: {
                if (mfAuthSt.active) {
                    StatusNotice.MF_AUTH_INFO.hide();
                    StatusNotice.MF_AUTH_NEED_UPDATE.hide();

                    // Activating one auth notice first hides the other two, then shows this one
                    // only if it is not already shown, so repeated active events leave the visible
                    // notice alone.
                    if (!StatusNotice.MF_AUTH_LOGIN.isShown()) {
                        StatusNotice.MF_AUTH_LOGIN.show(owner.getString(R.string.mf_auth_login_required));
                    }
                } else {
                    StatusNotice.MF_AUTH_LOGIN.hide();
                }
                break;
            }

            case 1: {
                if (mfAuthSt.active) {
                    StatusNotice.MF_AUTH_LOGIN.hide();
                    StatusNotice.MF_AUTH_NEED_UPDATE.hide();

                    if (!StatusNotice.MF_AUTH_INFO.isShown()) {
                        StatusNotice.MF_AUTH_INFO.show(owner.getString(R.string.mf_auth_info));
                    }
                } else {
                    StatusNotice.MF_AUTH_INFO.hide();
                }
                break;
            }

            case 2: {
                if (mfAuthSt.active) {
                    StatusNotice.MF_AUTH_INFO.hide();
                    StatusNotice.MF_AUTH_LOGIN.hide();

                    if (!StatusNotice.MF_AUTH_NEED_UPDATE.isShown()) {
                        StatusNotice.MF_AUTH_NEED_UPDATE.show(owner.getString(R.string.mf_auth_need_update));
                    }
                } else {
                    StatusNotice.MF_AUTH_NEED_UPDATE.hide();
                }
            }
        }
        EventHub.getDefault().removeSticky(MfAuthStateEvent.class);
    }



    public void onEvent(LicenseEvent event) {
        // The notice is hidden before the new message is shown. The sticky event is left in place
        // while the license event is active and is removed only once it turns inactive.
        if (event.active) {
            StatusNotice.LICENSE.hide();
            StatusNotice.LICENSE.show(event.message);
        } else {
            StatusNotice.LICENSE.hide();
            EventHub.getDefault().removeSticky(LicenseEvent.class);
        }
    }



}

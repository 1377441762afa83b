/*
 * One consumer class serves the push manager's streams, with kind choosing the behaviour. Kind 0
 * reacts to connection state, kind 1 to VPN status changes, and kind 2 performs the register call
 * inside the retry chain. Any other kind treats its input as a final registration error. All
 * branches work on the owning PushNotificationManager's fields rather than state of their own.
 */
package app.axml;

import org.slf4j.Logger;

import app.status.StatusChangedEvent;
import app.vpn.state.ConnectionState;
import app.vpn.state.VpnStatus;
import ru.meldator.vipnetcomm.push_notifications.PushNotificationClient;

public final class PushRxHandler implements h4.f_2 {
    public final int kind;
    public final PushNotificationManager owner;

    public PushRxHandler(PushNotificationManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
            {
                ConnectionState state = (ConnectionState) obj;
                PushNotificationManager pushNotificationManager = owner;
                pushNotificationManager.getClass();
                Logger log = PushNotificationManager.log;
                log.debug("PUSH notification client: connection changed to {}", state);
                // Cancels any registration in flight on every connection event, even one that is
                // not CONNECTED; the field keeps the disposed reference.
                if (pushNotificationManager.registrationSubscription != null) {
                    log.debug("Interrupting PUSH registration on new event {}", state);
                    pushNotificationManager.registrationSubscription.dispose();
                }
                if (ConnectionState.CONNECTED.equals(state)) {
                    VpnStatus status = pushNotificationManager.core.getMainStatus();
                    if (VpnStatus.ACTIVE_STATES.contains(status)) {
                        // The cached client is reused unless it is missing or clientStale asks for
                        // a fresh one. The flag is cleared even when creation returned null.
                        if (pushNotificationManager.pushClient == null || PushNotificationManager.clientStale) {
                            log.debug("PUSH notification client is not available. Creating new one.");
                            pushNotificationManager.pushClient = pushNotificationManager.createPushClient();
                            PushNotificationManager.clientStale = false;
                        }
                        PushRegistrationClient client = pushNotificationManager.pushClient;
                        if (client != null) {
                            pushNotificationManager.startRegistration(client);
                            return;
                        } else {
                            log.info("Registration of PUSH notifications skipped (server not available).");
                            return;
                        }
                    } else {
                        log.error("Skip push registration in non-running status (1)...");
                        // Remembered so that kind 1 retries registration once the status reaches
                        // RUNNING.
                        pushNotificationManager.registrationSkipped = true;
                        return;
                    }
                }
                return;
            }
            case 1:
            {
                StatusChangedEvent event = (StatusChangedEvent) obj;
                PushNotificationManager manager = owner;
                manager.getClass();

                VpnStatus newStatus = event.newStatus;
                Logger log = PushNotificationManager.log;
                // Inactive statuses neither create a client nor resume a skipped registration.
                if (VpnStatus.isInactive(newStatus)) {
                    log.debug("Skip PUSH notification client creation in status {}", newStatus);
                } else {
                    boolean customState = false;

                    // A new client is built, but not registered here, when the new status is
                    // KEYS_UPGRADING_FINISHED or the old one was CONFIGURING.
                    if (newStatus == VpnStatus.KEYS_UPGRADING_FINISHED) {
                        customState = true;
                    }

                    if (!customState) {
                        customState = event.oldStatus == VpnStatus.CONFIGURING;
                    }

                    if (customState) {
                        log.debug("New PUSH notification client created");
                        manager.pushClient = manager.createPushClient();
                    }

                    if (newStatus == VpnStatus.RUNNING && manager.registrationSkipped) {
                        // The flag is cleared before the client is created, so a null client drops
                        // this retry and leaves registration to a later CONNECTED event.
                        manager.registrationSkipped = false;
                        manager.pushClient = manager.createPushClient();

                        log.debug("New PUSH notification client created");

                        PushRegistrationClient client = manager.pushClient;
                        if (client != null) {
                            manager.startRegistration(client);
                        }
                    }
                }

                return;
            }
            case 2:
            {
                PushNotificationClient client = (PushRegistrationClient) obj;
                PushNotificationManager manager = owner;
                manager.getClass();

                Logger log = PushNotificationManager.log;
                log.info("Registering for PUSH notifications...");
                // Runs inside doOnNext, so an exception thrown here becomes the error that the
                // retryWhen handler turns into a delayed retry.
                client.register();
                log.info("Registered for PUSH notifications");

                return;
            }
            default:
            {
                // Clears the subscription reference and logs only the message, without the stack
                // trace.
                Throwable ex = (Throwable) obj;
                owner.registrationSubscription = null;

                String msg = ex.getMessage();
                PushNotificationManager.log.error("RxException during PUSH registration: {}", msg);

                return;
            }
        }
    }
}

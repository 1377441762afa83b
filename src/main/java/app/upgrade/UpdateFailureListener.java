/*
 * Failure callback for the update Tasks of PlayStoreUpdateActivity. Kind 0 handles a failed update
 * check and any other kind handles a failed completion; UpdateResultHandler registers kind 1. Both
 * paths end in owner.finish(). hide() runs on updateManager in every case except an
 * ERROR_API_NOT_AVAILABLE check failure.
 */
package app.upgrade;

import org.slf4j.Logger;

import ru.meldator.vipnetandroidclient.ui.upgrade.PlayStoreUpdateActivity;

public final class UpdateFailureListener implements S1.e_2 {
    public final int kind;
    public final PlayStoreUpdateActivity activity;

    public UpdateFailureListener(PlayStoreUpdateActivity playStoreUpdateActivity, int i) {
        this.kind = i;
        this.activity = playStoreUpdateActivity;
    }

    @Override // S1.e_2
    public final void r(Exception exc) {
        switch (this.kind) {
            case 0:
                {
                    PlayStoreUpdateActivity owner = this.activity;
                    int flags = PlayStoreUpdateActivity.NO_FLAGS;
                    R4.i.f(owner, "this$0");
                    String message = exc.getMessage();
                    Logger logger = owner.logger;
                    // A failure matching ERROR_API_NOT_AVAILABLE is logged at trace only and skips
                    // updateManager.hide(). A null message counts as a real failure.
                    if (message == null || !Z4.d_2.F(message, "ERROR_API_NOT_AVAILABLE")) {
                        app.update.AppUpdateManager updateManager = owner.updateManager;
                        if (updateManager == null) {
                            // If updateManager was never set, R4.i.l gets its name, and should
                            // that call return, throw null raises NullPointerException. hide, the
                            // log and finish are then skipped.
                            R4.i.l("updateManager");
                            throw null;
                        }
                        // hide runs before the error is logged.
                        updateManager.hide();
                        logger.error("App update check failed", exc);
                    } else {
                        logger.trace("App update check failed: {}", message);
                    }
                    // Both check branches reach finish.
                    owner.finish();
                    break;
                }
            default:
                {
                    PlayStoreUpdateActivity owner = this.activity;
                    int flags = PlayStoreUpdateActivity.NO_FLAGS;
                    R4.i.f(owner, "this$0");
                    // Completion failures always log at error and call updateManager.hide().
                    owner.logger.error("Complete update task failed", exc);
                    app.update.AppUpdateManager updateManager = owner.updateManager;
                    if (updateManager == null) {
                        // Same unset-manager handling as the check path.
                        R4.i.l("updateManager");
                        throw null;
                    }
                    updateManager.hide();
                    // Finishes only after hide and the error log.
                    owner.finish();
                    break;
                }
        }
    }
}

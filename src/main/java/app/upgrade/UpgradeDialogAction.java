/*
 * Runnable that calls back into UpgradeActivityDialog on whichever thread runs it. Kind 0 calls
 * installUpgrade, and any other kind calls setupContent.
 */
package app.upgrade;

import org.slf4j.Logger;

import ru.meldator.vipnetandroidclient.ui.upgrade.UpgradeActivityDialog;

public final class UpgradeDialogAction implements Runnable {
    public final int kind;
    public final UpgradeActivityDialog dialog;

    public UpgradeDialogAction(UpgradeActivityDialog upgradeActivityDialog, int i) {
        this.kind = i;
        this.dialog = upgradeActivityDialog;
    }

    @Override
    public final void run() {
        UpgradeActivityDialog owner = this.dialog;
        switch (this.kind) {
            case 0:
                {
                    Logger logger = UpgradeActivityDialog.LOGGER;
                    R4.i.f(owner, "this$0");
                    owner.installUpgrade();
                    break;
                }
            default:
                {
                    Logger logger = UpgradeActivityDialog.LOGGER;
                    R4.i.f(owner, "this$0");
                    // Reached by kind 1 and by every other non-zero kind, such as 2 or -1.
                    owner.setupContent();
                    break;
                }
        }
    }
}

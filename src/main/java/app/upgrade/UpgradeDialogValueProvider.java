/*
 * Zero-argument function that returns dialog.g() for kind 0, dialog.i() for kind 1 and dialog.h()
 * for any other kind. It calls the dialog afresh each time rather than keeping a result.
 */
package app.upgrade;

import R4.j_2;

import ru.meldator.vipnetandroidclient.ui.upgrade.UpgradeActivityDialog;

public final class UpgradeDialogValueProvider extends j_2 implements Q4.a_2 {

    public final int kind;
    public final UpgradeActivityDialog dialog;

    public UpgradeDialogValueProvider(UpgradeActivityDialog upgradeActivityDialog, int i) {
        super(0);
        this.kind = i;
        this.dialog = upgradeActivityDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.dialog.g();
            case 1:
                return this.dialog.i();
            default:
                return this.dialog.h();
        }
    }
}

/*
 * Click handler for the two keysetup choices in KeysetupActivity: kind 0 builds an explicit intent
 * for RocActivity, and any other kind builds one for ManualKeysetupActivity. Each logs the choice
 * at debug level and hands the intent to the activity's setupLauncher.
 */
package app.keysetup;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ru.meldator.vipnetandroidclient.ui.keysetup.KeysetupActivity;
import ru.meldator.vipnetandroidclient.ui.keysetup.ManualKeysetupActivity;
import ru.meldator.vipnetandroidclient.ui.roc.v2.RocActivity;

public final class KeysetupClickListener implements View.OnClickListener {
    public final int kind;
    public final KeysetupActivity activity;

    public KeysetupClickListener(KeysetupActivity keysetupActivity, int i) {
        this.kind = i;
        this.activity = keysetupActivity;
    }

    @Override
    public final void onClick(View view) {
        KeysetupActivity keysetupActivity = this.activity;
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(keysetupActivity, "this$0");
                KeysetupActivity.logger.debug("Keysetup: ROC");
                // No extras are put on the intent, so RocActivity starts with nothing beyond its
                // target class.
                Intent intent = new Intent(keysetupActivity, RocActivity.class);
                // Both choices launch through setupLauncher, so their results come back to the
                // one callback registered for that launcher in KeysetupActivity.
                keysetupActivity.setupLauncher.a(intent);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(keysetupActivity, "this$0");
                KeysetupActivity.logger.debug("Keysetup: manual");
                // Same path as kind 0, differing only in the target class and the log text.
                Intent intent = new Intent(keysetupActivity, ManualKeysetupActivity.class);
                keysetupActivity.setupLauncher.a(intent);
                return;
            }
        }
    }
}

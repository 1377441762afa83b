/*
 * Watches the path given at construction and reacts when a file ending in ".version" is created
 * there or moved in, by handing a DelayedUpgradeCleanup for the stored target path and module zip
 * file to v_2.m.
 */
package app.upgrade.files;

import R4.Intrinsics;

import kotlin.text.StringsKt;

import a5.C_2;
import a5.v_2;

import android.os.FileObserver;

import java.io.File;

import ru.meldator.vipnetandroidclient.services.UpgradeSoftWork;

public final class UpgradeFileObserver extends FileObserver {
    public final UpgradeSoftWork this$0;
    public final File $tgtPath;
    public final File $moduleZipFile;

    public UpgradeFileObserver(UpgradeSoftWork upgradeSoftWork, File file, File file2, String str) {
        super(str);
        this.this$0 = upgradeSoftWork;
        this.$tgtPath = file;
        this.$moduleZipFile = file2;
    }

    @Override
    public void onEvent(int i, String str) {
        // 128 and 256 are FileObserver's MOVED_TO and CREATE codes, and exact equality means an
        // event carrying extra flag bits is ignored.
        if (i == 128 || i == 256) {
            UpgradeSoftWork.logger.debug("FileObserver.CREATE/MOVE {}", str);
            Intrinsics.c(str);
            if (StringsKt.endsWith(str, ".version", false)) {
                v_2.m(v_2.c(), C_2.b, null, (scope, continuation) -> new DelayedUpgradeCleanup(this.this$0, this.$tgtPath, this.$moduleZipFile).execute((kotlin.coroutines.Continuation) continuation), 2);
            }
        }
    }
}

/*
 * Filters directory entries by filename suffix, chosen by the id given at construction: id 0
 * accepts only names ending in ".apk", and any other id accepts only names ending in ".version".
 */
package app.upgrade.files;

import R4.Intrinsics;

import kotlin.text.StringsKt;

import java.io.File;
import java.io.FilenameFilter;

import org.slf4j.Logger;

import ru.meldator.vipnetandroidclient.services.UpgradeSoftWork;

public final class UpgradeFileFilter implements FilenameFilter {
    public final int $id;

    public UpgradeFileFilter(int i) {
        this.$id = i;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        switch (this.$id) {
            case 0:
                Logger logger = UpgradeSoftWork.logger;
                Intrinsics.f(str, "name");
                // The false argument makes the suffix match case-sensitive, so "APP.APK" is
                // rejected while "app.apk" is accepted.
                return StringsKt.endsWith(str, ".apk", false);
            default:
                Logger logger2 = UpgradeSoftWork.logger;
                Intrinsics.f(str, "name");
                return StringsKt.endsWith(str, ".version", false);
        }
    }
}

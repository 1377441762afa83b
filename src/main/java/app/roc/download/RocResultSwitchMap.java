/*
 * Maps RocResult ordinals to case numbers 1 to 8 for switch statements over that enum. Constants
 * that are not listed keep the value 0, which falls to the default branch.
 */
package app.roc.download;

import ru.meldator.vipnetandroidclient.roc.v2.RocResult;

public abstract class RocResultSwitchMap {
    public static final int[] $SwitchMap$ru$meldator$vipnetandroidclient$roc$v2$RocResult;

    static {
        // The array is sized from the enum at run time, so it grows with the enum, and each write
        // is wrapped in a NoSuchFieldError catch. As a result, a constant missing at run time only
        // leaves its entry at 0.
        int[] is = new int[RocResult.values().length];
        try {
            is[RocResult.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[RocResult.DOWNLOAD_STARTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[RocResult.UNAUTHORIZED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[RocResult.ERR_NO_NETWORK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[RocResult.ERR_RESOLVE_FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[RocResult.ERR_CONNECTION_FAILED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[RocResult.ERR_TRY_AGAIN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[RocResult.ERR_REQUEST_TIMEOUT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ru$meldator$vipnetandroidclient$roc$v2$RocResult = is;
    }
}

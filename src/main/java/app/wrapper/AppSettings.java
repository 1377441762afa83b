package app.wrapper;

import util.key.AlertBuilder;

/**
 * Kind 8: a file format known by its signatures (util.key.AlertBuilder); data is of this format
 * when it holds every one of them.
 */
public final class AppSettings {
    public final int kind;
    public final AlertBuilder[] signatures;

    public AppSettings(int kind, AlertBuilder[] signatures) {
        this.kind = kind;
        this.signatures = signatures;
    }

    public final boolean matches(byte[] data) {
        for (AlertBuilder signature : signatures) {
            if (!signature.matches(data)) {
                return false;
            }
        }
        return true;
    }
}

package logging;

import hash.HashHelper;

/**
 * Stands where no hash algorithm fits: it hashes nothing and only keeps the log level at which
 * that is reported.
 */
public class AndroidLogger implements HashHelper {
    public final int level;

    public AndroidLogger(int level) {
        this.level = level;
    }
}

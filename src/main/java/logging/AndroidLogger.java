package logging;

import android.util.Log;

import hash.HashHelper;

/**
 * Stands where no hash algorithm fits: it hashes nothing (an empty result, which matches no
 * stored hash) and logs that at its level.
 */
public class AndroidLogger implements HashHelper {
    public final int level;

    public AndroidLogger(int level) {
        this.level = level;
    }

    @Override
    public String digest(byte[] data) {
        Log.println(level, "HashHelper", "No hash algorithm available");
        return "";
    }
}

package app.database;

import androidx.work.Data;

/**
 * Stand-in for the half-renamed name app.database.b, an R8 merge target: K is
 * androidx.work.Data.toByteArrayInternal (work-runtime), which checks that the data fits.
 */
public final class b {
    private b() {
    }

    public static byte[] K(Data data) {
        return Data.toByteArrayInternal(data);
    }
}

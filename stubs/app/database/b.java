/*
 * Stand-in for the half-renamed name app.database.b, an R8 merge target: K is
 * androidx.work.Data.toByteArrayInternal (work-runtime), which checks that the data fits.
 */
package app.database;

import androidx.work.Data;

public final class b {
    private b() {
    }

    public static byte[] K(Data data) {
        return Data.toByteArrayInternal(data);
    }
}

/*
 * Stand-in: forwards the half-renamed name common.EqualityUtils to Play services'
 * com.google.android.gms.common.internal.Objects (play-services-basement): equal(a, b) is true
 * when both are null or a.equals(b).
 */
package common;

import com.google.android.gms.common.internal.Objects;

public final class EqualityUtils {
    private EqualityUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equal(a, b);
    }
}

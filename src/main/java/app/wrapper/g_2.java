package app.wrapper;

import android.content.Context;

/**
 * The preferences file of one logon attempt tracker (named by the tracker). {@link #c} is the
 * preferences themselves; the lockout countdown (seconds left) is kept there too, read by
 * {@link #E()} and stored by {@link #K(int)}.
 */
public final class g_2 {
    public final Object c;

    public g_2(Context context, String prefsName) {
        u3.b builder = new u3.b(context);
        builder.j = prefsName;
        this.c = builder.a();
    }

    /** Seconds left of the lockout countdown, 0 when none is stored. */
    public final int E() {
        return ((u3.a_2) c).getInt("logonCountdownPref", 0);
    }

    /** Stores the seconds left of the lockout countdown (0 clears it). */
    public final void K(int seconds) {
        u3.c_2 edit = ((u3.a_2) c).edit();
        edit.d(seconds, "logonCountdownPref");
        edit.commit();
    }

    /** The countdown store under the name the lock reset uses. */
    public final void setLockoutTime(int seconds) {
        K(seconds);
    }

    /** The countdown store under the name the profile removal uses. */
    public final void setAttemptsLimit(int seconds) {
        K(seconds);
    }
}

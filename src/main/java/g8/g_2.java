package g8;

import h4.n_2;

/**
 * Rx mapping function chosen by kind. Kind 1 turns a tick of the one-second lockout timer (0 for the
 * first second) into the seconds still left of value, so the last tick maps to 0.
 */
public final class g_2 implements n_2 {
    public final int value;
    public final int kind;

    public g_2(int value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object apply(Object object) {
        long tick = ((Long) object).longValue();
        return Integer.valueOf(this.value - (int) tick - 1);
    }
}

/*
 * Maps an elapsed tick count to seconds remaining from startSeconds, with classId choosing the
 * offset.
 */
package app.roc.passwordflow;

import io.reactivex.rxjava3.functions.Function;

public final class RemainingSecondsMapper implements Function {
    public final int classId;
    public final int startSeconds;

    public RemainingSecondsMapper(int i, int i2) {
        this.classId = i2;
        this.startSeconds = i;
    }

    @Override
    public final Object apply(Object obj) {
        Long l = (Long) obj;
        // With startSeconds 60, tick 0 gives 60 in case 0 and 59 in the default case. The default
        // case computes in long before narrowing to int.
        switch (this.classId) {
            case 0:
                return Integer.valueOf(this.startSeconds - l.intValue());
            default:
                return Integer.valueOf((int) ((this.startSeconds - l.longValue()) - 1));
        }
    }
}

package androidx.work;

/**
 * The app's R8 outline class (no WorkManager class despite its package): short bodies that R8
 * pulled out of many callers. This copy holds the hash prologues of the protobuf messages in
 * app/proto; the class's other outlines (getString checks, string concatenations, permission
 * helpers) belong with their callers.
 */
public final class u_2 {
    private u_2() {
    }

    /** ((o.hashCode() + seed) * mul + fieldNumber) * mul2: first step of a message's hashCode. */
    public static int j(Object o, int seed, int mul, int fieldNumber, int mul2) {
        return ((o.hashCode() + seed) * mul + fieldNumber) * mul2;
    }

    /** (hash * mul + fieldNumber) * mul2: the step before a field's value joins the hash. */
    public static int g(int hash, int mul, int fieldNumber, int mul2) {
        return (hash * mul + fieldNumber) * mul2;
    }
}

/*
 * Stand-in for the obfuscated name androidx.work.A_2 (work-runtime's Operation states): b is
 * Operation.IN_PROGRESS.
 */
package androidx.work;

public final class A_2 {
    public static final Operation.State.IN_PROGRESS b = Operation.IN_PROGRESS;

    private A_2() {
    }
}

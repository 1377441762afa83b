/*
 * Stand-in: the obfuscated name q4.Z1_2 for ObservableReplay.SizeBoundReplayBuffer (rxjava 2, package-private
 * there); see q4.Q1. Holds only its size limit.
 */
package q4;

public final class Z1_2 implements U1_2 {
    public final int a;

    public Z1_2(int limit) {
        this.a = limit;
    }
}

/* Stand-in: the obfuscated name q4.U1_2 for ObservableReplay.ReplayBuffer (rxjava 2, package-private there); see q4.Q1. */
package q4;

public interface U1_2 {
}

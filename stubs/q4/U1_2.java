package q4;

/** Stand-in: the obfuscated name q4.U1_2 for ObservableReplay.ReplayBuffer (rxjava 2, package-private there); see q4.Q1. */
public interface U1_2 {
}

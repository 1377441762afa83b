/*
 * Stand-in: the obfuscated name q4.Q1 for ObservableReplay.BufferSupplier (rxjava 2, package-private there).
 * R8 merged rx's ReplayBufferSupplier into the app's AuthLogger, which implements this; rxjava's own replay
 * uses its own supplier, so nothing in the build calls it.
 */
package q4;

public interface Q1 {
    U1_2 call();
}

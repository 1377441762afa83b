package app.debug;

/**
 * Seek bar progress callback for the debug fragment; the superclass receives 3.
 */
public final class ProgressChangeLambda extends R4.j_2 implements Q4.q_2 {
    public final DebugSettingsFragment debugSettingsFragment;

    public ProgressChangeLambda(DebugSettingsFragment fragment) {
        super(3);
        this.debugSettingsFragment = fragment;
    }
}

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

    /**
     * The new level is shown in the label and stored as an override.
     */
    @Override
    public final Object invoke(Object seekBar, Object progress, Object fromUser) {
        int level = ((Integer) progress).intValue();
        debugSettingsFragment.binding.logLevelText.setText(String.valueOf(level));
        debugSettingsFragment.getIplirPrefs().setLogLevel(level, true);
        return D4.m.a;
    }
}

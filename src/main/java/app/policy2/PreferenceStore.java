package app.policy2;

/** MDM state changes published after the restrictions were applied or removed (pref "MdmState"). */
public enum PreferenceStore {
    UNKNOWN,
    MDM_ENABLED,
    MDM_DISABLED
}

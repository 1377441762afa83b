package app.policy2;

/** Knox licence state reported by the licence receiver. */
public enum KnoxState {
    KNOX_ENABLED,
    KNOX_DISABLED
}

package app.policy2;

/** Which Android profile the app runs in: the work (managed) profile or the personal one. */
public enum ProfileType {
    WORK_PROFILE,
    PERSONAL_PROFILE
}

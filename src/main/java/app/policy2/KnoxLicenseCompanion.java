package app.policy2;

/** Companion of the Knox licence receiver (it has no members of its own). */
public final class KnoxLicenseCompanion {
}

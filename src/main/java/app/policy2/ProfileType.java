package app.policy2;

/**
 * Which Android profile the app runs in: the work (managed) profile or the personal one. configKey
 * names the profile's section in a version 2 policy configuration.
 */
public enum ProfileType {
    WORK_PROFILE("WorkProfile"),
    PERSONAL_PROFILE("PersonalProfile");

    public final String configKey;

    ProfileType(String configKey) {
        this.configKey = configKey;
    }
}

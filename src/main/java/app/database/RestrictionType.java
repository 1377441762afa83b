package app.database;

/**
 * Which Knox account list a stored account belongs to; stored by name. configKey is the list's key
 * in the policy's section of the configuration.
 */
public enum RestrictionType {
    REMOVAL_WHITELIST("removalWhitelist"),
    ADDITION_WHITELIST("additionWhitelist"),
    REMOVAL_BLACKLIST("removalBlacklist"),
    ADDITION_BLACKLIST("additionBlacklist");

    public final String configKey;

    RestrictionType(String configKey) {
        this.configKey = configKey;
    }
}

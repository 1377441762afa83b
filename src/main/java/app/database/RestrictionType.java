package app.database;

/** Which Knox account list a stored account belongs to; stored by name. */
public enum RestrictionType {
    REMOVAL_WHITELIST,
    ADDITION_WHITELIST,
    REMOVAL_BLACKLIST,
    ADDITION_BLACKLIST
}

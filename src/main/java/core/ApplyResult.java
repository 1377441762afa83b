package core;

/** Outcome of applying an imported settings file (.vpnconfig, custom user YAML). */
public enum ApplyResult {
    SUCCESS,
    TOO_BIG,
    APPLY_ERROR,
    IS_NULL,
    CANNOT_DELETE_OLD,
    CANNOT_RENAME
}

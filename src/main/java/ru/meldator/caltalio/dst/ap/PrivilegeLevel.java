/*
 * Maps each privilege level to a numeric code, from -1 for undefined up to 3 for special, and
 * converts codes back to levels.
 */
package ru.meldator.caltalio.dst.ap;

/**
 * Privilege level for task on some access point.
 */
public enum PrivilegeLevel {
    UNDEFINED(-1),
    MIN(0),
    MEDIUM(1),
    MAXIMUM(2),
    SPECIAL(3);

    private int value;

    PrivilegeLevel(int value) {
        this.value = value;
    }

    /**
     * The scan is linear. An unknown code such as 7 gives UNDEFINED, the same result as -1.
     */
    public static PrivilegeLevel fromValue(int value) {
        for (PrivilegeLevel level : PrivilegeLevel.values()) {
            if (level.getValue() == value)
                return level;
        }

        return UNDEFINED;
    }

    public int getValue() {
        return value;
    }
}

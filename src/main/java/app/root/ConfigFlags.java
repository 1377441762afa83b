/*
 * Holds an optional root flag and an optional magisk flag and derives isClean from them. The
 * static publisher receives one instance when the class loads.
 */
package app.root;

import P3.c_2;

public final class ConfigFlags {
    public static final c_2 publisher = new c_2();
    public final Boolean magiskValue;
    public final Boolean rootFlag;
    public static Boolean suFlag;
    public static Boolean magiskFlag;
    public final boolean isClean;
    public static Boolean warrantyFlag;
    public final Boolean unusedFlag;

    static {
        // Mask 31 sets bits 2 and 4, so both flags become null and this first published instance
        // has isClean true.
        publisher.accept(new ConfigFlags(null, null, 31));
    }

    public ConfigFlags(Boolean rootFlag, Boolean magiskFlag, int mask) {
        // Mask bits 2 and 4 discard the root and magisk arguments, whatever was passed.
        if((mask & 2) != 0) {
            rootFlag = null;
        }

        if((mask & 4) != 0) {
            magiskFlag = null;
        }

        boolean isClean = true;
        this.unusedFlag = (mask & 1) != 0 ? null : null;
        // A null flag counts as not set, so only an actual TRUE makes isClean false. For example,
        // (FALSE, null, 0) gives true and (TRUE, null, 0) gives false.
        Boolean boolFlag = (rootFlag != null ? !rootFlag.booleanValue() : true) && (magiskFlag != null ? !magiskFlag.booleanValue() : true) ? true : false;
        this.rootFlag = rootFlag;
        this.magiskValue = magiskFlag;
        if(!boolFlag) {
            isClean = false;
        }

        this.isClean = isClean;
    }
}

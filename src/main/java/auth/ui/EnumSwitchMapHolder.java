/*
 * Holds the table a switch over AuthEvent indexes by event.ordinal() before branching on 1, 2 or
 * 3. Ordinals 4, 7 and 5 map to those labels. Every other entry stays 0, which falls to the
 * default branch.
 */
package auth.ui;

import authstate.AuthEvent;
import authstate.AuthStatus;

// Ordinal lookup tables for switches over the auth state enums.
public abstract class EnumSwitchMapHolder {
    /**
     * Sized to AuthEvent.values().length, so every ordinal has a slot. For example, an event with
     * ordinal 7 yields 2 and one with ordinal 0 yields 0.
     */
    public static final int[] $SwitchMap$authstate$AuthEvent;

    static {
        int[] eventMap = new int[AuthEvent.values().length];
        try {
            eventMap[4] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            eventMap[7] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            eventMap[5] = 3;
        } catch (NoSuchFieldError e) {
        }
        int[] statusMap = new int[AuthStatus.values().length];
        try {
            statusMap[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[7] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[0] = 7;
        } catch (NoSuchFieldError e) {
        }
        // The published table is the one indexed by AuthEvent ordinals.
        $SwitchMap$authstate$AuthEvent = eventMap;
    }
}

/*
 * Message kinds, each carrying a fixed integer code returned by a(); UNKNOWN takes code 0.
 */
package app.types;

public enum MessageType implements S2.c_2 {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    public final int code;

    MessageType(int code) {
        this.code = code;
    }

    @Override
    public final int a() {
        return code;
    }
}

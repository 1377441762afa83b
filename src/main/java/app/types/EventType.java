/*
 * Event kinds, each with a fixed integer code that a() returns; UNKNOWN_EVENT is 0.
 */
package app.types;

public enum EventType implements S2.c_2 {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    public final int code;

    EventType(int code) {
        this.code = code;
    }

    @Override
    public final int a() {
        return code;
    }
}

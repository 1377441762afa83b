/*
 * Stand-in: androidx.room.RoomOpenHelper.ValidationResult (room-runtime) under the obfuscated name
 * y_2; R8 swapped the constructor's arguments to (message, valid).
 */
package androidx.room;

public class y_2 extends RoomOpenHelper.ValidationResult {
    public y_2(String expectedFoundMsg, boolean isValid) {
        super(isValid, expectedFoundMsg);
    }
}

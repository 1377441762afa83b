/* Stand-in: androidx.room.RoomOpenHelper.Delegate (room-runtime) under the obfuscated name x_2. */
package androidx.room;

public abstract class x_2 extends RoomOpenHelper.Delegate {
    public x_2(int version) {
        super(version);
    }
}

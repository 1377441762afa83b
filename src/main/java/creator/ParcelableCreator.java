package creator;

import android.os.Parcel;
import android.os.Parcelable;

import ru.valtavo.app.NetworkRulesParcel;
import ru.valtavo.app.SessionInfoParcel;
import ru.valtavo.app.StatusParcel;

/**
 * The CREATOR of the header-framed parcelables; kind tells which class it reads (3 session info,
 * 4 status, 6 network rules). Each reads what the class's writeToParcel writes: an object header,
 * then fields each led by a header int with the field id in the low 16 bits and the size in the
 * high 16 bits (or 0xFFFF and the size in the next int); fields may come in any order or be
 * absent.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 3:
                return readSessionInfo(parcel);
            case 4:
                return readStatus(parcel);
            case 6:
                return readNetworkRules(parcel);
            default:
                throw new IllegalStateException("Unknown parcelable kind " + this.kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 3:
                return new SessionInfoParcel[size];
            case 4:
                return new StatusParcel[size];
            case 6:
                return new NetworkRulesParcel[size];
            default:
                throw new IllegalStateException("Unknown parcelable kind " + this.kind);
        }
    }

    // --- header-framed parcels ---

    /** Reads the object header and returns the position where the object ends. */
    private static int readObjectEnd(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != 20293) {
            throw new IllegalArgumentException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    private static int readSize(Parcel parcel, int header) {
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            return (header >> 16) & 0xFFFF;
        }
        return parcel.readInt();
    }

    private static void checkEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }

    private static SessionInfoParcel readSessionInfo(Parcel parcel) {
        int end = readObjectEnd(parcel);
        int code = 0, major = 0, minor = 0, flags = 0, retries = 0;
        long startTime = 0L, endTime = 0L;
        String title = null, message = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int size = readSize(parcel, header);
            int fieldEnd = parcel.dataPosition() + size;
            switch (header & 0xFFFF) {
                case 1: code = parcel.readInt(); break;
                case 2: major = parcel.readInt(); break;
                case 3: minor = parcel.readInt(); break;
                case 4: startTime = parcel.readLong(); break;
                case 5: endTime = parcel.readLong(); break;
                case 6: title = parcel.readString(); break;
                case 7: message = parcel.readString(); break;
                case 8: flags = parcel.readInt(); break;
                case 9: retries = parcel.readInt(); break;
                default: break;
            }
            parcel.setDataPosition(fieldEnd);
        }
        checkEnd(parcel, end);
        return new SessionInfoParcel(code, major, minor, startTime, endTime, title, message, flags, retries);
    }

    private static StatusParcel readStatus(Parcel parcel) {
        int end = readObjectEnd(parcel);
        int version = 0, level = 0, count = 0;
        boolean active = false, locked = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int size = readSize(parcel, header);
            int fieldEnd = parcel.dataPosition() + size;
            switch (header & 0xFFFF) {
                case 1: version = parcel.readInt(); break;
                case 2: active = parcel.readInt() != 0; break;
                case 3: locked = parcel.readInt() != 0; break;
                case 4: level = parcel.readInt(); break;
                case 5: count = parcel.readInt(); break;
                default: break;
            }
            parcel.setDataPosition(fieldEnd);
        }
        checkEnd(parcel, end);
        return new StatusParcel(version, level, count, active, locked);
    }

    private static NetworkRulesParcel readNetworkRules(Parcel parcel) {
        int end = readObjectEnd(parcel);
        StatusParcel status = null;
        boolean enabled = false, forced = false;
        int[] allowedUids = null, blockedUids = null;
        int mode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int size = readSize(parcel, header);
            int fieldEnd = parcel.dataPosition() + size;
            switch (header & 0xFFFF) {
                case 1: status = readStatus(parcel); break;
                case 2: enabled = parcel.readInt() != 0; break;
                case 3: forced = parcel.readInt() != 0; break;
                case 4: allowedUids = parcel.createIntArray(); break;
                case 5: mode = parcel.readInt(); break;
                case 6: blockedUids = parcel.createIntArray(); break;
                default: break;
            }
            parcel.setDataPosition(fieldEnd);
        }
        checkEnd(parcel, end);
        return new NetworkRulesParcel(status, enabled, forced, allowedUids, mode, blockedUids);
    }
}

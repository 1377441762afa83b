package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.vpn.state.ErrorCode;
import app.vpn.util.VpnEnumUtils;

import ru.valtavo.app.NetworkRulesParcel;
import ru.valtavo.app.SessionInfoParcel;
import ru.valtavo.app.StatusParcel;

import vpn.tasks.AccessLevel;
import vpn.tasks.ServiceRecord;
import vpn.tasks.TaskAssignment;
import vpn.tasks.TaskType;

/**
 * The CREATOR of the app's parcelables; kind tells which class it reads. Each reads the layout
 * that the class's writeToParcel writes. Kinds 3, 4 and 6 are the header-framed parcels (a header
 * int with the field id in the low 16 bits and the size in the high 16 bits, or 0xFFFF and the
 * size in the next int), whose fields may come in any order or be absent.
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
            case 9: {
                vpn.status.ClientStatus status = new vpn.status.ClientStatus();
                boolean[] flags = parcel.createBooleanArray();
                status.keysInstalled = flags[0];
                status.vpnEnabled = flags[1];
                status.connected = flags[2];
                status.inTransition = flags[3];
                status.suspended = flags[4];
                status.error = flags[5];
                status.statusText = parcel.readString();
                status.autoStop = parcel.readInt() != 0;
                status.userTrafficRestricted = parcel.readInt() != 0;
                status.compromised = parcel.readInt() != 0;
                status.authenticationRequired = parcel.readInt() != 0;
                status.countChangeVpnStatus = parcel.readInt();
                return status;
            }
            case 11: {
                // The code travels as its name.
                int code = VpnEnumUtils.parseResultCode(parcel.readString());
                return new vpn.status.ResultCode(code, parcel.readString());
            }
            case 12:
                // The ordinal is parcelled.
                return ErrorCode.values()[parcel.readInt()];
            case 13:
                return new ServiceRecord(parcel);
            case 14: {
                int code = parcel.readInt();
                for (TaskType type : TaskType.values()) {
                    if (type.code == code) {
                        return type;
                    }
                }
                return TaskType.TASK_UNKNOWN;
            }
            case 15: {
                // DEFAULT comes first, so a code is matched to it before any other level.
                int code = parcel.readInt();
                for (AccessLevel level : AccessLevel.values()) {
                    if (level.code == code) {
                        return level;
                    }
                }
                throw new IllegalArgumentException("Unknown access level code " + code);
            }
            case 16:
                return new TaskAssignment(parcel);
            case 18: {
                model.ClientStatus status = new model.ClientStatus();
                boolean[] flags = parcel.createBooleanArray();
                status.keysInstalled = flags[0];
                status.vpnEnabled = flags[1];
                status.connected = flags[2];
                status.inTransition = flags[3];
                status.suspended = flags[4];
                status.error = flags[5];
                status.statusMessage = parcel.readString();
                status.autoStop = parcel.readInt() != 0;
                status.userTrafficRestricted = parcel.readInt() != 0;
                status.compromised = parcel.readInt() != 0;
                status.authenticationRequired = parcel.readInt() != 0;
                status.changeVpnStatusCount = parcel.readInt();
                return status;
            }
            case 20: {
                // The code travels as its name.
                int code = VpnEnumUtils.parseResultCode(parcel.readString());
                return new model.ErrorInfo(code, parcel.readString());
            }
            case 21: {
                model.UserInfo info = new model.UserInfo();
                info.userId = parcel.readLong();
                info.name = parcel.readString();
                long[] groupIds = new long[parcel.readInt()];
                for (int index = 0; index < groupIds.length; index++) {
                    groupIds[index] = parcel.readLong();
                }
                info.groupIds = groupIds;
                return info;
            }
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
            case 9:
                return new vpn.status.ClientStatus[size];
            case 11:
                return new vpn.status.ResultCode[size];
            case 12:
                return new ErrorCode[size];
            case 13:
                return new ServiceRecord[size];
            case 14:
                return new TaskType[size];
            case 15:
                return new AccessLevel[size];
            case 16:
                return new TaskAssignment[size];
            case 18:
                return new model.ClientStatus[size];
            case 20:
                return new model.ErrorInfo[size];
            case 21:
                return new model.UserInfo[size];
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

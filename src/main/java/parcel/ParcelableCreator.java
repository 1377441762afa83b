package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.vpn.state.ErrorCode;
import app.vpn.util.VpnEnumUtils;

/**
 * The CREATOR of the status and model parcelables; kind tells which class it reads (9 and 18
 * client status, 11 result code, 12 error code, 20 error info, 21 user info), in the layout its
 * writeToParcel writes.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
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
            case 9:
                return new vpn.status.ClientStatus[size];
            case 11:
                return new vpn.status.ResultCode[size];
            case 12:
                return new ErrorCode[size];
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
}

package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import vpn.tasks.AccessLevel;
import vpn.tasks.ServiceRecord;
import vpn.tasks.TaskAssignment;
import vpn.tasks.TaskType;

/**
 * The CREATOR of the task parcelables; kind tells which class it reads (13 service record, 14 task
 * type, 15 access level, 16 task assignment), in the layout its writeToParcel writes.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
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
            default:
                throw new IllegalStateException("Unknown parcelable kind " + this.kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 13:
                return new ServiceRecord[size];
            case 14:
                return new TaskType[size];
            case 15:
                return new AccessLevel[size];
            case 16:
                return new TaskAssignment[size];
            default:
                throw new IllegalStateException("Unknown parcelable kind " + this.kind);
        }
    }
}

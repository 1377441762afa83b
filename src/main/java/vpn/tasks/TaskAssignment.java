/*
 * Pairs a TaskType with an AccessLevel and parcels both as nested Parcelables, which are read back
 * in the order they were written.
 */
package vpn.tasks;

import parcelables.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Represents TASK of a ServiceRecord
 */
public final class TaskAssignment implements Parcelable {



    public static final Parcelable.Creator<TaskAssignment> CREATOR = new ParcelableCreator(16);
    public final TaskType task;
    public final AccessLevel level;



    public TaskAssignment(TaskType taskType, AccessLevel privilegeLevel) {
        this.task = taskType;
        this.level = privilegeLevel;
    }



    public TaskAssignment(Parcel src) {
        // Each enum writes only its int code, so reading depends on that type's CREATOR to turn
        // the code back into a constant.
        task = src.readParcelable(TaskAssignment.class.getClassLoader());
        level = src.readParcelable(TaskAssignment.class.getClassLoader());
    }



    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    final public String toString() {
        // For example, TASK_VPN_HOST at level MEDIUM gives "0017-VPN Host:MEDIUM", because
        // AccessLevel prints its privilege name.
        return task + ":" + level;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(task, flags);
        dest.writeParcelable(level, flags);
    }



}

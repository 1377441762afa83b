/*
 * Holds one host's id, name, address, coordinator, tunnel port, assigned tasks and flags, and
 * carries them through Parcels. The task queries scan the tasks list of TaskAssignment elements to
 * give the host privilege, task presence and hex task codes. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them.
 */
package vpn.tasks;

import parcelables.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Locale;

import ru.meldator.caltalio.dst.ap.PrivilegeLevel;

/**
 * Represents tasks of the host.
 */
public final class ServiceRecord implements Parcelable {



    public static final Parcelable.Creator<ServiceRecord> CREATOR = new ParcelableCreator(13);

    public final long id;
    public final String name;
    public       long address;
    public       long coordinatorId;
    public int    tcpTunnelPort = 0;
    /**
     * The list is untyped, and every element is cast to TaskAssignment when read. An element of
     * any other type causes ClassCastException.
     */
    public final ArrayList/*TaskAssignment*/ tasks;
    public ArrayList subTasks = new ArrayList();
    /**
     * This flag is not parceled, so a record rebuilt from a Parcel starts with connected false.
     */
    public boolean connected = false;
    public boolean broadcast = false;
    public boolean haveKeys  = true;



    public ServiceRecord(long id, String name) {
        this.id = id;
        this.name = name;
        tasks = new ArrayList();
    }



    /**
     * Creates ServiceRecord from parcel
     */
    public ServiceRecord(Parcel source) {
        // The read order mirrors writeToParcel field by field. Changing one side without the other
        // shifts every later value.
        id = source.readLong();
        name = source.readString();
        address = source.readLong();
        coordinatorId = source.readLong();
        tcpTunnelPort = source.readInt();

        tasks = new ArrayList();
        source.readList(tasks, ServiceRecord.class.getClassLoader());
        // subTasks is filled in place. This works because its field initializer creates the list
        // before the constructor body runs.
        source.readList(subTasks, ServiceRecord.class.getClassLoader());
        broadcast = source.readInt() != 0;
        haveKeys = source.readInt() != 0;
    }



    /**
     * Gives eight uppercase hex digits with zero padding. For example, 0x1A2B becomes "00001A2B".
     */
    public static String formatId(long id) {
        return String.format(Locale.US, "%08X", id);
    }



    /**
     * An arithmetic shift drops the low 16 bits. For example, id 0x00030002 gives "3".
     */
    public String getHighPart() {
        return "" + (id >> 16);
    }



    /**
     * Returns array of 4-digit hex representations of task codes.
     */
    public ArrayList<String> getTaskCodes() {
        ArrayList<String> codeArray = new ArrayList<>(tasks.size());
        for (Object obj : tasks) {
            TaskAssignment ta = (TaskAssignment) obj;
            // For example, TASK_VPN_HOST with code 23 becomes "0017".
            codeArray.add(String.format(Locale.US, "%04X", ta.task.code));
        }

        return codeArray;
    }



    /**
     * Returns privilege level of TASK_VPN_HOST
     */
    public PrivilegeLevel getHostPrivilege() {
        // The first TASK_VPN_HOST assignment wins. UNDEFINED is returned when there is none.
        for (Object task1 : tasks) {
            TaskAssignment task = (TaskAssignment) task1;
            if (task.task == TaskType.TASK_VPN_HOST) {
                return task.level.privilegeLevel;
            }
        }

        return PrivilegeLevel.UNDEFINED;
    }



    public boolean hasServerTask() {
        return hasTask(TaskType.TASK_IP_SERVER) ||
                hasTask(TaskType.TASK_IP_PROXY) ||
                hasTask(TaskType.TASK_PUBLIC_INTERNET);
    }



    /**
     * Checks if this server assigned TaskType task.
     */
    public boolean hasTask(TaskType task) {
        if (tasks == null) {
            return false;
        }

        for (Object task1 : tasks) {
            TaskAssignment t = (TaskAssignment) task1;
            if (t.task == task) {
                return true;
            }
        }

        return false;
    }



    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeLong(address);
        dest.writeLong(coordinatorId);
        dest.writeInt(tcpTunnelPort);
        dest.writeList(tasks);
        dest.writeList(subTasks);
        dest.writeInt(broadcast ? 1 : 0);
        dest.writeInt(haveKeys ? 1 : 0);
    }



    @Override
    public String toString() {
        // The address is rendered dotted, the coordinator id as hex.
        return String.format(Locale.US, "%08x %s %08x %s %d",
                id, IpAddresses.toDottedString(address), coordinatorId, name, tcpTunnelPort
        );
    }



}

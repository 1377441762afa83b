/*
 * Lists known service task types, each with a numeric code and a display label. Parceling writes
 * only the code, and toString combines the code in hex with the label.
 */
package vpn.tasks;

import parcelables.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * Service tasks directory.
 * Used by TaskAssignment
 */
public enum TaskType implements Parcelable {
    TASK_BUSINESS_MAIL(0, "Business Mail"),
    TASK_NCC(4, "NCC"),
    TASK_VPN_HOST(23, "VPN Host"),
    TASK_IP_SERVER(24, "IP-Server"),
    TASK_IP_PROXY(26, "IP-proxy"),
    TASK_PUBLIC_INTERNET(28, "Internet Gate"),
    TASK_VPN_MOBILE(79, "VPN Mobile"),
    TASK_MSG(101, "MSG"),
    /**
     * The codes are not in ascending order, because 2074 comes before 130. Ordinal order therefore
     * differs from code order.
     */
    TASK_MSG2HUB(2074, "Msg2Hub"),
    TASK_PUSH_SERVER(130, "Msg Push Server"),
    TASK_QSS_PHONE(155, "QSS Phone"),

    // This value means we can't recognise task type
    TASK_UNKNOWN(0xFFFF, "Unknown task");


    public static final Creator<TaskType> CREATOR = new ParcelableCreator(14);
    public final int    code;
    public final String label;



    TaskType(int code, String label) {
        this.code = code;
        this.label = label;
    }



    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public String toString() {
        // Prints four uppercase hex digits and the label. For example, TASK_IP_PROXY gives
        // "001A-IP-proxy" and TASK_UNKNOWN gives "FFFF-Unknown task".
        return String.format(Locale.US, "%04X-%s", code, label);
    }



    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the code is written, so two constants with the same code could not be told apart
        // when read back.
        out.writeInt(code);
    }



}

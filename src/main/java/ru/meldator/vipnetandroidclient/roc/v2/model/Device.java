/*
 * Identifies this device to the server as a hardware id plus an OS type tag.
 */
package ru.meldator.vipnetandroidclient.roc.v2.model;

import com.mobile.uniquePreferences.UniquePreferences;

public class Device {
    private String hwid;
    private String ostype;

    /**
     * The id comes from UniquePreferences and the OS type is fixed; a plain new Device() leaves
     * both null, and toString then prints "null" for each.
     */
    public static Device createDefault() {
        Device device = new Device();
        device.hwid = UniquePreferences.INSTANCE.getDeviceUniqueId();
        device.ostype = "client-android";
        return device;
    }

    public String getHwid() {
        return hwid;
    }

    public String getOstype() {
        return ostype;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public void setOstype(String ostype) {
        this.ostype = ostype;
    }

    @Override
    public String toString() {
        return "ostype: " + ostype + ", hwid: " + hwid;
    }
}

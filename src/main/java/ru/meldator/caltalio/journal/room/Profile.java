/*
 * Holds one record of eleven descriptive values plus a numeric uid: nine strings for build, node,
 * version, platform and device details, and two Date fields, dstDate and licenseDate.
 * ProfileDao_Impl fills and reads the record field by field through its accessors. diff compares
 * two records in a fixed field order and builds a readable summary of what changed, and toString
 * lists a single record in the same name[value] layout. Both pass the Date fields through
 * DateConverter.dateToTimestamp, so dates are shown and compared in that string form rather than
 * as Date objects.
 */
package ru.meldator.caltalio.journal.room;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.util.Date;

@Keep
public class Profile {
    private int uid;

    @Expose
    private String assemblyType;

    @Expose
    private String nodeID;

    @Expose
    private String nodeName;

    @Expose
    private String clientVersion;

    @Expose
    private String connectVersion;

    @Expose
    private String platform;

    @Expose
    private String os;

    @Expose
    private String device;

    @Expose
    private String deviceID;

    @Expose
    private Date dstDate;

    @Expose
    private Date licenseDate;


    // Returns null when nothing differs
    public String diff(Profile profile) {
        // The argument must be non-null, because its fields are read directly. Each field is
        // checked in the order below, and every mismatch appends one name[old to new] chunk. uid
        // is never compared. Example: assemblyType "A" here and "B" in profile, with all else
        // equal, gives "assemblyType[A to B] " with a trailing space.
        StringBuilder sb = new StringBuilder();
        diff(sb, assemblyType, profile.assemblyType, "assemblyType");
        diff(sb, clientVersion, profile.clientVersion, "clientVersion");
        diff(sb, nodeID, profile.nodeID, "nodeID");
        diff(sb, nodeName, profile.nodeName, "nodeName");
        // Dates are compared by their DateConverter string form, so two Date values count as equal
        // whenever those strings match.
        diff(sb, DateConverter.dateToTimestamp(dstDate), DateConverter.dateToTimestamp(profile.dstDate), "dstDate");
        diff(sb, DateConverter.dateToTimestamp(licenseDate), DateConverter.dateToTimestamp(profile.licenseDate), "licenseDate");
        diff(sb, device, profile.device, "device");
        diff(sb, deviceID, profile.deviceID, "deviceID");
        diff(sb, platform, profile.platform, "platform");
        diff(sb, os, profile.os, "os");
        diff(sb, connectVersion, profile.connectVersion, "connectVersion");
        if (sb.length() == 0) {
            return null;
        } else {
            return sb.toString();
        }
    }

    /**
     * a == b covers two nulls and the same instance. After that a non-null a decides through
     * equals. A null a facing a non-null b falls through and is reported, with
     * StringBuilder.append printing it as "null". Example: a null and b "7" gives "name[null to 7]
     * ".
     */
    private static <Type> void diff(StringBuilder sb, Type a, Type b, String name) {
        if (a == b) {
            return;
        }
        if (a != null && a.equals(b)) {
            return;
        }

        sb.append(name);
        sb.append("[");
        sb.append(a);
        sb.append(" to ");
        sb.append(b);
        sb.append("] ");
    }

    /**
     * Appends name[value] followed by a space, with null printed as "null". toString calls it once
     * per field so that the output reads like diff's.
     */
    private static <Type> void add(StringBuilder sb, Type a, String name) {
        sb.append(name);
        sb.append("[");
        sb.append(a);
        sb.append("] ");
    }

    public Profile(
            String assemblyType,
            String clientVersion,
            String nodeID,
            String nodeName,
            Date dstDate,
            Date licenseDate,
            String device,
            String deviceID,
            String platform,
            String os,
            String connectVersion
    ) {
        this.assemblyType = assemblyType;
        this.clientVersion = clientVersion;
        this.nodeID = nodeID;
        this.nodeName = nodeName;
        this.dstDate = dstDate;
        this.licenseDate = licenseDate;
        this.device = device;
        this.deviceID = deviceID;
        this.platform = platform;
        this.os = os;
        this.connectVersion = connectVersion;
    }

    /**
     * Copies every field except uid, which stays 0, so inserting the copy through ProfileDao_Impl
     * sends NULL as its key instead of the source's uid. The two Date references are shared with
     * model, not cloned, so changing one Date through setTime shows in both.
     */
    public Profile(Profile model) {
        this.assemblyType = model.assemblyType;
        this.clientVersion = model.clientVersion;
        this.nodeID = model.nodeID;
        this.nodeName = model.nodeName;
        this.dstDate = model.dstDate;
        this.licenseDate = model.licenseDate;
        this.device = model.device;
        this.deviceID = model.deviceID;
        this.platform = model.platform;
        this.os = model.os;
        this.connectVersion = model.connectVersion;
    }

    /**
     * Leaves every field null and uid 0. The DAO readers build objects this way and then fill each
     * field through its setter.
     */
    public Profile() {}

    public String getAssemblyType() {
        return assemblyType;
    }

    public void setAssemblyType(String assemblyType) {
        this.assemblyType = assemblyType;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getConnectVersion() {
        return connectVersion;
    }

    public void setConnectVersion(String connectVersion) {
        this.connectVersion = connectVersion;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public Date getDstDate() {
        return dstDate;
    }

    public void setDstDate(Date dstDate) {
        this.dstDate = dstDate;
    }

    public Date getLicenseDate() {
        return licenseDate;
    }

    public void setLicenseDate(Date licenseDate) {
        this.licenseDate = licenseDate;
    }

    public String getNodeID() {
        return nodeID;
    }

    public void setNodeID(String nodeID) {
        this.nodeID = nodeID;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Prints every field but uid, each as name[value] plus a space. Example: only nodeName "N1"
     * set gives "nodeName[N1] ", with "null" in the brackets of the other fields.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        add(sb, assemblyType, "assemblyType");
        add(sb, clientVersion, "clientVersion");
        add(sb, nodeID, "nodeID");
        add(sb, nodeName, "nodeName");
        add(sb, DateConverter.dateToTimestamp(dstDate), "dstDate");
        add(sb, DateConverter.dateToTimestamp(licenseDate), "licenseDate");
        add(sb, device, "device");
        add(sb, deviceID, "deviceID");
        add(sb, platform, "platform");
        add(sb, os, "os");
        add(sb, connectVersion, "connectVersion");
        return sb.toString();
    }
}

/*
 * Holds a node description: four version parts, host name, OS version and last-active time. The
 * last-active time arrives as seconds in an int and is stored as a Date.
 */
package ru.meldator.vipnetandroid.core;

import androidx.annotation.Keep;

import java.util.Date;
import java.util.Locale;

@Keep
public class NodeInfo {
    private final String hostName;
    private final Date lastActiveUser;
    private final String osVersion;
    private final int versionBugfix;
    private final int versionBuild;
    private final int versionMajor;
    private final int versionMinor;

    public NodeInfo(int versionMajor, int versionMinor, int versionBugfix, int versionBuild, String hostName, String osVersion, int lastActiveUser) {
        this.versionMajor = versionMajor;
        this.versionMinor = versionMinor;
        this.versionBugfix = versionBugfix;
        this.versionBuild = versionBuild;
        // The 1000L makes the multiplication long. With an int multiplier, 2000000000 * 1000 would
        // overflow instead of giving 2000000000000 ms.
        this.lastActiveUser = new Date(lastActiveUser * 1000L);
        this.hostName = hostName;
        this.osVersion = osVersion;
    }

    public String getHostName() {
        return this.hostName;
    }

    public Date getLastActiveUser() {
        return this.lastActiveUser;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public String getVersion() {
        Locale locale = Locale.US;
        return this.versionMajor + "." + this.versionMinor + "." + this.versionBugfix + "." + this.versionBuild;
    }

    public int getVersionBugfix() {
        return this.versionBugfix;
    }

    public int getVersionBuild() {
        return this.versionBuild;
    }

    public int getVersionMajor() {
        return this.versionMajor;
    }

    public int getVersionMinor() {
        return this.versionMinor;
    }
}

/*
 * Holds the outcome of a destination check, built from raw numbers. The node id is stored as an
 * uppercase hex string of at least 8 digits. The two timestamps arrive in seconds and are stored
 * as Date objects. getResults turns the result bit mask into the ErrorCode of each matching
 * ConnectionCheckResult.
 */
package ru.meldator.vipnetandroid.core;

import app.vpn.ConnectionCheckResult;

import app.vpn.state.ErrorCode;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

@Keep
public class CheckDstInfo {
    private final long result;
    private final String nodeName;
    private final String nodeId;
    private final Date creationTime;
    private final Date licenseExpiryTime;
    private final int privilege;

    public CheckDstInfo(long result, String nodeName, long nodeId, long creationTime, long licenseExpiryTime, int privilege) {
        this.result = result;
        this.nodeName = nodeName;
        // Zero-padded to at least 8 hex digits: 255 becomes "000000FF", and larger ids produce
        // more digits.
        this.nodeId = String.format("%08X", Long.valueOf(nodeId));
        // Seconds are multiplied by 1000 to get Date's milliseconds, so 1 becomes 1000 ms.
        this.creationTime = new Date(creationTime * 1000);
        this.licenseExpiryTime = new Date(licenseExpiryTime * 1000);
        this.privilege = privilege;
    }

    public Date getCreationTime() {
        return this.creationTime;
    }

    public Date getLicenseExpiryTime() {
        return this.licenseExpiryTime;
    }

    public String getNodeId() {
        return this.nodeId;
    }

    public String getNodeName() {
        return this.nodeName;
    }

    public int getPrivilege() {
        return this.privilege;
    }

    public long getResult() {
        return this.result;
    }

    public ErrorCode[] getResults() {
        ArrayList<ErrorCode> tmp = new ArrayList<>();
        for (ConnectionCheckResult t : ConnectionCheckResult.values()) {
            // A zero result matches only entries whose flag is 0. A nonzero result matches every
            // entry whose flag shares a bit with it, so 5 matches flags 1, 4 and 5. The output
            // follows enum declaration order.
            if (this.result == 0 && t.flag == 0 || (this.result & t.flag) != 0) {
                tmp.add(t.error);
            }
        }
        return tmp.toArray(new ErrorCode[0]);
    }

    @Override
    public String toString() {
        // For result 26, node id "000000FF" and name "a", this gives "(1a) 000000FF a ", with a
        // trailing space.
        return String.format(Locale.US, "(%x) %s %s ", Long.valueOf(this.result), this.nodeId, this.nodeName);
    }
}

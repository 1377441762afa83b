/*
 * Wraps a node record with a numeric sort key so that a TreeSet of candidates yields the preferred
 * push server first. Candidates with equal keys compare as equal, so a set keeps only the first
 * one added.
 */
package app.axml;

import java.util.Arrays;
import java.util.List;

import vpn.tasks.ServiceRecord;

// Ordered by sortKey: servers outside the own id prefix and by-name matches sort later
public final class PushServerCandidate implements Comparable {
    public static final List<String> KNOWN_PUSH_SERVER_NAMES = Arrays.asList(new String[]{"CaltaLioConnect Push Server", "CaltaLioConnect Server", "connect_server_1"});
    public final ServiceRecord nodeInfo;
    public Integer sortKey;

    /**
     * Worked keys with three known names: a node in the own prefix passed false gets 0. A node
     * outside it, passed true and named the second known name (index 1), gets 4 + 1 + 1 = 6. A
     * name missing from the list adds -1 + 1 = 0.
     */
    public PushServerCandidate(ServiceRecord nodeInfo, String currentNodeId, boolean isTaskPushServer) {
        this.nodeInfo = nodeInfo;
        this.sortKey = 0;
        if (!ServiceRecord.formatId(nodeInfo.id).startsWith(currentNodeId)) {
            this.sortKey = KNOWN_PUSH_SERVER_NAMES.size() + 1;
        }
        if (isTaskPushServer) {
            this.sortKey = Integer.valueOf(this.sortKey.intValue() + KNOWN_PUSH_SERVER_NAMES.indexOf(nodeInfo.name) + 1);
        }
    }

    @Override
    public final int compareTo(Object obj) {
        if (obj instanceof PushServerCandidate) {
            return this.sortKey.compareTo(((PushServerCandidate) obj).sortKey);
        }
        return -1;
    }
}

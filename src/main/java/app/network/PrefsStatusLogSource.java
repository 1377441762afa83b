package app.network;

import java.util.Map;
import java.util.TreeMap;

import app.vpn.VpnStatusStore;

/**
 * The status preferences as "key = value" lines, sorted by key (kind 1: all of them; kind 0: the
 * key-file (DST) ones).
 */
public class PrefsStatusLogSource extends ReportFile {
    public final int kind;
    public Object source;

    public PrefsStatusLogSource(String name, int kind) {
        super(name);
        this.kind = kind;
    }

    @Override
    public String buildContent() {
        VpnStatusStore store = (VpnStatusStore) source;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(store.prefs.getAll()).entrySet()) {
            if (kind == 0 && !entry.getKey().toLowerCase().contains("dst")) {
                continue;
            }
            sb.append(entry.getKey()).append(" = ").append(entry.getValue()).append('\n');
        }
        return sb.toString();
    }
}

package app.hosts;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import ru.meldator.vipnetandroidclient.provider.ProviderContract;

/**
 * The app's node store: the export database's node, tunnel and user rows, read through the
 * client's content provider.
 */
public final class NodeRepository {
    public final ru.meldator.vipnetandroidclient.provider.NodeRepository nodeStore = new ru.meldator.vipnetandroidclient.provider.NodeRepository();

    /**
     * The ids of the nodes whose name, id, address or network number contain search (all nodes
     * when search is null), only the active ones (with a coordinator or server task) when
     * activeOnly. An unreadable database gives an empty list.
     */
    public final List<String> getNodeIds(String search, boolean activeOnly) {
        ArrayList<String> ids = new ArrayList<>();
        StringBuilder selection = new StringBuilder();
        ArrayList<String> args = new ArrayList<>();
        if (search != null) {
            String pattern = "%" + search.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
            selection.append(ru.meldator.vipnetandroidclient.provider.NodeRepository.NODE_SEARCH_SELECTION);
            args.add(pattern.toUpperCase());
            args.add(pattern);
            args.add(pattern);
            args.add(pattern);
        }
        if (activeOnly) {
            if (selection.length() > 0) {
                selection.append(" AND ");
            }
            selection.append(ru.meldator.vipnetandroidclient.provider.NodeRepository.ACTIVE_NODE_SELECTION);
        }
        try (Cursor cursor = nodeStore.context.getContentResolver().query(ProviderContract.NODE_INFO_URI,
                new String[]{"_id"}, selection.length() > 0 ? selection.toString() : null,
                args.isEmpty() ? null : args.toArray(new String[0]), null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ids.add(cursor.getString(0));
                }
            }
        } catch (Exception e) {
            ru.meldator.vipnetandroidclient.provider.NodeRepository.LOG.error("Failed to select node ids from DB: ", e);
        }
        return ids;
    }
}

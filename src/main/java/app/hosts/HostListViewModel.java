package app.hosts;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.lifecycle.C_2;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.provider.ProviderContract;


/**
 * Host list state: the ids of the nodes that match the search text (name, id, address or network
 * number) and, when asked, only the coordinators; selectedHost is the own node, whose coordinator
 * the list marks. Queries run off the main thread and post their results.
 */
public class HostListViewModel extends ViewModel {
    public static final Logger LOG = LoggerFactory.getLogger(HostListViewModel.class);
    public final NodeRepository nodeRepository = new NodeRepository();
    public final C_2 hosts = new C_2();
    public final C_2 selectedHost = new C_2();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final void loadHosts(String query, boolean coordinatorsOnly) {
        executor.execute(() -> {
            try {
                selectedHost.h(nodeRepository.nodeStore.getOwnNode());
            } catch (Exception e) {
                LOG.error("Failed to get own node: ", e);
            }
            hosts.h(queryHosts(query, coordinatorsOnly));
        });
    }

    public final void updateFilter(String query, boolean coordinatorsOnly) {
        executor.execute(() -> hosts.h(queryHosts(query, coordinatorsOnly)));
    }

    public final List<String> queryHosts(String query, boolean coordinatorsOnly) {
        List<String> ids = new ArrayList<>();
        List<String> args = new ArrayList<>();
        StringBuilder selection = new StringBuilder();
        if (!TextUtils.isEmpty(query)) {
            String pattern = "%" + query.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
            selection.append(ru.meldator.vipnetandroidclient.provider.NodeRepository.NODE_SEARCH_SELECTION);
            args.add(pattern.toUpperCase(Locale.ROOT));
            args.add(pattern);
            args.add(pattern);
            args.add(pattern);
        }
        if (coordinatorsOnly) {
            if (selection.length() > 0) {
                selection.append(" AND ");
            }
            selection.append(ru.meldator.vipnetandroidclient.provider.NodeRepository.ACTIVE_NODE_SELECTION);
        }
        try (Cursor cursor = nodeRepository.nodeStore.context.getContentResolver().query(ProviderContract.NODE_INFO_URI, new String[]{"_id"}, selection.length() == 0 ? null : selection.toString(), args.isEmpty() ? null : args.toArray(new String[0]), "Name")) {
            while (cursor != null && cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } catch (Exception e) {
            LOG.error("Failed to load hosts: ", e);
        }
        return ids;
    }

    @Override
    public final void onCleared() {
        executor.shutdown();
    }
}

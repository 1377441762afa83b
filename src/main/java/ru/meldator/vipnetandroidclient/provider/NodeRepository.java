/*
 * Reads nodes, tunnels, users and the client's own identity from the app's content provider, and
 * lets callers watch NodeInfo for changes. Every lookup goes through queryFirst, which hands only
 * the first matching row to a RowReader. getNodeInfo builds one ServiceRecord from three queries:
 * the node row, its tunnels and its task row. It then compares that record with the own node,
 * which repeats the lookup for the own id. setChangeListener owns one observer registration at a
 * time, with its own handler thread.
 */
package ru.meldator.vipnetandroidclient.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.valtavo.client.Utils;

import app.axml.MultiTask;
import app.status2.TaskCallbackAdapter;
import app.upgrade.files.Cast;
import model.UserInfo;
import vpn.tasks.ServiceRecord;
import observers.ContentObserverImpl;
import observers.ContentObserverRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.dst.NodeIpNameResolver;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

public final class NodeRepository implements NodeIpNameResolver {
    public static final Logger LOG = LoggerFactory.getLogger((Class<?>) NodeRepository.class);
    /**
     * Four LIKE placeholders with backslash as the escape character, so callers must bind four
     * arguments and escape literal % and _ themselves.
     */
    public static final String NODE_SEARCH_SELECTION = "(TO_UPPER(Name) LIKE ? ESCAPE '\\' OR _id LIKE ? ESCAPE '\\' OR Address LIKE ? ESCAPE '\\' OR NetworkNumber LIKE ? ESCAPE '\\')";
    /**
     * Selects nodes that have a NodeTask row whose Task is 0x18, 0x1A or 0x1C.
     */
    public static final String ACTIVE_NODE_SELECTION = "_id IN (SELECT NodeId from NodeTask WHERE Task IN (0x18, 0x1A, 0x1C))";
    /**
     * Stays null until setChangeListener receives a non-null adapter.
     */
    public ContentObserverRegistry contentObserver;
    public final Context context;

    public NodeRepository() {
        // Fails at construction with NullPointerException if the application has no context yet.
        Context applicationContext = CaltaLioClientApp.getInstance().contextProvider.getContext();
        Intrinsics.checkNotNull(applicationContext);
        this.context = applicationContext;
    }

    public final long getOwnNodeId() {
        // Looks up UserRelatedNodes by the own node id and parses its UserId as hex. Returns 0
        // when there is no row or the query fails.
        Long l = (Long) queryFirst(ProviderContract.USER_RELATED_NODES_URI, null, "NodeId = ?", new String[]{getOwnId()}, null, new DispatchCallback(2));
        if (l == null) {
            return 0L;
        }
        return l.longValue();
    }

    public final ServiceRecord getOwnNode() {
        return getNodeInfo(getOwnId());
    }

    public final ServiceRecord getNodeInfo(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // This emptiness test is always false here because of the early return above. A missing
        // row or a failed query gives null.
        ServiceRecord serviceRecord = (ServiceRecord) (TextUtils.isEmpty(str) ? null : queryFirst(ProviderContract.NODE_INFO_URI, null, "_id = ?", new String[]{str}, null, new DispatchCallback(1)));
        if (serviceRecord == null) {
            LOG.error("Failed to get node '{}' info from DB", str);
            return null;
        }
        if (!TextUtils.isEmpty(str)) {
            // Builds a new list so the subtasks from the node row come first, followed by one
            // entry per tunnel row.
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(serviceRecord.subTasks);
            arrayList.addAll(getNodeTunnels(str));
            serviceRecord.subTasks = arrayList;
        }
        if (!TextUtils.isEmpty(str)) {
            // Only the first NodeTask row reaches the reader, and queryFirst's return value is
            // dropped here.
            queryFirst(ProviderContract.NODE_TASK_URI, new String[]{"Task", "Authority"}, "NodeId = ?", new String[]{str}, null, new MultiTask(11, serviceRecord));
        }
        // If getOwnId returns null, parseLong throws NumberFormatException, which is not caught in
        // this method.
        long ownId = Long.parseLong(getOwnId(), 16);
        long nodeId = serviceRecord.id;
        if (ownId != nodeId) {
            // Another node is marked connected when it is the own node's coordinator.
            serviceRecord.connected = nodeId == getOwnNode().coordinatorId;
        }
        return serviceRecord;
    }

    public final ServiceRecord findNode(String str) {
        return getNodeInfo(str);
    }

    public final ArrayList getNodeTunnels(String str) {
        // An empty or null id returns a new empty list without querying.
        if (TextUtils.isEmpty(str)) {
            return new ArrayList();
        }
        ArrayList arrayList = new ArrayList();
        // Results come back through the list passed to ColumnCollector, not through queryFirst's
        // return value.
        queryFirst(ProviderContract.NODE_TUNNELS_URI, new String[]{"TunnelStartRealText", "TunnelEndRealText", "TunnelStartVirtualText", "TunnelEndVirtualText"}, "NodeId = ?", new String[]{str}, null, new ColumnCollector(arrayList, 1));
        return arrayList;
    }

    public final String getOwnId() {
        // Null when ClientInfo has no row or the query fails.
        return (String) queryFirst(ProviderContract.CLIENT_INFO_URI, new String[]{"OwnId"}, null, null, null, new DispatchCallback(0));
    }

    public final UserInfo getUserInfo(long j) {
        // The id is formatted as eight upper-case hex digits, so 255 becomes "000000FF". Kind 3
        // reaches DispatchCallback's default branch and builds a UserInfo.
        UserInfo userInfo = (UserInfo) queryFirst(ProviderContract.USERS_URI, null, "UserId = ?", new String[]{String.format("%08X", Long.valueOf(j))}, null, new DispatchCallback(3));
        if (userInfo == null) {
            LOG.error("Failed to get user '{}' info from DB", j);
            // Callers never get null: an unknown user comes back with id -1 and no groups.
            userInfo = new UserInfo();
            userInfo.userId = -1L;
            userInfo.name = "UNKNOWN_USER";
            userInfo.groupIds = new long[0];
            return userInfo;
        }
        ArrayList arrayList = new ArrayList();
        // Collects one hex string per related row, and each is parsed into groupIds. For example,
        // "0000000A" becomes 10.
        queryFirst(ProviderContract.USER_RELATED_NODES_URI, null, "UserId = ?", new String[]{String.format("%08X", Long.valueOf(j))}, null, new ColumnCollector(arrayList, 0));
        userInfo.groupIds = new long[arrayList.size()];
        for (int i = 0; i < userInfo.groupIds.length; i++) {
            userInfo.groupIds[i] = Long.parseLong((String) arrayList.get(i), 16);
        }
        return userInfo;
    }

    // Returns the first row mapped by rowReader, or null when there is none or the query fails.
    public final Object queryFirst(Uri uri, String[] strArr, String str, String[] strArr2, String str2, RowReader rowReader) {
        try {
            Cursor query = this.context.getContentResolver().query(uri, strArr, str, strArr2, str2);
            if (query != null) {
                try {
                    // If the reader throws, the cursor is closed and any failure from that close
                    // is added as suppressed. The exception is then rethrown, and the outer catch
                    // logs it and returns null. Errors that are not Exceptions still propagate.
                    if (query.getCount() >= 1) {
                        query.moveToFirst();
                        Object readRow = rowReader.readRow(query);
                        query.close();
                        return readRow;
                    }
                } catch (Throwable th) {
                    try {
                        query.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
            }
            // An empty result closes the cursor and falls through to null.
            if (query != null) {
                query.close();
            }
            return null;
        } catch (Exception e) {
            LOG.error("Failed to select info from DB: ", (Throwable) e);
            return null;
        }
    }

    @Override
    public final String getIp(String str) {
        // Null when no node has this id.
        return (String) queryFirst(ProviderContract.NODE_INFO_URI, new String[]{"Address"}, "_id = ?", new String[]{str}, null, new Cast(28));
    }

    @Override
    public final String getName(String str) {
        return (String) queryFirst(ProviderContract.NODE_INFO_URI, new String[]{"Name"}, "_id = ?", new String[]{str}, null, new Cast(29));
    }

    public final void setChangeListener(TaskCallbackAdapter taskCallbackAdapter) {
        // Tears down the previous registration first: unregister the observer, quit the thread's
        // looper, then join so no callback runs after this method returns. An interrupted join is
        // only logged, and the thread reference is dropped anyway.
        if (this.contentObserver != null) {
            ContentObserverRegistry registry = this.contentObserver;
            ContentObserverImpl registeredObserver = registry.observer;
            Logger registryLogger = ContentObserverRegistry.LOG;
            if (registeredObserver == null) {
                registryLogger.error("Observer is not registered");
            } else {
                registryLogger.debug("Unregistering: {} \u2192 {}", registry.contentResolver, Utils.getClassNameAndHashCode(registeredObserver));
                registry.contentResolver.unregisterContentObserver(registry.observer);
                registry.observer = null;
                registry.handlerThread.quit();
                registryLogger.debug("Waiting handler thread...");
                try {
                    registry.handlerThread.join();
                } catch (InterruptedException e) {
                    registryLogger.error("Thread join failed", e);
                }
                registry.handlerThread = null;
            }
        }
        // Passing null only removes the old observer. The old registry stays in contentObserver
        // with observer null, so a later call logs "Observer is not registered".
        if (taskCallbackAdapter != null) {
            ContentObserverRegistry contentObserverRegistry = new ContentObserverRegistry();
            contentObserverRegistry.handlerThread = null;
            contentObserverRegistry.contentResolver = null;
            contentObserverRegistry.observer = null;
            contentObserverRegistry.listener = taskCallbackAdapter;
            this.contentObserver = contentObserverRegistry;
            ContentResolver contentResolver = this.context.getContentResolver();
            List singletonList = Collections.singletonList(ProviderContract.NODE_INFO_URI);
            ContentObserverImpl contentObserverImpl = contentObserverRegistry.observer;
            Logger logger = ContentObserverRegistry.LOG;
            // A new registry has observer null, so this branch is the one taken.
            if (contentObserverImpl == null) {
                contentObserverRegistry.contentResolver = contentResolver;
                HandlerThread handlerThread = new HandlerThread("ExportDbHandlerThread");
                contentObserverRegistry.handlerThread = handlerThread;
                handlerThread.start();
                // getLooper waits until the new thread has prepared its looper, and gives null if
                // the thread has already died.
                Looper looper = contentObserverRegistry.handlerThread.getLooper();
                if (looper == null) {
                    logger.error("Failed to get looper");
                    contentObserverRegistry.handlerThread.interrupt();
                    contentObserverRegistry.handlerThread = null;
                } else {
                    // Change callbacks run on this background thread's looper, not on the caller's
                    // thread.
                    contentObserverRegistry.observer = new ContentObserverImpl(contentObserverRegistry, new Handler(looper));
                    Iterator it = singletonList.iterator();
                    while (it.hasNext()) {
                        // true also reports changes to URIs below NodeInfo, not only to NodeInfo
                        // itself.
                        contentResolver.registerContentObserver((Uri) it.next(), true, contentObserverRegistry.observer);
                    }
                }
            } else {
                logger.error("Observer is already registered");
            }
        }
    }
}

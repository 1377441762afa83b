/*
 * Bundles several unrelated callbacks into one object: the int kind and three untyped slots decide
 * which behaviour runs and what each slot is cast to. run launches work either on an executor
 * (kind 1) or as a coroutine (kind 2), and accept writes a connect report to a stream and then
 * marks the export finished. apply either persists one event (kind 8), rebuilds stored events from
 * a cursor (kind 9) or assembles a dropped-event metrics summary (any other kind). execute logs an
 * event, builds a kind-8 instance from the store, event and destination, and passes it to the
 * store's inTransaction before scheduling the destination. readRow, handleAuthConfig and
 * storeToken each read the three slots as their own fixed types, so the creator must fill them in
 * the order that method casts them.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;
import app.async.ExecutableTask;

import app.auth.log.AuthLogger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.callbacks.Cancellable;

import storage.EventStore;

import app.check.AppCheckResult;
import app.check.DropCount;
import app.check.DropGroup;
import q1.c_2;
import app.check.SourceRef;
import app.check.StorageSize;
import app.check.TimeWindow;

import kotlin.coroutines.CoroutineContext;

import app.database.DbUtils;

import app.dispatch.CachedPrefs;

import app.encoding.PayloadEncoding;

import app.event.EncodedPayload;
import app.event.EventDestination;
import app.event.LogEvent;

import java.util.concurrent.Executor;

import export.ExportState;

import firebase.FirebaseApp;

import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import app.jobs.Job;

import app.journal.report.ReportManager;


import app.launch.BoundTask;
import app.launch.RegistrationPhoneBinding;

import eldatra.TaskDispatcher;

import app.logging.LogUtil;

import app.login.OAuthHandler;

import net.openid.appauth.Preconditions;

import app.oauth.AuthRequest;
import app.oauth.ConfigCallback;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationServiceConfiguration;
import app.oauth.CodeVerifiers;

import app.persistence.EventStore2;
import app.persistence.PersistedEvent;
import app.persistence.StoreConfig;

import app.priority.PriorityMapping;

import app.roc.auth.AuthResult;
import app.roc.auth.ConnectionFactory;
import app.roc.auth.IntentHolder;

import app.scheduling.EventPersister;


import insets.InsetsUtils;


import app.vpn.IpAddressUtils;

import crash.report.ReportSenderException;

import text.DeviceUtils;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.work.m;
import androidx.work.n_2;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.r_2;
import com.valtavo.ui.reports.ExportedMakeReportActivity;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import org.slf4j.Logger;

import ru.meldator.vipnetandroid.core.Utils;
import ru.meldator.vipnetandroidclient.provider.NodeRepository;
import ru.meldator.vipnetandroidclient.provider.RowReader;

import util.future.PendingFuture;
import util.future.WorkContext;
import util.future.WorkItem;

/**
 * Each interface method reads first, second and third as different types, so an instance is only
 * usable through the method its creator built it for; a wrong slot type fails with
 * ClassCastException at the cast.
 */
public final class DispatchTask implements Cancellable, WorkItem, ExecutableTask, RowReader, Job, EventStore, ConfigCallback {

    // Selects which of the shared behaviours this instance runs.
    public final int kind;
    /**
     * Slot meanings change per method and kind; for example execute builds a kind-8 instance with
     * first as the EventStore2, second as the LogEvent and third as the EventDestination, the
     * order that apply case 8 reads them as owner, target and extra.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the values as given with no checks; type mismatches only surface later, when a method
     * casts a slot.
     */
    public DispatchTask(
            Object first,
            Object second,
            Object third,
            int kind
    ) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind to 2 so run takes its coroutine branch, reading first as the context, second as
     * the start mode and third as the block to launch.
     */
    public DispatchTask(
            CoroutineContext context,
            CoroutineStart scope,
            Function2 source
    ) {
        kind = 2;
        first = context;
        second = scope;
        third = source;
    }

    @Override
    public Object run(
            WorkContext work
    ) {
        // Only kind 1 selects the executor path; every other kind, not just 2, falls into the
        // coroutine branch.
        switch(kind) {
            case 1:
            {
                // The same flag object is given to both the future listener and the BoundTask, so
                // both hold one shared AtomicBoolean rather than separate copies.
                AtomicBoolean hasTimedOut = new AtomicBoolean(false);
                m callback = new m(hasTimedOut, 0);
                androidx.work.i executor = androidx.work.i.INSTANCE;

                PendingFuture future = work.future;
                // A listener is registered only when the work context carries a future; without
                // one the runnable still runs but nothing is attached.
                if (future != null) {
                    future.addListener(callback, executor);
                }
                BoundTask runnable = new BoundTask(hasTimedOut, work, (Function0) third, 5);
                ((Executor) first).execute(runnable);

                // Returns second at once after handing the runnable to the executor, without
                // waiting for it to start or finish.
                return (String) second;
            }
            default: // case 2
            {
                kotlinx.coroutines.Job.Key key = kotlinx.coroutines.Job.Key;
                CoroutineContext context = (CoroutineContext) first;
                // CoroutineContext.get returns null when the context holds no Job element, so the
                // dispatcher may be given a null job.
                kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) context.get(key);
                TaskDispatcher callback = new TaskDispatcher(13, job);
                androidx.work.i executor = androidx.work.i.INSTANCE;

                PendingFuture future = work.future;
                if (future != null) {
                    future.addListener(callback, executor);
                }
                // The scope is built from the same context whose Job was looked up above, so the
                // launched coroutine is tied to that job.
                CoroutineScope scopeHandle = CoroutineLauncher.scopeOf(context);
                n_2 runnable = new n_2((Function2) third, work, null);
                // The start mode comes from second, and the value returned is whatever the launch
                // call produces rather than a result of the block.
                return CoroutineLauncher.launch(scopeHandle, null, (CoroutineStart) second, runnable, 1);
            }
        }
    }

    @Override
    public void accept(Object consumer) {
        // Any Throwable, including a checked IOException from closing the stream, is passed on
        // unchanged through rethrow, so accept needs no throws clause.
        try {
            ExportState state = ExportState.FINISHED;

            Object[] res = new Object[1];
            Object value = this.third;
            Object streamToPdf = this.second;
            Object makeReport = this.first;
            // The consumer must be a ReportManager; both kinds use it the same way and differ only
            // in which activity class holds the logger and view model.
            ReportManager report = (ReportManager) consumer;
            switch (kind)
            {
                case 0:
                {
                    Logger logger = ExportedMakeReportActivity.logger;
                    ExportedMakeReportActivity activity = (ExportedMakeReportActivity) makeReport;
                    Logger log = ReportManager.log;
                    OutputStream file = (OutputStream) streamToPdf;

                    log.info("Making new report to stream {}, label={}", file, "connect");
                    // A ReportSenderException from rotating logs or writing the report is logged
                    // and swallowed, so the stream is still closed and FINISHED still posted; any
                    // other exception skips both and reaches the outer catch.
                    try {
                        // Declares the checked exception for the catch below.
                        if (false) {
                            throw (ReportSenderException) null;
                        }
                        // Logs are rotated first and the connect report is then written into the
                        // stream taken from second.
                        report.rotateLogs();
                        report.writeConnectReport(file);
                    } catch (ReportSenderException ex) {
                        log.error("Error building report", ex);
                    }

                    // If close throws, the debug message and the FINISHED post below are skipped
                    // and the exception is rethrown.
                    file.close();
                    logger = ExportedMakeReportActivity.logger;
                    String message = "Report finished: {}";
                    // The one-element array is passed as the varargs argument for the single
                    // placeholder, holding the Uri from third.
                    res[0] = (Uri) value;
                    logger.debug(message, res);

                    // The export state is posted only after the stream is closed, so observers see
                    // FINISHED once the report bytes are flushed by close.
                    activity.viewModel.exportState().post(state);

                    break;
                }
                default: // case 1
                {
                    Logger logger = ru.meldator.vipnetandroidclient.ui.reports.ExportedMakeReportActivity.LOGGER;
                    ru.meldator.vipnetandroidclient.ui.reports.ExportedMakeReportActivity activity =
                            (ru.meldator.vipnetandroidclient.ui.reports.ExportedMakeReportActivity) makeReport;
                    Logger log = ReportManager.log;
                    OutputStream file = (OutputStream) streamToPdf;

                    log.info("Making new report to stream {}, label={}", file, "connect");
                    // Same sequence as kind 0: a ReportSenderException is logged and swallowed,
                    // other failures skip close and the post.
                    try {
                        // Declares the checked exception for the catch below.
                        if (false) {
                            throw (ReportSenderException) null;
                        }
                        report.rotateLogs();
                        report.writeConnectReport(file);
                    } catch (ReportSenderException ex) {
                        log.error("Error building report", ex);
                    }

                    file.close();
                    logger = ru.meldator.vipnetandroidclient.ui.reports.ExportedMakeReportActivity.LOGGER;
                    String message = "Report finished: {}";
                    res[0] = (Uri) value;
                    logger.debug(message, res);
                    // As in kind 0, FINISHED is posted only after a close that did not throw.
                    activity.viewModel.exportState().post(state);

                    break;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object apply(Object freeze) {
        c_2 cacheFull = c_2.CACHE_FULL;
        Object extra = this.third;
        Object target = this.second;
        Object owner = this.first;

        // freeze is the SQLiteDatabase for kind 8 and a Cursor for every other kind.
        switch(kind) {
            case 8:
            {
                SQLiteDatabase db = (SQLiteDatabase) freeze;
                // Check if we have space in the db to persist the event
                long pageCount = ((EventStore2) owner).getDb().compileStatement("PRAGMA page_count")
                        .simpleQueryForLong();
                long pageSize = ((EventStore2) owner).getDb().compileStatement("PRAGMA page_size")
                        .simpleQueryForLong();
                long dbSizeInBytes = pageCount * pageSize;
                StoreConfig config = ((EventStore2) owner).config;
                long maxSize = config.maxSize;

                Long result;
                String transportName = ((LogEvent) target).transportName;
                // At or above the limit nothing is written: one drop is recorded for this
                // transport with the CACHE_FULL value and -1 is returned instead of a row id.
                if (dbSizeInBytes >= maxSize) {
                    ((EventStore2) owner).recordDropped(1L, cacheFull, transportName);
                    result = -1L;
                }
                else {
                    EventDestination destination = (EventDestination) extra;
                    // An existing transport_contexts row for this destination is reused; otherwise
                    // one is inserted with the mapped priority, next_request_ms of 0 and optional
                    // extras, and its new id is used.
                    Long existingId = EventStore2.findContextId(db, destination);

                    long contextId;
                    LogEvent init = (LogEvent) target;
                    ContentValues val0;
                    if (existingId == null) {
                        val0 = new ContentValues();
                        String name = destination.backendName;
                        val0.put("backend_name", name);
                        int priority = PriorityMapping.toValue(destination.priority);
                        val0.put("priority", priority);
                        int lastAttemptTimestamp = 0;
                        val0.put("next_request_ms", lastAttemptTimestamp);
                        byte[] extras = destination.extras;
                        if (extras != null) {
                            // Extras are Base64-encoded with default flags so they fit a text
                            // column.
                            name = Base64.encodeToString(extras, 0);
                            val0.put("extras", name);
                        }
                        contextId = db.insert("transport_contexts", null, val0);
                    }
                    else {
                        contextId = existingId.longValue();
                    }

                    EncodedPayload payloadData = init.payload;
                    byte[] bytes = payloadData.bytes;
                    int passedSize = bytes.length;
                    int maxAllowed = config.maxBlobSize;
                    boolean isBlobStored = false;
                    // A payload whose length equals maxBlobSize still counts as inline; only
                    // strictly larger payloads are split into chunks.
                    if (passedSize <= maxAllowed) {
                        isBlobStored = true; // payload fits inline in the events row
                    }

                    val0 = new ContentValues();
                    val0.put("context_id", contextId);
                    val0.put("transport_name", transportName);
                    val0.put("timestamp_ms", init.eventMillis);
                    val0.put("uptime_ms", init.uptimeMillis);
                    PayloadEncoding encoding = payloadData.encoding;
                    String encodingName = encoding.name;
                    val0.put("payload_encoding", encodingName);
                    val0.put("code", init.code);
                    val0.put("num_attempts", 0);
                    val0.put("inline", isBlobStored);
                    byte[] payload;
                    // A non-inline event row gets an empty payload, and the real bytes go to
                    // event_payloads keyed by the new event id.
                    payload = isBlobStored ? bytes : new byte[0];
                    val0.put("payload", payload);
                    long id = db.insert("events", null, val0);

                    boolean isBlobGreaterThanMax = !isBlobStored;
                    if (isBlobGreaterThanMax) {
                        // The chunk count is rounded up; for example 2500 bytes with a 1000-byte
                        // limit give 3 chunks covering [0,1000), [1000,2000) and [2000,2500) with
                        // sequence numbers 1 to 3.
                        int chunkCount = (int) Math.ceil((double) bytes.length / maxAllowed);
                        for (int seq = 1; seq <= chunkCount; seq++) {
                            // The end index is clipped to the array length so the last chunk holds
                            // only the remaining bytes, 500 in the example above.
                            int min = Math.min(seq * maxAllowed, bytes.length);
                            byte[] storeBlob = Arrays.copyOfRange(
                                    bytes,
                                    (seq - 1) * maxAllowed,
                                    min
                            );
                            ContentValues val1 = new ContentValues();
                            val1.put("event_id", id);
                            val1.put("sequence_num", seq);
                            val1.put("bytes", storeBlob);
                            db.insert("event_payloads", null, val1);
                        }
                    }

                    // One event_metadata row is written per metadata entry, each tied to the new
                    // event id; an empty map writes none.
                    Map auxMap = init.metadata;
                    for (Object item : Collections.unmodifiableMap(auxMap).entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        ContentValues val2 = new ContentValues();
                        val2.put("event_id", id);
                        val2.put("name", (String) entry.getKey());
                        val2.put("value", (String) entry.getValue());
                        db.insert("event_metadata", null, val2);
                    }

                    // The new events row id is returned, while the full-database path above
                    // returns -1.
                    result = id;
                }
                return result;
            }
            case 9:
            {
                // Columns are read by position: 0 event id, 1 transport name, 2 and 3 copied into
                // the builder's memory and helper fields, 4 encoding name, 5 inline bytes, 6
                // optional code, 7 inline flag.
                Cursor c = (Cursor) freeze;
                EventStore2 eventStore = (EventStore2) owner;

                while (c.moveToNext()) {
                    long eventId = c.getLong(0);
                    boolean isBlobInline = c.getInt(7) != 0;

                    CachedPrefs builder = new CachedPrefs(12);
                    builder.factory = new HashMap();

                    String transportName = c.getString(1);
                    // A null transport name stops the whole read with NullPointerException; events
                    // already appended to the result list stay there.
                    if (transportName == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    builder.context = transportName;
                    builder.memory = c.getLong(2);
                    builder.helper = c.getLong(3);

                    byte[] blobBytes;
                    if (isBlobInline) {
                        String encodingString = c.getString(4);
                        // A null encoding column falls back to EventStore2.DEFAULT_ENCODING.
                        PayloadEncoding encoding = encodingString == null
                                ? EventStore2.DEFAULT_ENCODING : new PayloadEncoding(encodingString);
                        byte[] inlineBlob = c.getBlob(5);
                        blobBytes = inlineBlob;
                        builder.store = new EncodedPayload(encoding, blobBytes);
                    }
                    else {
                        String encodingString = c.getString(4);
                        PayloadEncoding encoding = encodingString == null
                                ? EventStore2.DEFAULT_ENCODING : new PayloadEncoding(encodingString);
                        SQLiteDatabase db = eventStore.getDb();
                        String[] columns = new String[]{"bytes"};
                        // Chunks are fetched ordered by sequence_num so that concatenating them
                        // restores the byte order in which apply case 8 split the payload.
                        Cursor payloadsCursor = db.query(
                                "event_payloads",
                                columns,
                                "event_id = ?",
                                new String[]{String.valueOf(eventId)},
                                null,
                                null,
                                "sequence_num"
                        );

                        try {
                            ArrayList byteList = new ArrayList();
                            // Two passes: the first collects chunks and sums their lengths so the
                            // array is allocated once at exact size; the second copies them in.
                            // For chunks of 1000, 1000 and 500 bytes the array is 2500 bytes and
                            // they land at offsets 0, 1000 and 2000.
                            int totalSize = 0;
                            while (payloadsCursor.moveToNext()) {
                                byte[] chunk = payloadsCursor.getBlob(0);
                                byteList.add(chunk);
                                totalSize += chunk.length;
                            }

                            blobBytes = new byte[totalSize];
                            int destPos = 0;
                            for (int i = 0; i < byteList.size(); i++) {
                                byte[] chunk = (byte[]) byteList.get(i);
                                System.arraycopy(chunk, 0, blobBytes, destPos, chunk.length);
                                destPos += chunk.length;
                            }
                        } finally {
                            // The chunk cursor is closed even when reading or copying fails.
                            payloadsCursor.close();
                        }

                        builder.store = new EncodedPayload(encoding, blobBytes);
                    }

                    // The code is set only when column 6 is not NULL; otherwise the builder keeps
                    // its own default.
                    if (!c.isNull(6)) {
                        builder.loader = c.getInt(6);
                    }

                    LogEvent event = builder.build();
                    EventDestination destination = (EventDestination) extra;
                    PersistedEvent persistedEvent = new PersistedEvent(eventId, destination, event);
                    // Each rebuilt event is paired with its row id and the destination from third
                    // and appended to the caller's list in second; the method itself returns null.
                    ArrayList results = (ArrayList) target;
                    results.add(persistedEvent);
                }

                return null;
            }
            default:
            {
                Cursor cursor = (Cursor) freeze;

                // Each cursor row gives a transport name, a numeric drop reason and a count, and
                // the counts are grouped by transport name in the HashMap held in second.
                Map countsByName = (HashMap) target;
                while (cursor.moveToNext()) {
                    String transportName = cursor.getString(0);
                    int reasonCode = cursor.getInt(1);
                    c_2 reason = c_2.REASON_UNKNOWN;
                    // Codes 1 to 6 map to specific reasons; 0 and any unlisted code keep
                    // REASON_UNKNOWN, and only unlisted codes also log a warning. For example code
                    // 3 becomes PAYLOAD_TOO_BIG and code 9 becomes REASON_UNKNOWN with a warning.
                    switch(reasonCode) {
                        default:
                        {
                            String s = "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN";
                            Object[] arrayOfObject = new Object[1];
                            Integer boxedCode = reasonCode;
                            arrayOfObject[0] = boxedCode;
                            LogUtil.warn("SQLiteEventStore", s, arrayOfObject);
                            break;
                        }
                        case 1:
                        {
                            reason = c_2.MESSAGE_TOO_OLD;
                            break;
                        }
                        case 2:
                        {
                            reason = cacheFull;
                            break;
                        }
                        case 3:
                        {
                            reason = c_2.PAYLOAD_TOO_BIG;
                            break;
                        }
                        case 4:
                        {
                            reason = c_2.MAX_RETRIES_REACHED;
                            break;
                        }
                        case 5:
                        {
                            reason = c_2.INVALID_PAYLOD;
                            break;
                        }
                        case 6:
                        {
                            reason = c_2.SERVER_ERROR;
                            break;
                        }
                        case 0:
                            break;
                    }

                    long count = cursor.getLong(2);
                    // The first row for a name creates its list; later rows with the same name
                    // append to it, so repeated names accumulate entries rather than replacing
                    // them.
                    if (!countsByName.containsKey(transportName)) {
                        countsByName.put(
                                transportName,
                                new ArrayList()
                        );
                    }
                    ((List) countsByName.get(transportName)).add(
                            new DropCount(
                                    count,
                                    reason
                            )
                    );
                }
                Iterator mapIt = countsByName.entrySet().iterator();
                RegistrationPhoneBinding holder = (RegistrationPhoneBinding) extra;
                // Every grouped name becomes one DropGroup appended to the holder's payload list,
                // which must already be an ArrayList; the groups follow HashMap iteration order,
                // not cursor order.
                while (mapIt.hasNext()) {
                    Map.Entry entry = (Map.Entry) mapIt.next();
                    int marker = DropGroup.MARKER;
                    new ArrayList();
                    String key = (String) entry.getKey();
                    List remodel = Collections.unmodifiableList((List) entry.getValue());
                    DropGroup rems = new DropGroup(key, remodel);
                    ArrayList rem = (ArrayList) holder.payload;
                    rem.add(rems);
                }

                // The current clock time is the end of the window; its start is the stored
                // last_metrics_upload_ms.
                long clockMs = ((EventStore2) owner).clock.getTime();

                SQLiteDatabase db = ((EventStore2) owner).getDb();
                // The read runs inside a transaction that is always ended in the finally block and
                // marked successful only when the cursor read finished without throwing.
                db.beginTransaction();

                TimeWindow window;
                try {
                    Cursor cur = db.rawQuery(
                            "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                            new String[0]
                    );
                    try {
                        cur.moveToNext();
                        long lastUploadMs = cur.getLong(0);
                        window = new TimeWindow(lastUploadMs, clockMs);
                    } finally {
                        cur.close();
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }

                holder.context = window;

                // The size is computed again as page_count times page_size, here paired with
                // StoreConfig.DEFAULT.maxSize rather than an instance config.
                long pageCount = ((EventStore2) owner).getDb()
                        .compileStatement("PRAGMA page_count")
                        .simpleQueryForLong();
                long pageSize = ((EventStore2) owner).getDb()
                        .compileStatement("PRAGMA page_size")
                        .simpleQueryForLong();
                long dbSizeBytes = pageCount * pageSize;
                long maxByteSize = StoreConfig.DEFAULT.maxSize;
                StorageSize storeState = new StorageSize(dbSizeBytes, maxByteSize);

                SourceRef sourceRef = new SourceRef(storeState);
                holder.session = sourceRef;

                // The holder keeps the window, storage reference and name as well, and the result
                // below is assembled from those same holder fields.
                String name = (String) ((EventStore2) owner).nameSupplier.get();
                holder.toolbar = name;

                // The groups list is wrapped read-only before it goes into the result.
                List groups = Collections.unmodifiableList((ArrayList) holder.payload);
                AppCheckResult call = new AppCheckResult(
                        (TimeWindow) holder.context,
                        groups,
                        (SourceRef) holder.session,
                        (String) holder.toolbar
                );

                return call;
            }
        }
    }

    @Override
    public Object readRow(
            Cursor cursor
    ) {
        // The cursor must already sit on a row, because the do-while reads the current row before
        // the first moveToNext; an empty cursor not positioned on a row fails at the first read.
        String idColumn = "_id";
        NodeRepository found = (NodeRepository) first;
        String[] strs = (String[]) second;
        ArrayList clientIds = (ArrayList) third;

        do {
            String id = cursor.getString(cursor.getColumnIndexOrThrow(idColumn));
            // For each row the string array in second is converted to ints again and matched
            // against that node's tunnels; a non-null match counts as a hit.
            if (IpAddressUtils.matchRoute(Utils.strArrayToIntArray(strs), found.getNodeTunnels(id)) != null) {
                // Ids are added only once, in first-seen order, into the list in third; the method
                // returns null and reports results only through that list.
                if (!clientIds.contains(id)) {
                    clientIds.add(id);
                }
            }
        } while (cursor.moveToNext());

        return null;
    }

    @Override
    public void handleAuthConfig(AuthorizationServiceConfiguration config, AuthorizationException configError) {
        ConnectionFactory callback = (ConnectionFactory) first;
        IntentHolder holder = (IntentHolder) second;
        OAuthHandler handler = (OAuthHandler) third;

        Logger log = callback.logger;

        // A fetch error or a missing configuration sets ERROR and hands the holder to the handler
        // without building any request.
        if (configError != null || config == null) {
            log.error("Failed to fetch configuration for OAuth: ", configError);
            holder.state = AuthResult.ERROR;
            handler.invoke(holder);
        }
        else {
            String uriString = callback.redirectUri;
            Uri redirect = Uri.parse(uriString);
            HashMap emptyMap = new HashMap();

            String clientId = callback.clientId;

            final String responseType = "code";

            Preconditions.checkNotEmpty(clientId, "client ID cannot be null or empty");
            Preconditions.checkNotEmpty(responseType, "expected response type cannot be null or empty");
            Preconditions.checkNotNull(redirect, "redirect URI cannot be null or empty");

            SecureRandom sr = new SecureRandom();
            // State and nonce each come from 16 random bytes encoded with flags 11 (URL-safe, no
            // padding, no wrap), giving 22 characters each.
            byte[] stateBytes = new byte[16];
            sr.nextBytes(stateBytes);
            String state = Base64.encodeToString(stateBytes, 11);
            if (state != null) {
                Preconditions.checkNotEmpty(state, "state cannot be empty if defined");
            }

            SecureRandom sr2 = new SecureRandom();
            byte[] nonceBytes = new byte[16];
            sr2.nextBytes(nonceBytes);
            String nonce = Base64.encodeToString(nonceBytes, 11);
            if (nonce != null) {
                Preconditions.checkNotEmpty(nonce, "nonce cannot be empty if defined");
            }

            Pattern pattern = CodeVerifiers.VERIFIER_PATTERN;
            SecureRandom sr3 = new SecureRandom();
            // The PKCE verifier comes from 64 random bytes in the same URL-safe form, giving 86
            // characters.
            byte[] verifierBytes = new byte[64];
            sr3.nextBytes(verifierBytes);

            String verifierCode = Base64.encodeToString(verifierBytes, 11);

            String challengeCode;
            String challengeType;
            if (verifierCode != null) {
                CodeVerifiers.checkVerifier(verifierCode);
                try {
                    // The S256 challenge is the SHA-256 digest of the verifier's bytes, Base64
                    // URL-safe without padding; a 32-byte digest gives 43 characters.
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    byte[] verBytes = verifierCode.getBytes("ISO_8859_1");
                    digest.update(verBytes);
                    byte[] digBytes = digest.digest();
                    challengeCode = Base64.encodeToString(digBytes, 11);

                } catch (UnsupportedEncodingException e) {
                    Object[] exc = new Object[1];
                    exc[0] = e;
                    AuthLogger.getInstance().log(
                                    6,
                                    null,
                                    "ISO-8859-1 encoding not supported on this device!",
                                    exc
                    );
                    throw new IllegalStateException(
                            "ISO-8859-1 encoding not supported",
                            e
                    );
                } catch (NoSuchAlgorithmException e) {
                    Object[] excs = new Object[1];
                    excs[0] = e;
                    String warning = "SHA-256 is not supported on this device! Using plain challenge";
                    AuthLogger.getInstance().log(
                            5,
                            null,
                            warning,
                            excs
                    );
                    // Without SHA-256 the challenge is the verifier itself, which the plain method
                    // expects.
                    challengeCode = verifierCode;
                }
                // The method name is chosen by a separate SHA-256 availability check, so it reads
                // S256 exactly when the digest path above succeeded and plain when it fell back.
                challengeType = "plain";
                try {
                    MessageDigest.getInstance("SHA-256");
                    challengeType = "S256";
                } catch (NoSuchAlgorithmException e) {
                    // SHA-256 is unavailable, so the plain challenge method stays
                }
            }
            else {
                verifierCode = null;
                challengeCode = null;
                challengeType = null;
            }

            HashMap specs = new HashMap();
            String tenant = callback.rocPrefs.getTenant();
            // A non-empty tenant adds acr_values in the form tenant:<value>, for example tenant t1
            // gives tenant:t1.
            if (!TextUtils.isEmpty(tenant)) {
                specs.put("acr_values", "tenant:" + tenant);
                log.debug("Added tenant for OAuth: {}", tenant);
            }

            Map map = emptyMap;
            // checkParams runs only when extra parameters exist; otherwise the empty map is used.
            if (!specs.isEmpty()) {
                map = InsetsUtils.checkParams(specs, AuthRequest.BUILT_IN_PARAMS);
            }

            String scopeString;
            String scope = callback.scope;
            if (TextUtils.isEmpty(scope)) {
                scopeString = null;
            }
            else {
                // The scope is split on runs of spaces, so "openid  profile" yields two scopes; a
                // leading space gives an empty first element, since String.split keeps leading
                // empty strings.
                String[] arr = scope.split(" +");
                String[] scopes = arr != null ? arr : new String[0];
                scopeString = DeviceUtils.join(Arrays.asList(scopes));
            }

            AuthorizationRequest request
                = AuthRequest.create
                (config, clientId, responseType, redirect, null, null, null, null,
                        scopeString, state, nonce, verifierCode, challengeCode, challengeType, null, null, null,
                        Collections.unmodifiableMap(new HashMap<>(map)));
            try {
                RegistrationPhoneBinding intentBuilder = callback.connectionBuilder;
                // A failure while creating the intent sets NO_BROWSER_ERROR and leaves the
                // holder's intent untouched; either way the handler is invoked once with the
                // holder below.
                Intent intent = intentBuilder.createAuthIntent(request);
                String msg = "Intent auth: " + intent;
                log.error(
                        msg
                );
                holder.intent = intent;
                holder.state = AuthResult.OBTAINING_TOKEN;
            }
            catch (Exception e) {
                log.error(
                        "No browser?",
                        e
                );
                holder.state = AuthResult.NO_BROWSER_ERROR;
            }
            handler.invoke(holder);
        }
    }

    @Override
    public Task storeToken(Object result) {
        FirebaseMessaging callback = (FirebaseMessaging) first;
        String entity = (String) second;
        r_2 initialTokenAsync = (r_2) third;
        String token = (String) result;

        // first is the messaging instance, second the entity used in the storage key, and third
        // the earlier token record, which may be null.
        FirebaseMessaging.TokenStore energy_counter = FirebaseMessaging.d(callback.b_2);
        FirebaseApp firebaseApp = callback.a;
        firebaseApp.checkActive();

        String prefix;
        // The default app uses an empty prefix; any other app prefixes keys with its persistence
        // key, so for the default app and entity x the key is |T|x|*.
        if ("[DEFAULT]".equals(firebaseApp.name)) {
            prefix = "";
        } else {
            prefix = firebaseApp.persistenceKey();
        }

        String deviceAuthId = callback.i.a();
        // Encoding and writing happen while holding the token store's lock, and commit writes
        // synchronously, so concurrent stores of tokens are serialized.
        synchronized (energy_counter) {
            long tm_ms = System.currentTimeMillis();
            String encoded = r_2.a(token, tm_ms, deviceAuthId);

            // When encoding yields null nothing is written, but the change check and the return
            // below still happen.
            if (encoded != null) {
                SharedPreferences preferences = (SharedPreferences) energy_counter.value;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(prefix + "|T|" + entity + "|*", encoded);
                editor.commit();
            }
        }

        boolean sameToken = false;
        // A null earlier record always counts as a new token; otherwise only a token differing
        // from the stored one is announced.
        if (initialTokenAsync != null) {
            if (token.equals(initialTokenAsync.a)) {
                sameToken = true;
            }
        }
        if (!sameToken) {
            String firName = "com.google.firebase.messaging.NEW_TOKEN";
            String putAdditionalToken = "token";
            // broadcast the new token for the default app only
            FirebaseApp callbackApp = callback.a;
            callbackApp.checkActive();
            String callbackAppName = "[DEFAULT]";
            // Only the app named [DEFAULT] gets the NEW_TOKEN intent; other apps store the token
            // without the broadcast.
            if (callbackAppName.equals(callbackApp.name)) {
                String logTag = "FirebaseMessaging";
                // Level 3 is Log.DEBUG, so the message is logged only when debug logging is
                // enabled for this tag.
                boolean isDebug = Log.isLoggable(logTag, 3);
                if (isDebug) {
                    callbackApp.checkActive();
                    StringBuilder str = new StringBuilder("Invoking onNewToken for app: ");
                    str.append(callbackApp.name);
                    Log.d(
                            logTag,
                            str.toString()
                    );
                }
                Intent intent = new Intent(firName);
                intent.putExtra(putAdditionalToken, token);

                com.google.firebase.messaging.i sender = new com.google.firebase.messaging.i(callback.b_2);
                sender.b(intent);
            }
        }
        // The token is handed back through DbUtils.forResult whether or not it was stored or
        // broadcast.
        Task broadcastedToken = DbUtils.forResult(token);
        return broadcastedToken;
    }

    @Override
    public Object execute() {
        // first is the persister, whose eventStore must be an EventStore2; second is the
        // destination and third the event.
        EventPersister collection = (EventPersister) first;
        EventStore2 store = (EventStore2) collection.eventStore;

        EventDestination destination = (EventDestination) second;
        LogEvent event = (LogEvent) third;

        String tag = "TRuntime.".concat("SQLiteEventStore");
        // Level 3 is Log.DEBUG, so the details are built and logged only when debug logging is on
        // for TRuntime.SQLiteEventStore.
        if (Log.isLoggable(tag, 3)) {
            Log.d(
                    tag,
                    "Storing event with priority=" + destination.priority + ", name=" + event.transportName
                            + " for destination " + destination.backendName
            );
        }

        // The slot order store, event, destination matches what apply case 8 reads as owner,
        // target and extra.
        DispatchTask forward = new DispatchTask(
                store,
                event,
                destination,
                8
        );
        store.inTransaction(forward);

        // Scheduling runs after inTransaction returns, so the destination is scheduled after the
        // store call whether the event was written or dropped as CACHE_FULL.
        collection.scheduler.schedule(
                destination,
                1,
                false
        );

        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown here as is; at call sites T
        // is inferred as RuntimeException, and the return type only lets callers write throw
        // rethrow(x).
        throw (T) thrown;
    }
}

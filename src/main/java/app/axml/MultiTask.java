/*
 * Packs many small callbacks into one class. Each instance pairs a kind with a target object, and
 * every interface method switches on kind, casts target to the type that branch needs and acts on
 * it. The branches cover app update results and failures, rx consumers for the logon countdown,
 * reconnect errors, lock time and inactivity timeouts, a date predicate, a cursor row reader for
 * service tasks, an HTTP POST transport call, SQLite event store jobs and activity results. The
 * two final fields are the only state. A kind paired with a target of the wrong type fails with
 * ClassCastException at the cast.
 */
package app.axml;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.slf4j.Logger;

import app.lock2.AppLockViewModel;
import app.auth.LogonAttemptTracker;
import app.callback.Callback;
import eldatra.LambdaDispatcher;
import app.notice.NoticeKind;
import app.notification.ErrorNotification;
import app.notification.NotificationEvent;
import app.policies.DispatchingLambda;
import tasks.ConnectionManager;
import tasks.ReconnectReason;
import app.security.InactivityTimer;
import app.ui.deferred.UpdateBaseActivity;
import app.update.PlayStoreUpdateStore;
import app.update.InstallStatus;
import app.upgrade.UpdateResultHandler;
import app.vpn.state.VpnStatus;
import vpn.tasks.AccessLevel;
import vpn.tasks.ServiceRecord;
import vpn.tasks.TaskAssignment;
import vpn.tasks.TaskType;

import ru.meldator.vipnetandroidclient.provider.RowReader;
import ru.meldator.vipnetandroidclient.provider.RowReaderHolder;
import ru.meldator.vipnetandroidclient.ui.LaunchCaltaLioActivity;
import ru.meldator.vipnetandroidclient.ui.upgrade.PlayStoreUpdateActivity;
import ru.meldator.vipnetandroidclient.R;

// kind selects which of the wrapped callbacks this instance acts as
public final class MultiTask implements h4.f_2, S1.f_2, S1.e_2, RowReader, h4.n_2, v1.b, h.b {
    /**
     * Branch selector. Which values mean something depends on the method called, and an unmatched
     * value takes that method's default branch.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on; its runtime type must match the cast in that branch.
     */
    public final Object target;
    public MultiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind to 7, which r() routes to its default branch, where the function runs after the
     * failure is logged.
     */
    public MultiTask(kotlin.jvm.functions.Function0 callback) {
        this.kind = 7;
        this.target = (kotlin.jvm.internal.Lambda) callback;
    }

    @Override
    public void a(Object o) {
        // Kinds 2 and 3 hand the value to an UpdateResultHandler; every other kind hands it to a
        // Callback.
        switch (this.kind) {
            case 2: {
                int requestCode = PlayStoreUpdateActivity.REQUEST_CODE;
                ((UpdateResultHandler) target).invoke(o);
                return;
            }
            case 3: {
                int requestCode = PlayStoreUpdateActivity.REQUEST_CODE;
                ((UpdateResultHandler) target).invoke(o);
                return;
            }
            default:
                ((Callback) target).invoke(o);
                return;
        }
    }

    @Override
    public void accept(Object o) {
        // Each case consumes one emitted value; kinds 0, 4, 9 and 18 only forward it to their
        // lambda.
        switch (this.kind) {
            case 0:
                ((LambdaDispatcher) target).invoke(o);
                return;
            case 1:
                // Stores the seconds left, logs on whole minutes and saves through prefs.K on
                // every tenth second. For example, 120 does both, 30 only saves and 45 does
                // neither. A null value fails when it is unboxed for the modulo.
                Integer secondsLeft2 = (Integer) o;
                LogonAttemptTracker logonAttemptTracker = (LogonAttemptTracker) target;
                logonAttemptTracker.countdownSeconds = secondsLeft2;
                if (secondsLeft2 % 60 == 0) {
                    LogonAttemptTracker.log.debug("Countdown timer: {} sec left", secondsLeft2);
                }
                if (secondsLeft2 % 10 == 0) {
                    logonAttemptTracker.prefs.K(secondsLeft2);
                }
                return;
            case 4:
                ((DispatchingLambda) target).invoke(o);
                return;
            case 9:
                ((DispatchingLambda) target).invoke(o);
                return;
            case 12:
                // Only logs: the reason's enum name tags the error message, which may be null.
                Throwable error = (Throwable) o;
                String name2 = ((ReconnectReason) target).name();
                String message = error.getMessage();
                ConnectionManager.log.error("{} error: {}", name2, message);
                return;
            case 18:
                ((DispatchingLambda) target).invoke(o);
                return;
            case 22:
                Integer num = (Integer) o;
                // Publishes the new lock time through the view model's live data.
                AppLockViewModel appLockViewModel = (AppLockViewModel) target;
                appLockViewModel.getLockTimeLiveData().setValue(num);
                return;
            default:
                // The Long is cast but not used. startTime is cleared and the app locked before
                // the timer is stopped.
                Long it = (Long) o;
                InactivityTimer inactivityTimer = (InactivityTimer) target;
                inactivityTimer.startTime = 0L;
                InactivityTimer.logger.debug("Timeout reached");
                inactivityTimer.owner.controller.setLocked(true);
                inactivityTimer.stopTimer();
                return;
        }
    }

    @Override
    public Object apply(Object o) {
        // Works as a predicate over dates: true only when the given Date is strictly later than
        // the target Date, so an equal Date gives false.
        return Boolean.valueOf(((Date) o).after((Date) this.target));
    }

    @Override
    public Object readRow(Cursor cursor) {
        // The do-while reads the current row before moving, so the cursor must already sit on a
        // valid row. Each row adds one TaskAssignment to the ServiceRecord's tasks, and the method
        // itself returns null.
        do {
            int anInt = cursor.getInt(cursor.getColumnIndexOrThrow("Task"));
            // Task codes with no match fall back to TASK_UNKNOWN. If codes repeat, the first
            // constant in declaration order wins, because the loop breaks on the first match.
            TaskType found = TaskType.TASK_UNKNOWN;
            for (TaskType taskType : TaskType.values()) {
                if (taskType.code == anInt) {
                    found = taskType;
                    break;
                }
            }
            int anInt2 = cursor.getInt(cursor.getColumnIndexOrThrow("Authority"));
            // Authority codes with no matching AccessLevel fall back to DEFAULT.
            AccessLevel level = AccessLevel.DEFAULT;
            AccessLevel[] levels = AccessLevel.values();
            for (AccessLevel al : levels) {
                if (al.code == anInt2) {
                    level = al;
                    break;
                }
            }
            TaskAssignment assignment = new TaskAssignment(found, level);
            ((ServiceRecord) target).tasks.add(assignment);
        } while (cursor.moveToNext());
        return null;
    }

    /**
     * Posts the request body, gzip-compressed, to request.a and turns the outcome into an l1.c_2.
     * A redirect gives the code and the Location URL, 200 gives the code and a value parsed from
     * the body, and any other code gives the code alone with 0.
     */
    public l1.c_2 send(Object o) throws IOException {
        l1.b request = (l1.b) o;
        l1.d_2 backend = (l1.d_2) target;
        URL url = request.a;
        String requestTag = "TRuntime.".concat("CctTransportBackend");
        // Level 4 is Log.INFO, so the URL is logged only when this tag allows info output.
        if (Log.isLoggable(requestTag, 4)) {
            Log.i(requestTag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
        // The connect timeout is fixed at 30 seconds; the read timeout comes from the backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.g);
        connection.setDoOutput(true);
        // Redirects are not followed automatically, so 301, 302 and 307 reach the branch below and
        // go back to the caller.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.c;
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Closing the gzip stream at the end of this block finishes the compressed body before the
        // response code is read.
        try (OutputStream os = connection.getOutputStream();
             GZIPOutputStream gzipOutputStream = new GZIPOutputStream(os)) {
            q3.p_2 dataEncoder = backend.a_4;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
            R2.d_2 encoderConfig = (R2.d_2) dataEncoder.c;
            R2.e_2 encoderContext = new R2.e_2(writer, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d);
            encoderContext.f(request.b);
            encoderContext.h();
            encoderContext.b.flush();
        } catch (ConnectException | UnknownHostException e5) {
            a.a_2.k("CctTransportBackend", "Couldn't open connection, returning with 500", e5);
            return new l1.c_2(500, null, 0L);
        } catch (P2.b | IOException e6) {
            a.a_2.k("CctTransportBackend", "Couldn't encode request, returning with 400", e6);
            return new l1.c_2(400, null, 0L);
        }
        // IOExceptions from this point on are not caught; they reach the caller, as the throws
        // clause allows.
        int responseCode = connection.getResponseCode();
        String tag = "TRuntime.CctTransportBackend";
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Status Code: %d", responseCode));
        }
        a.a_2.h("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        a.a_2.h("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        // For example, 307 returns (307, Location URL, 0), 404 returns (404, null, 0), and 200
        // goes on to read the body.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new l1.c_2(responseCode, null, 0L);
            }
            try (InputStream inputStream = connection.getInputStream();
                 InputStream gzipInputStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                long value = m1.m.a(new BufferedReader(new InputStreamReader(gzipInputStream))).a;
                return new l1.c_2(responseCode, null, value);
            }
        } else {
            return new l1.c_2(responseCode, new URL(connection.getHeaderField("Location")), 0L);
        }
    }

    @Override
    public Object execute() {
        // Kinds 14 to 16 each run in one SQLite transaction, which commits only when the body
        // finishes without throwing.
        switch (this.kind) {
            case 14: {
                // Reads every row of log_event_dropped and lets u1.g_2.u fold the rows, using the
                // map and the fresh builder, into the returned metrics object.
                u1.g_2 eventStore2 = (u1.g_2) (u1.c_2) target;
                int metricsDefault = q1.a_2.e;
                K5.d_2 metricsBuilder = new K5.d_2(0);
                metricsBuilder.b_2 = null;
                metricsBuilder.c_3 = new ArrayList<>();
                metricsBuilder.d = null;
                metricsBuilder.e = "";
                HashMap map = new HashMap();
                String sql = "SELECT log_source, reason, events_dropped_count FROM log_event_dropped";
                SQLiteDatabase db = eventStore2.a();
                db.beginTransaction();
                try {
                    Cursor cursor = db.rawQuery(sql, new String[0]);
                    q1.a_2 metrics = (q1.a_2) u1.g_2.u(cursor, new X3.a_2(eventStore2, map, metricsBuilder, 10));
                    db.setTransactionSuccessful();
                    return metrics;
                } finally {
                    db.endTransaction();
                }
            }
            case 15: {
                u1.g_2 eventStoreWriter = (u1.g_2) (u1.d_2) target;
                // Events older than c.e() minus e.d expire. For example, with 1,000,000 and
                // 600,000 the cutoff is 400,000, and every event whose timestamp_ms is below it is
                // removed.
                long cutoff = eventStoreWriter.c.e() - eventStoreWriter.e.d;
                SQLiteDatabase db2 = eventStoreWriter.a();
                db2.beginTransaction();
                try {
                    String[] args0 = new String[] { String.valueOf(cutoff) };
                    // Counting and deleting use the same cutoff argument inside one transaction,
                    // so the per-transport counts passed to m match the rows deleted.
                    Cursor query1 = db2.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args0);
                    Cursor cursor = query1;
                    try {
                        while (cursor.moveToNext()) {
                            eventStoreWriter.m(cursor.getInt(0), q1.c_2.MESSAGE_TOO_OLD, cursor.getString(1));
                        }
                        // The cursor is closed before the delete and also on failure. On failure
                        // the error is rethrown and the transaction is not marked successful.
                        cursor.close();
                        int delete = db2.delete("events", "timestamp_ms < ?", args0);
                        db2.setTransactionSuccessful();
                        // Returns the number of event rows deleted.
                        return Integer.valueOf(delete);
                    } catch (Throwable th) {
                        cursor.close();
                        throw th;
                    }
                } finally {
                    db2.endTransaction();
                }
            }
            case 16: {
                t1.i schedulerJob = (t1.i) target;
                u1.g_2 eventStore22 = (u1.g_2) schedulerJob.i;
                SQLiteDatabase db3 = eventStore22.a();
                db3.beginTransaction();
                try {
                    // Clears log_event_dropped and stamps last_metrics_upload_ms with c.e() in one
                    // commit, so both change together or neither does.
                    SQLiteStatement stmt1 = db3.compileStatement("DELETE FROM log_event_dropped");
                    stmt1.execute();
                    // The value is a long joined into the SQL text, not a bound argument.
                    stmt1 = db3.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore22.c.e());
                    stmt1.execute();
                    db3.setTransactionSuccessful();
                    db3.endTransaction();
                    return null;
                } catch (Throwable th) {
                    db3.endTransaction();
                    throw th;
                }
            }
            default: {
                // Passes each item the store returns for RowReaderHolder(21) to c.a with 1 and
                // false, one at a time, then returns null.
                t1.j_2 schedulerJob2 = (t1.j_2) target;
                Iterator<n1.i> it = ((Iterable<n1.i>) ((u1.g_2) schedulerJob2.b).e(new RowReaderHolder(21))).iterator();
                while (it.hasNext()) {
                    schedulerJob2.c.a(it.next(), 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public void h(Object o) {
        // In both branches the outcome depends on result.b.
        h.a_2 result = (h.a_2) o;
        switch (this.kind) {
            case 19: {
                Logger logger = LaunchCaltaLioActivity.LOGGER;
                LaunchCaltaLioActivity activity = (LaunchCaltaLioActivity) target;
                R4.i.f(activity, "this$0");
                R4.i.f(result, "result");
                // The activity is finished whatever happens with the result.
                try {
                    // Only the granted branch sets launchRequested, so a later rejection is still
                    // reported after an earlier one.
                    if (activity.launchRequested) {
                        logger.debug("Activity result for this request was processed already. Ignore");
                    } else if (result.b != -1) {
                        ErrorNotification.show(activity.getString(R.string.vpn_permission_rejected), "vpn:permissions:rejected");
                        var statusPrefs = activity.statusPrefs;
                        // A missing statusPrefs ends in an exception, but the finally block still
                        // finishes the activity.
                        if (statusPrefs == null) {
                            R4.i.l("statusPrefs");
                            throw null;
                        }
                        statusPrefs.setStatus(VpnStatus.UNKNOWN);
                    } else {
                        // On a grant, this branch cancels pending error notifications, posts the
                        // launchVPNActivity/granted event and marks the request as handled.
                        logger.trace("Permission granted");
                        ErrorNotification.ERROR.cancel(activity);
                        b4.c_2.c().l(ErrorNotification.class);
                        NoticeKind.ERROR.cancel();
                        b4.c_2.c().f(NotificationEvent.create(5, "launchVPNActivity/granted"));
                        activity.launchRequested = true;
                    }
                } finally {
                    activity.finish();
                }
                return;
            }
            default: {
                // Finishes the update activity only when result.b is 0; any other code leaves it
                // open.
                Activity activity = (UpdateBaseActivity) target;
                R4.i.f(result, "result");
                if (result.b == 0) {
                    activity.finish();
                }
                return;
            }
        }
    }

    @Override
    public void r(Exception e) {
        // Kind 5 reports a failed update completion. Every other kind, including the kind set by
        // the function constructor, logs the failure and then runs its function.
        switch (this.kind) {
            case 5:
                PlayStoreUpdateStore playStoreUpdateStore = (PlayStoreUpdateStore) target;
                R4.i.f(playStoreUpdateStore, "this$0");
                // Listeners on statusRelay get FAILED first. The log line uses the message when
                // there is one, and the exception's string form otherwise.
                playStoreUpdateStore.statusRelay.accept(InstallStatus.FAILED);
                String message = e.getMessage();
                if (message != null) {
                    PlayStoreUpdateStore.LOG.error("Failed completeUpdate " + message);
                    return;
                } else {
                    PlayStoreUpdateStore.LOG.error("Failed completeUpdate " + e);
                    return;
                }
            default:
                kotlin.jvm.internal.Lambda lambda = (kotlin.jvm.internal.Lambda) target;
                String message2 = e.getMessage();
                // With a message, only a trace line is written; without one, the exception is
                // logged as an error along with its stack.
                if (message2 != null) {
                    PlayStoreUpdateStore.LOG.trace("Get app update failed: " + message2);
                } else {
                    PlayStoreUpdateStore.LOG.error("Get app update failed", e);
                }
                ((kotlin.jvm.functions.Function0) lambda).invoke();
                return;
        }
    }
}

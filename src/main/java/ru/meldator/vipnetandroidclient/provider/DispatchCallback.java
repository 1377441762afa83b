/*
 * Turns one int code into several small callbacks: Rx error logging and Response checks for the
 * roll-out client, a mapper that reads transport contexts out of a SQLite database, and row
 * readers for node and user queries. The constructor fixes the code in kind, and each interface
 * method switches on it. A code works only with the methods that have a case for it, plus the
 * method whose default branch it is meant to reach. The instance keeps no other state, so one
 * instance can be reused across calls.
 */
package ru.meldator.vipnetandroidclient.provider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Date;

import dao.ClientStatusDaoFactory;

import app.settings.binding.ClientStatusDao;
import app.lock2.AppLockViewModel;
import app.logging.LogSink;
import app.security.InactivityTimer;
import app.task.TaskLog;
import app.vpn.ErrorReporter2;
import mapping.PriorityMapper;
import storage.EventStore;
import session.SessionRegistry;

import org.slf4j.Logger;

import retrofit2.Response;

import ru.meldator.vipnetandroidclient.roc.v2.RestServiceGenerator;
import ru.meldator.vipnetandroidclient.roc.v2.RocResult;
import ru.meldator.vipnetandroidclient.roc.v2.RollOutCenter;

import vpn.tasks.IpAddresses;
import vpn.tasks.ServiceRecord;
import model.UserInfo;

// One callback class serving several roles; the behaviour is selected by kind.
public final class DispatchCallback implements RowReader, LogSink, Consumer, Function, Predicate, EventStore, SessionRegistry {
    /**
     * Set once in the constructor. Any kind a method does not list goes to that method's default
     * branch, so kind 7 passed to readRow builds a UserInfo.
     */
    public final int kind;

    public DispatchCallback(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 7, 8, 10 and 12 forward a status value or Response to RollOutCenter logging. The
        // error kinds and the default cast obj to Throwable, so any other type throws
        // ClassCastException.
        switch (this.kind) {
            case 7:
                RollOutCenter.logDstStatusCheck((Integer) obj);
                return;
            case 8:
                RollOutCenter.logWaitingDstStatus((Response) obj);
                return;
            case 10:
                RollOutCenter.logRequestingDstStart((Integer) obj);
                return;
            case 12:
                RollOutCenter.logLoadingDstStart((Integer) obj);
                return;
            case 15:
                ErrorReporter2.logAndCheckDeadSystem("CCT: rx error 1", (Throwable) obj);
                return;
            case 16:
                ErrorReporter2.logAndCheckDeadSystem("CCT: rx error 2", (Throwable) obj);
                return;
            case 17:
                TaskLog.LOG.warn("date = {}", (Date) obj);
                return;
            case 18:
                ErrorReporter2.logAndCheckDeadSystem("iplircfg: rx error", (Throwable) obj);
                return;
            case 19:
                ErrorReporter2.logAndCheckDeadSystem("iplird: rx error 1", (Throwable) obj);
                return;
            case 20:
                ErrorReporter2.logAndCheckDeadSystem("iplird: rx error 2", (Throwable) obj);
                return;
            // Kind 23 differs from the default only in which logger receives the error.
            case 23:
                Throwable th = (Throwable) obj;
                Logger logger = AppLockViewModel.logger;
                logger.error("Rx error", th);
                return;
            default:
                InactivityTimer.logger.error("Rx error", (Throwable) obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Kinds 6 and 11 turn a Throwable into a result object. Every other kind treats obj as an
        // open SQLiteDatabase.
        switch (this.kind) {
            case 6:
                return RocResult.from((Throwable) obj);
            case 11:
                return RollOutCenter.logAuthServerError((Throwable) obj);
            default:
                // DISTINCT gives one row per transport context that has at least one event, even
                // when it has several events. A context with no events is left out.
                Cursor rawQuery = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList arrayList = new ArrayList();
                    while (rawQuery.moveToNext()) {
                        // A fresh builder per row, so no field carries over from the previous
                        // context.
                        ClientStatusDao builder = ClientStatusDaoFactory.create();
                        builder.setBackendName(rawQuery.getString(1));
                        // The stored int priority is converted through PriorityMapper rather than
                        // used directly.
                        builder.priority = PriorityMapper.toPriority(rawQuery.getInt(2));
                        String extras = rawQuery.getString(3);
                        // Extras are stored as Base64 text and decoded with flag 0 (default). A
                        // NULL column gives null bytes instead of an empty array.
                        builder.extras = extras == null ? null : Base64.decode(extras, 0);
                        arrayList.add(builder.build());
                    }
                    // Returns an empty list when no context has events.
                    return arrayList;
                } finally {
                    rawQuery.close();
                }
        }
    }

    @Override
    public final Object readRow(Cursor cursor) {
        // The caller must have moved the cursor onto a row. Kind 0 reads OwnId, kind 1 builds a
        // ServiceRecord, kind 2 reads UserId, and any other kind builds a UserInfo.
        switch (this.kind) {
            case 0:
                return cursor.getString(cursor.getColumnIndexOrThrow("OwnId"));
            case 1:
                // Ids are stored as hex text, so "1A2B" parses to 6699. A NULL or non-hex value
                // throws NumberFormatException.
                long parseLong = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("_id")), 16);
                String string = cursor.getString(cursor.getColumnIndexOrThrow("Name"));
                long hostToLong = IpAddresses.hostToLong(cursor.getString(cursor.getColumnIndexOrThrow("Address")));
                long parseLong2 = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("CoordinatorId")), 16);
                int i = cursor.getInt(cursor.getColumnIndexOrThrow("TcpTunnelPort"));
                // Integer flag columns map to true for any nonzero value.
                boolean z = cursor.getInt(cursor.getColumnIndexOrThrow("Broadcast")) != 0;
                boolean z2 = cursor.getInt(cursor.getColumnIndexOrThrow("HaveKeys")) != 0;
                ServiceRecord serviceRecord = new ServiceRecord(parseLong, string);
                serviceRecord.address = hostToLong;
                serviceRecord.coordinatorId = parseLong2;
                serviceRecord.tcpTunnelPort = i;
                serviceRecord.broadcast = z;
                serviceRecord.haveKeys = z2;
                return serviceRecord;
            case 2:
                return Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("UserId")), 16);
            default:
                // The placeholders are overwritten just below, and groupIds stays empty.
                // NodeRepository.getUserInfo fills it from a separate query.
                UserInfo userInfo = new UserInfo();
                userInfo.userId = -1L;
                userInfo.name = "UNKNOWN_USER";
                userInfo.groupIds = new long[0];
                userInfo.userId = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("UserId")), 16);
                userInfo.name = cursor.getString(cursor.getColumnIndexOrThrow("UserName"));
                return userInfo;
        }
    }

    @Override
    public final void log(String str) {
        // Every kind forwards HTTP log text the same way.
        RestServiceGenerator.logHttp(str);
    }

    @Override
    public final boolean test(Object obj) {
        // Kinds 5 and 9 inspect a Response. Kind 13 and the default both unbox a Boolean, and a
        // null Boolean throws NullPointerException.
        switch (this.kind) {
            case 5:
                return RollOutCenter.isStatusOk((Response) obj);
            case 9:
                return RollOutCenter.isCodeNotAccepted((Response) obj);
            case 13:
                return ((Boolean) obj).booleanValue();
            default:
                return ((Boolean) obj).booleanValue();
        }
    }
}

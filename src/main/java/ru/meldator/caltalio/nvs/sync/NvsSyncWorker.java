/*
 * Background job that reports pending events and app state to the monitoring server and applies
 * the settings and tasks it returns. createWork chains the steps: startSync opens or continues a
 * sync window and builds the payload, the send step posts it, and completeSync marks the window
 * COMPLETE and the events sent. handleWorkError maps failures to a work result. The Sync row is
 * the state shared between runs: its startTime is saved before sending. Only after a completed run
 * does the next run move fromTime up to that startTime.
 */
package ru.meldator.caltalio.nvs.sync;

import app.holders.Holders;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import io.reactivex.Scheduler;
import rx.SingleWork;
import io.reactivex.Single;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.reactivex.SingleSource;
import single.SubscribeOp;

import ru.meldator.caltalio.nvs.ex.EmptyInventoryException;
import ru.meldator.caltalio.nvs.ex.RepeatSyncException;
import ru.meldator.caltalio.nvs.room.Event;
import ru.meldator.caltalio.nvs.room.EventDao;
import ru.meldator.caltalio.nvs.room.Inventory;
import ru.meldator.caltalio.nvs.room.Sync;
import ru.meldator.caltalio.nvs.room.SyncSettings;
import ru.meldator.caltalio.nvs.sync.rest.AppData;
import ru.meldator.caltalio.nvs.sync.rest.AppHealth;
import ru.meldator.caltalio.nvs.sync.rest.MonitoringServer;
import ru.meldator.caltalio.nvs.sync.rest.RemoteTask;
import ru.meldator.caltalio.nvs.sync.rest.SyncResponse;

import io.reactivex.SingleSource;

public final class NvsSyncWorker extends RxWorker {
   /**
    * Package-private so the send and response step classes can log through it.
    */
   final Logger logger;

   public NvsSyncWorker(Context appContext, WorkerParameters workerParams) {
      super(appContext, workerParams);
      this.logger = LoggerFactory.getLogger("NvsSyncWorker");
   }

   final void processSyncResponse(SyncResponse response) {
      this.logger.info("Got response: {}", response);
      if (response != null) {
         // Settings are stored under uid 1, the row SyncSettingsDao reads back in getRecent and
         // getFlow.
         NvsSyncManager.INSTANCE.applyNewSettings$nvs_caltalioRuRelease(new SyncSettings(1, response.getMonitored(), response.getSendingPeriod()));
         List<RemoteTask> tasks = response.getTasks();
         // tasks.isEmpty() ^ true means "not empty". Each task is pushed to the tasks relay in the
         // order the server sent them.
         if (tasks.isEmpty() ^ true) {
            Iterator<RemoteTask> iterator = tasks.iterator();

            while(iterator.hasNext()) {
               RemoteTask task = iterator.next();
               NvsSyncManager.INSTANCE.getTasksRelay$nvs_caltalioRuRelease().accept(task);
            }
         } else {
            this.logger.trace("No tasks");
         }
      } else {
         this.logger.trace("Null response");
      }

   }

   private final Sync getCurrentSync() {
      NvsSyncManager manager = NvsSyncManager.INSTANCE;
      Sync recent = manager.getDb$nvs_caltalioRuRelease().syncDao().getRecent();
      Sync sync = recent;
      // On the first run there is no Sync row yet, so a default one is inserted and read back.
      if (recent == null) {
         manager.getDb$nvs_caltalioRuRelease().syncDao().insertAll(new Sync());
         sync = manager.getDb$nvs_caltalioRuRelease().syncDao().getRecent();
      }

      Sync.Status status;
      if (sync != null) {
         status = sync.getStatus();
      } else {
         status = null;
      }

      // A COMPLETE sync opens a new window starting where the last one began: if the previous run
      // started at 10:00 and completed, fromTime becomes 10:00, and startSync then sets startTime
      // to now. A STARTED sync left by a failed run keeps its fromTime, so the next report covers
      // a longer span.
      if (status == Sync.Status.COMPLETE) {
         this.logger.trace("Previous sync complete, from {} to {}", sync.getFromTime(), sync.getStartTime());
         // These changes exist only in memory until startSync saves the row.
         sync.setStatus(Sync.Status.STARTED);
         sync.setFromTime(sync.getStartTime());
      }

      // Throws if the row still cannot be read after the insert.
      Intrinsics.checkNotNull(sync);
      return sync;
   }

   private final SyncData startSync() {
      NvsSyncManager manager = NvsSyncManager.INSTANCE;
      Inventory recent = manager.getDb$nvs_caltalioRuRelease().inventoryDao().getRecent();
      Inventory inventory = recent;
      if (recent == null) {
         this.logger.warn("Sync work skipped, no inventory");
         // handleWorkError treats EmptyInventoryException as success, so a device with no
         // inventory or no node id ends the run without retrying.
         throw new EmptyInventoryException();
      } else {
         if (inventory.getParams().getNodeId() == null) {
            this.logger.warn("Sync work skipped, no inventory");
            throw new EmptyInventoryException();
         } else {
            this.logger.trace("Starting sync work...");
            Date startTime = new Date();
            Sync currentSync = this.getCurrentSync();
            currentSync.setStartTime(startTime);
            // The same instant is stamped on the sync and on the inventory parameters, so the
            // payload and the saved row agree.
            inventory.getParams().setLocalTime(startTime);
            // The row is saved before sending, so a failed send still leaves startTime recorded
            // while the status stays not COMPLETE.
            manager.getDb$nvs_caltalioRuRelease().syncDao().update(currentSync);
            Date fromTime = currentSync.getFromTime();
            List<Event> pending = manager.getDb$nvs_caltalioRuRelease().eventDao().getPending();
            Logger logger = this.logger;
            Object[] range = new Object[]{fromTime, new Date()};
            logger.trace("Reporting pending events from {} to {}", range);
            AppData data;
            // With monitoring off, the payload carries no inventory, health, events or sync.
            // completeSync then has no event list to mark as sent.
            if (manager.getSettings$nvs_caltalioRuRelease().getMonitored()) {
               data = new AppData(inventory, new AppHealth(), pending, currentSync);
            } else {
               data = new AppData(null, null, null, null);
            }

            this.logger.debug("Sending to Monitoring: {}", data);
            return new SyncData(currentSync, data);
         }
      }
   }

   private final void completeSync(SyncData data) {
      data.getSync().setStatus(Sync.Status.COMPLETE);
      NvsSyncManager manager = NvsSyncManager.INSTANCE;
      manager.getDb$nvs_caltalioRuRelease().syncDao().update(data.getSync());
      // Events are marked sent only when the payload carried an event list, and only after the
      // server responded.
      if (data.getData().getEvents$nvs_caltalioRuRelease() != null) {
         EventDao dao = manager.getDb$nvs_caltalioRuRelease().eventDao();
         List<Event> events = data.getData().getEvents$nvs_caltalioRuRelease();
         Intrinsics.checkNotNull(events);
         dao.updateSent(events);
      }

      this.logger.trace("Sync work finished");
   }

   public static SyncData applySyncDataMapper(Function1 function, Object value) {
      return invokeSyncDataMapper(function, value);
   }

   /**
    * These static wrappers forward to the private functions below. The invoke helpers cast a
    * Kotlin function's result to the expected type and throw ClassCastException on a mismatch.
    */
   public static Result applyErrorHandler(NvsSyncWorker worker, Throwable error) {
      return handleWorkError(worker, error);
   }

   public static SingleWork applySourceMapper(Function1 function, Object value) {
      return invokeSourceMapper(function, value);
   }

   public static Result applyResultMapper(Function1 function, Object value) {
      return invokeResultMapper(function, value);
   }

   private static final SyncData invokeSyncDataMapper(Function1 function, Object value) {
      return (SyncData) function.invoke(value);
   }

   private static final SingleWork invokeSourceMapper(Function1 function, Object value) {
      return (SingleWork) function.invoke(value);
   }

   private static final Result invokeResultMapper(Function1 function, Object value) {
      return (Result) function.invoke(value);
   }

   /**
    * Maps a failure to a work result: a requested repeat retries, and a missing inventory ends as
    * success. Any other error, network or parsing included, is logged and retried.
    */
   private static final Result handleWorkError(NvsSyncWorker worker, Throwable throwable) {
      Result result;
      if (throwable instanceof RepeatSyncException) {
         worker.logger.info("Repeat work requested");
         result = new Result.Retry();
      } else if (throwable instanceof EmptyInventoryException) {
         worker.logger.warn("Work skipped: empty inventory");
         result = new Result.Success();
      } else {
         worker.logger.error("Work error: {}", throwable.getMessage());
         // The message goes to error level, and the full throwable only to trace.
         worker.logger.trace("Work error: {}", throwable);
         MonitoringServer server = MonitoringServer.INSTANCE;
         // Fall back to the open address when the VPN address is unreachable
         if (Intrinsics.areEqual(server.getUrl(), server.getVpnUrl())) {
            server.selectOpenUrl();
         }
         result = new Result.Retry();
      }
      return result;
   }

   @Override
   public Single<Result> createWork() {
      // Seed value only; SyncStartFunction ignores it and calls startSync.
      SingleSource source = Single.just(0);
      final class SyncStartFunction extends Lambda implements Function1 {
         SyncStartFunction() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            return invoke((Integer) value);
         }

         public final SyncData invoke(Integer it) {
            return NvsSyncWorker.this.startSync();
         }
      }
      SyncStartFunction startFunction = new SyncStartFunction();
      SyncCallbackAdapter startAdapter = new SyncCallbackAdapter(3, startFunction);
      // subscribeOn puts startSync and its database calls on the Holders.secondLazy scheduler.
      SingleSource started = new SubscribeOp(source, startAdapter, 1).subscribeOn(Holders.secondLazy);
      NvsSyncWorker$createWork$2 sendFunction = new NvsSyncWorker$createWork$2(this);
      SyncCallbackAdapter sendAdapter = new SyncCallbackAdapter(4, sendFunction);
      SubscribeOp sent = new SubscribeOp(started, sendAdapter, 0);
      final class SyncCompleteFunction extends Lambda implements Function1 {
         SyncCompleteFunction() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            return invoke((SyncData) value);
         }

         public final Result invoke(SyncData syncData) {
            NvsSyncWorker.this.completeSync(syncData);
            // Success is reported only after completeSync has saved the COMPLETE status and
            // updated the events.
            return new Result.Success();
         }
      }
      SyncCompleteFunction completeFunction = new SyncCompleteFunction();
      SyncCallbackAdapter completeAdapter = new SyncCallbackAdapter(5, completeFunction);
      SubscribeOp completed = new SubscribeOp(sent, completeAdapter, 1);
      SyncCallbackAdapter errorAdapter = new SyncCallbackAdapter(6, this);
      return new SubscribeOp(completed, errorAdapter, 2);
   }

   @Override
   public Scheduler getBackgroundScheduler() {
      // The same scheduler the start step subscribes on, returned as RxWorker's background
      // scheduler for createWork's Single.
      Scheduler scheduler = Holders.secondLazy;
      return scheduler;
   }
}

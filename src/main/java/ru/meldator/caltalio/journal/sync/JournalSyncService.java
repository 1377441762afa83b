package ru.meldator.caltalio.journal.sync;

import A4.f_2;

import P3.e_2;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.mobile.uniquePreferences.UniquePreferences;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Date;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Response;

import ru.meldator.caltalio.journal.ex.CannotSyncException;
import ru.meldator.caltalio.journal.ex.EarlySyncException;
import ru.meldator.caltalio.journal.ex.EmptyProfileException;
import ru.meldator.caltalio.journal.room.Event;
import ru.meldator.caltalio.journal.room.JournalDatabase;
import ru.meldator.caltalio.journal.room.Profile;
import ru.meldator.caltalio.journal.room.Sync;
import ru.meldator.caltalio.journal.sync.rest.ClientStatistics;
import ru.meldator.caltalio.journal.sync.rest.MonitoringServer;
import ru.meldator.caltalio.journal.sync.rest.RestServiceGenerator;

public class JournalSyncService extends JobService {

    public static final Logger L = LoggerFactory.getLogger("JournalSyncService");

    /**
     * One hour: 60 × 60 × 1000 = 3,600,000 ms. It is both the job period and the minimum gap that
     * startSync enforces between syncs.
     */
    private static final long SYNC_INTERVAL_MS = 60 * 60 * 1000;

    /**
     * schedule and cancel both use this id, so scheduling again replaces the existing job instead
     * of adding a second one.
     */
    private static final int JOB_ID = 55777;
    private static JournalDatabase db;
    private static JobScheduler scheduler;
    private static JobInfo jobInfo;

    private static String deviceId;

    /**
     * Pauses syncing without cancelling the job. onStartJob checks this flag and returns at once
     * while it is false.
     */
    private static boolean syncAllowed = false;

    private static Disposable upload = null;

    private static File uploadingFile = null;

    private static boolean enabled = false;

    private static e_2 tasksRelay = new e_2();

    private static CanSync canSyncCallback = null;

    public static boolean isSyncAllowed() {
        return syncAllowed;
    }

    public static void allowSync() {
        JournalSyncService.syncAllowed = true;
    }

    public static void disallowSync() {
        JournalSyncService.syncAllowed = false;
    }

    /**
     * The file is deleted once the upload completes, fails or is interrupted through
     * finishUploading. deviceId is only set by init.
     */
    public static void uploadReport(File file) {
        JournalSyncService.uploadingFile = file;
        final RequestBody bodyFile = RequestBody.create(a.a_2.w("multipart/form-data"), file);
        final okhttp3.MultipartBody.Part fileToUpload = t3.b.j(
                file.getName(), bodyFile);

        upload = RestServiceGenerator.createServiceNoAuth(MonitoringServer.getUrl())
                .uploadLogs(deviceId, fileToUpload)
                .subscribe(JournalSyncService::logUploadNext,
                        JournalSyncService::logUploadError,
                        JournalSyncService::logUploadComplete);
    }

    private static void logUploadError(Throwable error) {
        L.error("upload error:", error);
        finishUploading();
    }

    private static void logUploadNext(ResponseBody r) {
        L.trace("upload next: {}", r);
    }

    public static void logUploadComplete() {
        L.trace("upload complete");
        finishUploading();
    }

    /**
     * Runs on completion, on error, from stop and from onStopJob. Clearing upload makes any later
     * call do nothing until the next upload.
     */
    private static void finishUploading() {
        if (upload != null) {
            L.debug("Interrupt uploading!");
            if (!upload.isDisposed()) {
                upload.dispose();
            }
            if ((uploadingFile != null) && uploadingFile.exists()) {
                boolean result = uploadingFile.delete();
                L.debug("Delete {}, result={}", uploadingFile, result);
            }
            upload = null;
        }
    }

    public static Observable<RemoteTask> tasks() {
        return tasksRelay;
    }

    private Disposable disposable = null;

    /**
     * Must run before start, stop or setEnabled(false), because those use scheduler and jobInfo.
     */
    public static void init(Context context, JournalDatabase db) {
        JournalSyncService.db = db;
        JournalSyncService.deviceId = UniquePreferences.INSTANCE.getDeviceUniqueId();
        ComponentName jobService = new ComponentName(context, JournalSyncService.class);
        JournalSyncService.jobInfo = new JobInfo.Builder(JOB_ID, jobService)
                .setPersisted(true)
                .setPeriodic(SYNC_INTERVAL_MS)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        JournalSyncService.scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (isSyncAllowed()) {
            start();
        } else {
            stop();
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        // stop runs while enabled still holds its old value. Otherwise stop would return early and
        // the job would never be cancelled.
        if (!enabled) {
            stop();
        }
        JournalSyncService.enabled = enabled;
        if (enabled && isSyncAllowed()) {
            start();
        }
    }

    public static void setCanSync(CanSync canSyncCallback) {
        synchronized (JournalSyncService.class) {
            JournalSyncService.canSyncCallback = canSyncCallback;
        }
    }

    public static void start() {
        if (!enabled) {
            return;
        }
        L.trace("Scheduling job {}", JOB_ID);
        final int result = scheduler.schedule(jobInfo);
        if (result == JobScheduler.RESULT_SUCCESS) {
            L.debug("Job scheduled successfully!");
        }
    }

    /**
     * The upload is interrupted even when disabled, but the job is cancelled only while enabled.
     */
    public static void stop() {
        finishUploading();
        if (!enabled) {
            return;
        }
        L.trace("Cancelling job {}", JOB_ID);
        scheduler.cancel(JOB_ID);
    }

    void finishSyncJob(JobParameters params, Sync sync) {
        completeSync(sync);
        jobFinished(params, false);
        disposable = null;
    }

    void onSyncError(JobParameters params, Throwable err) {
        // These three are expected skips, so the job finishes without asking for a reschedule. Any
        // other error asks the system to reschedule.
        if (err instanceof CannotSyncException) {
            L.warn("Job skipped: cannot sync ");
            jobFinished(params, false);
        } else if (err instanceof EmptyProfileException) {
            L.warn("Job skipped: empty profile ");
            jobFinished(params, false);
        } else if (err instanceof EarlySyncException) {
            L.warn("Job skipped: early sync");
            jobFinished(params, false);
        } else {
            L.error("Job error {}", err.getMessage());
            jobFinished(params, true);
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        L.trace("onStartJob({})", params.getJobId());
        // Returning false tells the system no work is pending, so jobFinished is not needed.
        if (!isSyncAllowed()) {
            L.trace("Journal paused skip sync job");
            return false;
        }

        // Chain: params -> startSync -> sendStatistics -> finishSyncJob / onSyncError, run on a background scheduler
        Single task = Single.just(params).observeOn(f_2.c);
        SyncStartAction startSync = new SyncStartAction(this, 0);
        SyncStartAction sendStatistics = new SyncStartAction(this, 1);
        SyncResultAction onSuccess = new SyncResultAction(this, params, 0);
        SyncResultAction onError = new SyncResultAction(this, params, 1);
        Disposable resultObserver;
        // A NullPointerException is rethrown unchanged. Any other Throwable is rethrown wrapped in
        // a NullPointerException that keeps it as the cause.
        try {
            resultObserver = task.map(startSync).flatMap(sendStatistics).subscribe(onSuccess, onError);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            U5.c_2.D(e);
            NullPointerException failure = new NullPointerException("subscribeActual failed");
            failure.initCause(e);
            throw failure;
        }
        disposable = resultObserver;
        // true means work continues asynchronously, and jobFinished is called later by
        // SyncResultAction.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        L.trace("onStopJob({})", params);
        finishUploading();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // false means the interrupted run is not rescheduled. The periodic job still fires again.
        return false;
    }

    private void completeSync(Sync sync) {
        sync.setStatus(Sync.Status.COMPLETE);
        JournalSyncService.db.syncDao().update(sync);
        L.trace("(job) Sync finished");
    }

    /**
     * With no record this returns epoch 0, so the first sync is never early. An unfinished sync
     * yields its window start, so a failed window stays due.
     */
    private Date getLastCompletedSyncTime() {
        final Sync previous = JournalSyncService.db.syncDao().getRecent();
        if (previous == null) {
            return new Date(0);
        } else {
            if (previous.getStatus() == Sync.Status.COMPLETE) {
                return previous.getStartTime();
            } else {
                return previous.getFromTime();
            }
        }
    }

    S.b startSync() {
        if (canSyncCallback != null) {
            // The callback is checked again under the same lock that setCanSync takes.
            synchronized (JournalSyncService.class) {
                if (canSyncCallback != null) {
                    if (!canSyncCallback.canSync()) {
                        throw new CannotSyncException();
                    }
                }
            }
        }

        final Date lastSyncTime = getLastCompletedSyncTime();
        // A completed sync that started at 10:00 makes any run before 11:00 throw
        // EarlySyncException.
        final Date nextSyncTime = new Date(lastSyncTime.getTime() + SYNC_INTERVAL_MS);
        if (nextSyncTime.after(new Date())) {
            L.warn("Last sync was at {}, sync delayed to {}...", lastSyncTime, nextSyncTime);
            throw new EarlySyncException();
        }

        return startSyncImpl();

    }

    private S.b startSyncImpl() {
        final Profile profile = JournalSyncService.db.profileDao().getRecent();
        // A profile without a node id counts as empty too.
        if (profile == null || profile.getNodeID() == null) {
            L.warn("(job) Sync skipped, no profile");
            throw new EmptyProfileException();
        }

        L.trace("(job) Starting sync...");
        final Date now = new Date();
        Sync sync = JournalSyncService.db.syncDao().getRecent();
        if (sync == null) {
            JournalSyncService.db.syncDao().insertAll(new Sync());
            sync = JournalSyncService.db.syncDao().getRecent();
        }
        // After a completed sync, the new window begins where the last one started. An unfinished
        // sync keeps its fromTime, so its events are sent again.
        if (sync.getStatus() == Sync.Status.COMPLETE) {
            L.trace("(job) Previous sync complete, from {} to {}", sync.getFromTime(), sync.getStartTime());
            sync.setStatus(Sync.Status.STARTED);
            sync.setFromTime(sync.getStartTime());
        }

        // The start time is saved before events are read. completeSync later marks this row, and
        // its start time becomes the next window's start.
        sync.setStartTime(now);
        JournalSyncService.db.syncDao().update(sync);

        final Date from = sync.getFromTime();
        final List<Event> events = JournalSyncService.db.eventDao().getAllAfter(from);
        L.trace("(job) Reporting events from {} to {}", from, new Date());
        final ClientStatistics statistics = new ClientStatistics(profile, events, sync);
        return new S.b(sync, statistics);
    }

    Single sendStatistics(S.b syncPair) {
        L.warn("JOB sync\n{}", syncPair.b);
        Single<Response<ResponseBody>> reply = RestServiceGenerator.createServiceNoAuth(MonitoringServer.getUrl())
                .sendClientStatistics((ClientStatistics) syncPair.b);
        // The Sync from the pair is what finishSyncJob passes to completeSync.
        return reply.map(resp -> parseSyncResponse(syncPair, (Response<ResponseBody>) resp));
    }

    /** parseSyncResponse for the reply mapper outside this class (TaskDispatcher kind 9). */
    public static Sync handleResponse(JournalSyncService service, S.b syncPair, Response<ResponseBody> resp)
            throws Exception {
        return service.parseSyncResponse(syncPair, resp);
    }

    private Sync parseSyncResponse(S.b syncPair, Response<ResponseBody> resp)
            throws Exception {
        final ResponseBody body = resp.body();
        // A missing or empty body counts as success with no tasks.
        if (body != null) {
            final String json = body.string();
            if (json != null && json.length() > 0) {
                final SyncResponse response = (SyncResponse) RestServiceGenerator.createGson().fromJson(json, SyncResponse.class);
                processSyncResponse(response);
            }
        }
        return (Sync) syncPair.a;
    }

    private void processSyncResponse(SyncResponse response) {
        L.info("Got response: {}", response);
        if (response != null) {
            final String[] tasks = response.getTasks();
            if (tasks != null && tasks.length > 0) {
                // Unknown names are logged and skipped; known ones go to subscribers of tasks().
                for (String taskName : tasks) {
                    final RemoteTask task = RemoteTaskFactory.getTask(taskName);
                    if (task != null) {
                        tasksRelay.accept(task);
                    } else {
                        L.error("Unknown task: {}", taskName);
                    }
                }
            } else {
                L.trace("No tasks");
            }
        } else {
            L.trace("Null response");
        }
    }

    public interface CanSync {
        boolean canSync();
    }
}

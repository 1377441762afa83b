/*
 * Schedules a periodic sync worker and one-off upload workers through WorkManager, driven by sync
 * settings kept in the Room database. init must run first: it stores the context, WorkManager and
 * database, subscribes to the settings flow and launches a reconfiguration on the IO scope.
 * Reconfiguration reads the settings, builds the periodic request with the sending period, then
 * calls start or stop. start enqueues only when enabled is true and a request has been built.
 * lastSettings holds the previously seen settings, so a change of sending period triggers a
 * rebuild.
 */
package ru.meldator.caltalio.nvs.sync

import A4.f_2
import P3.e_2
import android.annotation.SuppressLint
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import io.reactivex.Observable as l
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import ru.meldator.caltalio.nvs.ex.RepeatSyncException
import ru.meldator.caltalio.nvs.room.MonitoringJournalDatabase
import ru.meldator.caltalio.nvs.room.SyncSettings
import ru.meldator.caltalio.nvs.sync.rest.RemoteTask

/**
 * Sync manager
 */
object NvsSyncManager {

    val L = LoggerFactory.getLogger("NvsSyncManager")
    private const val SYNC_WORK = "NVS-SYNC"
    private lateinit var workManager: WorkManager
    private lateinit var appContext: Context
    /**
     * Holds only the latest Operation from start or uploadFile; it is only logged.
     */
    private var operation: Operation? = null
    /**
     * Written by reconfigureWorker on an IO thread and read by start, which may run on another
     * thread.
     */
    @Volatile
    private var syncRequest: PeriodicWorkRequest? = null

    @JvmStatic
    val isEnabled: Boolean
        get() = enabled

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later reconfigurations
     * can still run.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var enabled = false
    /**
     * Starts true and no method here assigns it, so reconfigureWorker takes the start branch.
     */
    private var isSyncAllowed = true
    internal var lastSettings: SyncSettings? = null

    private fun launchReconfigureWorker() {
        L.info("Launching reconfigure Monitoring worker on IO")
        scope.launch {
            reconfigureWorker()
        }
    }

    /**
     * The constraints are empty, so the worker has no network requirement. The period comes from
     * settings, e.g. the default 60 gives a run every 60 minutes; retries back off exponentially
     * from 10 seconds.
     */
    private fun reconfigureWorker() {
        val networkConstraints = Constraints.Builder()
            .build()

        val settings = getSettings()
        L.info(
            "Reconfigure Monitoring worker: enabled={}, syncPeriodMin={}",
            isSyncAllowed,
            settings.sendingPeriodMin
        )
        syncRequest = PeriodicWorkRequestBuilder<NvsSyncWorker>(
            settings.sendingPeriodMin.toLong(),
            TimeUnit.MINUTES
        )
            .setConstraints(networkConstraints)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                10,
                TimeUnit.SECONDS
            )
            .build()

        // Before setEnabled(true), start returns at once, so the request is only stored;
        // setEnabled later enqueues it.
        if (isSyncAllowed) start() else stop()
    }

    /**
     * Включить / выключить
     */
    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        L.debug("Set enabled = {}", enabled)
        if (!enabled){
            cancelAllWork()
        }
        this.enabled = enabled
        // If reconfigureWorker has not built syncRequest yet, start returns and the pending
        // reconfiguration enqueues instead.
        if (enabled && isSyncAllowed) start()
    }

    /** Отменить запланированные задачи */
    private fun cancelAllWork() {
        arrayOf(SYNC_WORK, "logs", "iplogs").forEach {
            L.trace("Cancelling work {}", it)
            workManager.cancelUniqueWork(it)
        }
    }

    /**
     * Writes only when monitored or the period differs. Room's update matches by primary key, so
     * newSettings.uid must equal the stored row's uid. The write feeds the flow subscriber in
     * init, which rebuilds the worker on a period change. Switching monitored to true throws
     * RepeatSyncException after the write.
     */
    internal fun applyNewSettings(newSettings: SyncSettings) {
        val settings = getSettings()
        val monChanged = settings.monitored != newSettings.monitored
        val spMinChanged = settings.sendingPeriodMin != newSettings.sendingPeriodMin
        if (monChanged || spMinChanged) {
            db.syncSettingsDao().update(newSettings)
            if (monChanged) {
                L.info("Monitoring is now {}", if (newSettings.monitored) "enabled" else "disabled")
                if (newSettings.monitored) throw RepeatSyncException()
            }
        }
    }

    /** Return current sync settings */
    internal fun getSettings(): SyncSettings {
        // With no stored row, inserts defaults (uid 1, monitored true, 60 minutes) and caches
        // them. Otherwise lastSettings is filled only once here; later updates come from the flow
        // subscriber.
        val v = db.syncSettingsDao().recent ?: run {
            lastSettings = SyncSettings()
            db.syncSettingsDao().insert(lastSettings!!)
            return lastSettings!!
        }
        if (lastSettings == null) lastSettings = v
        return v
    }

    internal val tasksRelay = e_2<RemoteTask>()

    /**
     * Incoming remote tasks
     */
    fun tasks() = tasksRelay as l<RemoteTask>

    private var firstRun = true
    /**
     * The first call keeps any periodic work already scheduled under SYNC_WORK. Later calls
     * replace it so a new period takes effect.
     */
    private fun getPeriodicWorkPolicy(): ExistingPeriodicWorkPolicy {
        return if (firstRun) {
            firstRun = false
            ExistingPeriodicWorkPolicy.KEEP
        } else {
            ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE
        }
    }

    internal lateinit var db: MonitoringJournalDatabase

    @SuppressLint("CheckResult")
    fun init(context: Context, monitoringDb: MonitoringJournalDatabase) {
        appContext = context.applicationContext
        workManager = WorkManager.getInstance(appContext)
        db = monitoringDb

        // The subscriber relies on getSettings having filled lastSettings, otherwise the !! below
        // throws. Only a period change reconfigures; a change of monitored alone just updates
        // lastSettings.
        db.syncSettingsDao()
            .flow
            .observeOn(f_2.c)
            .subscribe({ newSettings ->
                val dbSettings = getSettings()
                if (dbSettings != newSettings) {
                    L.error("Unexpected sync settings change: {} <-> {}", dbSettings, newSettings)
                }
                val old = lastSettings!!
                lastSettings = newSettings
                L.debug("Settings changed:\n{} ->\n{}", old, newSettings)
                if (old.sendingPeriodMin != newSettings.sendingPeriodMin) {
                    L.info(
                        "Monitoring sync period changed from {} to {}, reconfigure worker",
                        old.sendingPeriodMin,
                        newSettings.sendingPeriodMin
                    )
                    launchReconfigureWorker()
                }
            }, { e ->
                L.error("rx error", e)
            })

        // Builds the first periodic request; it is enqueued only if sync is already enabled.
        launchReconfigureWorker()
    }

    /** Run scheduler */
    @Synchronized
    fun start() {
        // @Synchronized serialises concurrent calls from setEnabled and reconfigureWorker.
        if (!enabled) return
        // syncRequest is built only by reconfigureWorker, which calls start() again once it is ready.
        val request = syncRequest ?: return
        L.trace("Scheduling work {}", SYNC_WORK)
        operation = workManager
            .enqueueUniquePeriodicWork(SYNC_WORK, getPeriodicWorkPolicy(), request)
        L.debug("Sync work: {}", operation)
    }

    /** Stop/pause schedulers */
    fun stop() {
        // When disabled there is nothing to cancel, since setEnabled(false) already did it.
        if (!enabled) return
        cancelAllWork()
    }

    fun isSyncAllowed() = isSyncAllowed

    fun hasWork(workId: String): Boolean {
        // get() blocks the calling thread until WorkManager answers. The lookup is by tag, not by
        // unique work name.
        return workManager.getWorkInfosByTag(workId).get().any { it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED }
    }

    private fun createUploadWork(data: Data): OneTimeWorkRequest {
        return OneTimeWorkRequest.Builder(NvsUploadWorker::class.java)
            .setInputData(data)
            .setConstraints(
                Constraints.Builder().build()
            )
            .build()
    }

    /**
     * Schedule upload of one file
     * @param type File type identifier
     * @param zip File
     */
    fun uploadFile(type: String, zip: File) {
        // Each type is its own unique work name, and REPLACE cancels a pending or running upload
        // of the same type before enqueuing this one.
        val data = Data.Builder().putString("upload_zip_file", zip.absolutePath)
            .putString("upload_type", type)
            .build()

        operation = workManager
            .beginUniqueWork(
                type, ExistingWorkPolicy.REPLACE,
                listOf(createUploadWork(data))
            )
            .enqueue()
        L.debug("Upload {} work: {}", type, operation)
    }
}

/*
 * Bundles many unrelated callbacks into one class: each instance stores two context objects and a
 * kind code, and whichever interface method the caller invokes casts those objects to the types
 * that branch expects. Work-future adapters, Rx consumers and mappers, an HTTP connection opener,
 * Play services task listeners, component factories and database jobs all route through here. The
 * fields are never reassigned, so an instance carries no state from one call to the next. If a
 * method is called on an instance whose stored objects have other types, it fails at the first
 * cast with a ClassCastException.
 */
package app.dispatch2

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Trace
import androidx.work.E_2
import androidx.work.RxWorker
import androidx.work.i
import androidx.work.m
import q1.c_2 as CheckResult
import androidx.collection.ArrayMap as PendingRequests
import app.components.ComponentDefinition
import app.components.ComponentFactory
import app.components.container.ComponentContainer
import app.vpn.state.ConnectionState
import android.app.Dialog as AppDialog
import u1.g_2.Function as DatabaseFunction
import app.eventstore.EventMetadata
import app.persistence.PersistedEvent as EventRecord
import app.persistence.EventStore2
import app.animation.CallbackDispatcher
import app.dispatch.CachedPrefs
import app.lock2.BottomActionSheet
import app.lock2.TextWatcherAdapter
import app.launch.BoundTask
import app.login.LoginResultHandler
import net.openid.appauth.connectivity.ConnectionBuilder as UrlConnectionOpener
import net.openid.appauth.TokenResponse as AuthToken
import net.openid.appauth.AuthorizationException as AuthorizationError
import k1.d_2 as Priority
import io.reactivex.Scheduler
import io.reactivex.Single
import scheduler.ExecutorScheduler
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function as Mapper
import io.reactivex.schedulers.Schedulers
import app.roc.auth.AuthResult
import app.roc.auth.ConnectionFactory
import app.scheduling.ServerDetailFragment
import app.jobs.Job as CriticalSection
import tasks.ConnectionManager
import androidx.work.impl.utils.taskexecutor.TaskExecutor as WorkTaskExecutor
import com.google.android.gms.tasks.Task as BackgroundTask
import com.google.android.gms.tasks.OnCompleteListener as TaskCompleteListener
import com.google.android.gms.tasks.Continuation as TaskContinuation
import app.event.EventDestination as LogEvent
import app.util2.Pair
import app.version.library.LibraryVersion
import util.future.WorkContext
import util.future.WorkItem
import com.google.firebase.FirebaseCommonRegistrar
import retrofit2.Response
import ru.meldator.caltalio.journal.Journal
import ru.meldator.caltalio.journal.JournalEventType
import ru.meldator.caltalio.journal.sync.JournalSyncService
import ru.meldator.caltalio.nvs.MonitoringEventType
import ru.meldator.caltalio.nvs.MonitoringJournal
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

/**
 * Shared callback implementation; [kind] selects which behaviour each callback method runs.
 */
public class TaskDispatcher(val primary: Any?, val kind: Int, val secondary: Any?) :
    Consumer<Any?>, WorkItem, UrlConnectionOpener, TaskContinuation<Any?, Any?>, TaskCompleteListener<Any?>, ComponentFactory, Mapper<Any?, Any?>,
    CriticalSection, DatabaseFunction {

    /**
     * Shorthand for kind 2: run's else branch then treats the first value as the Executor and the
     * second as the task.
     */
    constructor(executor: Executor, task: () -> Unit) : this(executor, 2, task)

    /**
     * Kind 1 hands an RxWorker's Single to the work context, and any other kind runs the stored
     * task on the stored Executor. The return value is only a marker string or Unit, and ctx is
     * passed on to the subscriber or the BoundTask.
     */
    override fun run(ctx: WorkContext): Any? {
        val primary = primary
        val secondary = secondary
        when (kind) {
            1 -> {
                val worker: RxWorker = primary as RxWorker
                val scheduler: Scheduler = worker.backgroundScheduler
                // Subscribing on the worker's background scheduler keeps the Single's work off the
                // calling thread.
                val task: Single<Any?> = (secondary as Single<Any?>).subscribeOn(scheduler)
                val serialExecutor = (worker.taskExecutor as WorkTaskExecutor).serialTaskExecutor
                val defaultScheduler: Scheduler = Schedulers.computation()
                // Results are observed on the worker's serial task executor, so ctx is reached
                // from that ordered queue and not from the background scheduler.
                task.observeOn(ExecutorScheduler(serialExecutor)).subscribe(E_2(ctx))
                return "converted single to future"
            }
            else -> {
                // The same flag goes both to the cancellation hook and to the BoundTask, which
                // links the two.
                val flag = AtomicBoolean(false)
                // When ctx has no cancellation object, nothing is registered and the flag is only
                // passed to the task.
                ctx.cancellation?.add(m(flag, 1), i.INSTANCE)
                val task = BoundTask(flag, ctx, secondary as () -> Unit)
                (primary as Executor).execute(task)
                return Unit
            }
        }
    }

    /**
     * Kind 0 forwards a connection state to the view model, kind 10 reacts to a connected flag,
     * and any other kind finishes a key-removal flow.
     */
    override fun accept(v: Any?) {
        when (kind) {
            0 -> {
                // postValue, unlike setValue, may be called from a background thread, and LiveData
                // delivers the value on the main thread.
                val state: ConnectionState = v as ConnectionState
                (primary as ConnectionViewModel).stateLiveData.postValue(state)
            }
            10 -> {
                // A false value does nothing. Only true records the connection and moves the
                // manager to CONNECTED.
                if (v as Boolean) {
                    val source = primary as ConnectionManager
                    val eventType = JournalEventType.COORDINATOR_CONNECTED
                    val locale = Locale.US
                    // The coordinator id is written as eight zero-padded hex digits, so 255
                    // becomes 000000ff, followed by the time difference. Locale.US keeps the
                    // digits ASCII on any device locale.
                    val desc = String.format(
                        locale,
                        "%08x, timediff=%d",
                        source.core.getActiveCoordinatorId(),
                        source.core.getCoordinatorTimeDiff()
                    )
                    Journal.addEvent(eventType, desc)
                    val evType = MonitoringEventType.SECURITY_GATEWAY_CONNECTED
                    // The monitoring journal gets its own formatted copy, and the core's values
                    // are read again for it.
                    val monMsg = String.format(
                        locale,
                        "%08x, timediff=%d",
                        source.core.getActiveCoordinatorId(),
                        source.core.getCoordinatorTimeDiff()
                    )
                    MonitoringJournal.addEvent(evType, monMsg)
                    ConnectionManager.log.debug("Got connected from {}", secondary)
                    // The state is set before onConnected runs, so code inside onConnected already
                    // sees CONNECTED.
                    source.setState(ConnectionState.CONNECTED)
                    source.onConnected()
                }
            }
            else -> {
                BottomActionSheet.LOG.debug("Removing keys finished")
                // The adapter may be null, in which case only the dialog is dismissed.
                val adapter = primary as TextWatcherAdapter?
                if (adapter != null) {
                    // setValue must run on the main thread, unlike the postValue call in kind 0.
                    adapter.fragment.viewModel4.resultLiveData.setValue(null)
                }
                (secondary as AppDialog).dismiss()
            }
        }
    }

    /**
     * Kind 9 passes an HTTP response to the journal sync service. Any other kind loads events for
     * one backend from the database, fills the list from other priorities and attaches each
     * event's metadata.
     */
    override fun apply(v: Any): Any? {
        when (kind) {
            9 -> {
                val response = v as Response<*>
                return JournalSyncService.handleResponse(primary as JournalSyncService, secondary as S.b, response as Response<okhttp3.ResponseBody>)
            }
            else -> {
                val db = v as SQLiteDatabase
                val eventStore = primary as EventStore2
                val config = eventStore.config
                val limit = config.maxLoadCount
                val event = secondary as LogEvent
                // Events with the requested priority come first, capped at the configured maximum
                // load count.
                val records: MutableList<EventRecord> = eventStore.loadEvents(db, event, limit)
                // Each other priority is queried in enum order, asking only for the slots still
                // free. With limit 100 and 70 loaded, the next priority gets 30, and a full list
                // stops the loop.
                for (priority in Priority.values()) {
                    if (priority != event.priority) {
                        val remaining = limit - records.size
                        if (remaining <= 0) break

                        val builder = LogEvent.builder()
                        builder.setBackendName(event.backendName)
                        if (priority == null) {
                            throw NullPointerException("Null priority")
                        }
                        builder.priority = priority
                        // Backend name and extras are copied so the extra query targets the same
                        // destination, differing only in priority.
                        builder.extras = event.extras
                        val additionalRecords = eventStore.loadEvents(db, builder.build(), remaining)
                        records.addAll(additionalRecords)
                    }
                }
                val recordIds = HashMap<Long, MutableSet<EventMetadata>>()
                // Builds a comma-separated id list, so records with ids 3, 7 and 9 give event_id
                // IN (3,7,9).
                val selectionBuilder = StringBuilder("event_id IN (")
                for (i in 0 until records.size) {
                    val record = records[i]
                    selectionBuilder.append(record.id)
                    if (i < records.size - 1) {
                        selectionBuilder.append(',')
                    }
                }
                selectionBuilder.append(')')
                // A single query fetches metadata for all loaded events, rather than one query per
                // event.
                val cursor = db.query("event_metadata", arrayOf("event_id", "name", "value"), selectionBuilder.toString(), null, null, null, null)
                try {
                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(0)
                        // Rows are grouped by event id into one set per id, and the set is created
                        // on the first row seen for that id.
                        var properties = recordIds[id]
                        if (properties == null) {
                            properties = HashSet()
                            recordIds[id] = properties
                        }
                        properties.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
                    }
                } finally {
                    // Closing in finally releases the cursor even if reading a row throws.
                    cursor.close()
                }
                val iterator = records.listIterator()
                while (iterator.hasNext()) {
                    val record = iterator.next()
                    // Events without metadata rows stay exactly as loaded.
                    if (!recordIds.containsKey(record.id)) continue
                    val builder = CachedPrefs.builderOf(record.event)
                    val id = record.id
                    val properties = recordIds[id]
                    for (property in properties!!) {
                        builder.putAutoMetadata(property.name, property.value)
                    }
                    // The record is replaced in place through the list iterator. It keeps its id
                    // and destination, but its event is rebuilt with the metadata attached.
                    iterator.set(EventRecord(id, record.destination, builder.build()))
                }
                // The same list that was loaded is returned, now carrying the enriched records.
                return records
            }
        }
    }

    /**
     * For HTTPS connections, the socket factory of the stored SSLContext replaces the connection's
     * default. Plain HTTP connections are returned as opened.
     */
    @Throws(IOException::class)
    override fun openConnection(uri: Uri): HttpURLConnection {
        val factory = primary as ConnectionFactory
        val url = URL(uri.toString())
        factory.logger.info("Create SSL-ignoring connection: $url")
        val connection = url.openConnection() as HttpURLConnection
        if (connection is HttpsURLConnection) {
            val sslContext = secondary as SSLContext
            val socketFactory = sslContext.socketFactory
            connection.sslSocketFactory = socketFactory
        }
        return connection
    }

    /**
     * Removes the pending entry keyed by the stored string while holding the stored object's lock.
     * The task is then passed through unchanged, so later continuations see the same result.
     */
    override fun then(task: BackgroundTask<Any?>): Any {
        val requests = primary as com.google.firebase.messaging.i
        synchronized(requests) {
            (requests.b_2 as PendingRequests<String, *>).remove(secondary as String)
            return task
        }
    }

    /**
     * Kind 7 builds a LibraryVersion from the stored name and a value read from the app context.
     * Any other kind delegates to the definition's factory inside a trace section.
     */
    override fun create(container: ComponentContainer): Any? {
        when (kind) {
            7 -> {
                val context: Context = container.get(Context::class.java) as Context
                val version: String
                // The inner dispatcher's kind picks the value: 10 gives the target SDK, 11 the min
                // SDK, 12 the device type, and anything else the installer.
                when ((secondary as CallbackDispatcher).kind) {
                    10 -> {
                        val appInfo = context.applicationInfo
                        // A target SDK of 33 yields "33". A missing applicationInfo yields an
                        // empty string.
                        version = if (appInfo != null) {
                            appInfo.targetSdkVersion.toString()
                        } else ""
                    }
                    11 -> {
                        val appInfo = context.applicationInfo
                        version = if (appInfo != null) {
                            appInfo.minSdkVersion.toString()
                        } else ""
                    }
                    12 -> {
                        // Features are checked in this order and the first match wins, so a device
                        // reporting both television and watch gives "tv".
                        version = when {
                            context.packageManager.hasSystemFeature("android.hardware.type.television") -> {
                                "tv"
                            }
                            context.packageManager.hasSystemFeature("android.hardware.type.watch") -> {
                                "watch"
                            }
                            context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> {
                                "auto"
                            }
                            context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> {
                                "embedded"
                            }
                            else -> ""
                        }
                    }
                    else -> {
                        val packageName = context.packageName
                        val installer = context.packageManager.getInstallerPackageName(packageName)
                        // A null installer name yields an empty string.
                        val installerPackage = if (installer != null) {
                            FirebaseCommonRegistrar.a(installer)
                        } else ""
                        version = installerPackage
                    }
                }
                val libName = primary as String
                return LibraryVersion(libName, version)
            }
            else -> {
                val sectionName: String = primary as String
                val definition = secondary as ComponentDefinition
                // endSection runs in finally, which keeps the trace begin and end calls paired
                // even when the factory throws.
                return try {
                    Trace.beginSection(sectionName)
                    (definition.factory as ComponentFactory).create(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * Reports ERROR when an error is present or no response arrived. Only a response with no error
     * stores the token and its expiry and then reports DONE.
     */
    fun onTokenResponse(response: AuthToken?, error: AuthorizationError?) {
        val factory = primary as ConnectionFactory
        val callback = secondary as LoginResultHandler
        if (error != null || response == null) {
            factory.logger.error("Failed to obtain OAuth token: $error")
            callback.invoke(AuthResult.ERROR)
        } else {
            // If the response lacks the token or its expiry, the !! throws NullPointerException
            // before anything is stored or the callback runs.
            val accessToken = response.accessToken!!
            val expiresAt: Long = response.accessTokenExpirationTime!!
            // The token is persisted before the callback, so the handler can already read it.
            factory.rocPrefs.putAuthTokenData(accessToken, expiresAt)
            callback.invoke(AuthResult.DONE)
        }
    }

    /**
     * Kind 11 deletes the given event ids. Any other kind records a dropped count for each key.
     */
    override fun execute(): Any? {
        when (kind) {
            11 -> {
                val eventStore = (primary as ServerDetailFragment).eventStore as EventStore2
                val ids = secondary as Iterable<*>
                // An empty id collection skips the statement, so no DELETE is compiled.
                if (ids.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in ${EventStore2.toIdList(ids)}"
                    eventStore.database().compileStatement(sql).execute()
                }
                return null
            }
            else -> {
                val fragment = primary as ServerDetailFragment
                val errors = secondary as HashMap<String, Int>
                // Each map entry becomes one dropped record under INVALID_PAYLOD, with its count
                // widened to Long. An entry with value 4 records 4 drops for that key.
                for ((key, value) in errors.entries) {
                    (fragment.metricsStore as EventStore2).recordDropped(value.toLong(), CheckResult.INVALID_PAYLOD, key)
                }
                return null
            }
        }
    }

    /**
     * Play services calls this once the task finishes, whether it succeeded or failed. The task's
     * result is not read, and the stored Intent is passed on.
     */
    override fun onComplete(task: BackgroundTask<Any?>) {
        (primary as com.google.firebase.messaging.g_2).a(secondary as Intent)
    }
}

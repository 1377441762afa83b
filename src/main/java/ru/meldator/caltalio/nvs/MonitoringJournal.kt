/*
 * Records monitoring events and device inventory in the monitoring_journal.db database. initialize
 * has to run first: it sets appContext and db, then subscribes handlers to eventRelay and
 * inventoryRelay, so values passed to addEvent and updateInventory are written later by
 * addEventToDb and updateInventoryToDb. An inventory is stored only when it differs from the most
 * recent stored one, and each stored change is also logged as an INVENTORY_CHANGED event. A change
 * of node id clears the inventory and sync tables, and a START_VPN_COMPLETE event trims old events
 * once the table grows too large.
 */
package ru.meldator.caltalio.nvs

import A4.f_2
import P3.e_2
import android.content.Context
import android.os.Build
import androidx.annotation.Keep
import androidx.room.C_2
import app.caltalio.CaltaLioPackages as RelatedPackages
import io.reactivex.Single
import com.mobile.uniquePreferences.UniquePreferences
import io.reactivex.disposables.CompositeDisposable as b
import java.io.File
import java.util.Date
import org.slf4j.LoggerFactory
import q4.m1_2
import ru.meldator.caltalio.nvs.MonitoringEventType.APPLICATION_STARTED
import ru.meldator.caltalio.nvs.MonitoringEventType.INVENTORY_CHANGED
import ru.meldator.caltalio.nvs.MonitoringEventType.UNMERGE_FINISHED
import ru.meldator.caltalio.nvs.room.Event
import ru.meldator.caltalio.nvs.room.Inventory
import ru.meldator.caltalio.nvs.room.InventoryParams
import ru.meldator.caltalio.nvs.room.MonitoringJournalDatabase
import ru.meldator.caltalio.nvs.sync.NvsSyncManager
import ru.meldator.caltalio.nvs.sync.rest.AppHealth
import ru.meldator.caltalio.nvs.sync.rest.MonitoringServer

@Keep
object MonitoringJournal {
    private val LOG = LoggerFactory.getLogger("MonitoringJournal")
    /**
     * Shared by getDbFile and initialize, so both point at the same database file.
     */
    private const val DB_FILE = "monitoring_journal.db"

    private const val MAX_ROWS = 1000

    /**
     * Both are set only by initialize; reading either before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context
    private lateinit var db: MonitoringJournalDatabase

    private val eventRelay = e_2<Event>()
    private val inventoryRelay = e_2<Inventory>()
    private val subscription = b()

    @JvmStatic
    fun getDbFile(context: Context): File = context.getDatabasePath(DB_FILE)

    // Consumer bridges of MonitoringJournalDispatcher: each hands the value to its callback.
    @JvmStatic
    fun invokeEventNextCallback(target: Function1<Any?, Any?>, value: Any?) { target.invoke(value) }

    @JvmStatic
    fun invokeEventErrorCallback(target: Function1<Any?, Any?>, value: Any?) { target.invoke(value) }

    @JvmStatic
    fun invokeEventErrorHandler(target: Function1<Any?, Any?>, value: Any?) { target.invoke(value) }

    @JvmStatic
    fun invokeInventoryErrorHandler(target: Function1<Any?, Any?>, value: Any?) { target.invoke(value) }

    @JvmStatic
    fun invokeDumpCallback(target: Function1<Any?, Any?>, value: Any?) { target.invoke(value) }

    @JvmStatic
    fun invokeClearCallback(target: Function1<Any?, Any?>, value: Any?) { target.invoke(value) }

    @JvmStatic
    @JvmOverloads
    fun addEvent(type: MonitoringEventType, info: String? = null) {
        // The trim reads db directly on the caller's thread before the event is queued, so this
        // event type needs initialize to have run.
        if (type === MonitoringEventType.START_VPN_COMPLETE) clearOldEventsIfNeeded()
        // A null info is stored as an empty string.
        eventRelay.accept(Event(type, info ?: ""))
    }

    @JvmStatic
    @JvmOverloads
    fun addEventByKey(key: String, info: String? = null) {
        val type = MonitoringEventTypeKt.toMonitoringEvent(key)
        // Keys that toMonitoringEvent cannot map are logged and dropped instead of thrown.
        if (type == null) {
            LOG.error("Unknown event reporting skipped: {} {}", key, info)
        } else {
            addEvent(type, info)
        }
    }

    // The node changed: drop the data collected for the previous one
    private fun clearOldEventsIfNeeded(oldNodeId: String?, newNodeId: String?) {
        // Data is kept when either id is null; only two known, different ids count as a node
        // change.
        if (oldNodeId != null && newNodeId != null) {
            if (oldNodeId != newNodeId) {
                db.inventoryDao().clear()
                db.syncDao().clear()
                db.eventDao().clearBeforeLast(UNMERGE_FINISHED.key)
            }
        }
    }

    // Trims the oldest events once the table grows well past MAX_ROWS
    private fun clearOldEventsIfNeeded() {
        val eventsCount = db.eventDao().getCount()
        val extra = eventsCount - MAX_ROWS
        // Trims only past one and a half times MAX_ROWS: 1400 rows give extra 400, not above 500,
        // so nothing happens; 1600 rows give extra 600 and clearFirst(600) is called.
        if (extra > MAX_ROWS / 2) {
            db.eventDao().clearFirst(extra)
        }
    }

    private fun addEventToDb(event: Event) {
        LOG.trace("Monitoring event: {}", event)
        db.eventDao().insertAll(event)
    }

    /**
     * Builds text such as "Name 1.2", adding ", Other 3.4" when RelatedPackages reports an
     * installed package; a null versionName is printed as the text null by the string template.
     */
    private fun createAppsList(): String {
        val packageName = appContext.packageName
        val pi = appContext.packageManager.getPackageInfo(packageName, 0)
        val nmHost = pi.applicationInfo!!.loadLabel(appContext.packageManager).toString()
        val verHost = pi.versionName
        var text = "$nmHost $verHost"

        val installed = RelatedPackages.getInstalledPackageInfo(appContext)
        if (installed != null) {
            val nm = installed.applicationInfo!!.loadLabel(appContext.packageManager).toString()
            val ver = installed.versionName
            text += ", $nm $ver"
        }
        return text
    }

    /**
     * Logs counts and recent rows at trace level, prints the auth secret only as a mask, and ends
     * by calling NvsSyncManager.start.
     */
    @Suppress("unused")
    private fun dumpDb() {
        val syncSettings = db.syncSettingsDao().getRecent()
        LOG.trace("--- Settings: {}", syncSettings)

        val syncs = db.syncDao().getAll()
        LOG.trace("--- Syncs: {}", syncs.size)
        for (item in syncs) LOG.trace("{}", item)
        val sync = db.syncDao().getRecent()
        LOG.trace("RECENT: {}", sync)

        LOG.trace("--- Inventories: {}", db.inventoryDao().getAll().size)
        LOG.trace("RECENT: {}", db.inventoryDao().getRecent())

        LOG.trace("--- Events: {}", db.eventDao().getAll().size)

        LOG.trace("--- Health: {}", AppHealth())
        LOG.trace("--- Monitoring authId    : {}", MonitoringServer.INSTANCE.authId)
        LOG.trace("--- Monitoring authSecret: {}", "***")
        LOG.trace("--- Monitoring openUrls  : {}", MonitoringServer.INSTANCE.openUrl)
        LOG.trace("--- Monitoring vpnUrls: {}", MonitoringServer.INSTANCE.vpnUrl)

        NvsSyncManager.start()
    }

    fun clear() {
        // clears the tables on the background scheduler and waits for it
        val clear = m1_2(Single.just(db).observeOn(f_2.c), 2) { database: MonitoringJournalDatabase ->
            database.eventDao().clear()
            database.inventoryDao().clear()
            database.syncDao().clear()
        }.blockingGet()
        LOG.trace("Clear result: {}", clear)
    }

    fun dump() {
        // dumps the tables on the background scheduler and waits for it
        val dump = m1_2(Single.just(1).observeOn(f_2.c), 2) { _: Int ->
            dumpDb()
        }.blockingGet()
        LOG.trace("Dump result: {}", dump)
    }

    /**
     * Order matters: db must be built before the subscriptions and the APPLICATION_STARTED event,
     * and NvsSyncManager.init receives the same db instance.
     */
    fun initialize(context: Context) {
        appContext = context

        LOG.trace("Start monitoring journal init")

        val builder = C_2.a(context, MonitoringJournalDatabase::class.java, DB_FILE)
        // MIGRATION_10_11 is registered only on API 30 and later; older releases build without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            builder.a(MonitoringJournalDatabase.Companion.getMIGRATION_10_11())
        }
        builder.c()
        builder.k = 2 // journal mode
        db = builder.b()

        // Each event is inserted by addEventToDb after observeOn; the !! assumes no null value
        // arrives, and errors are only logged.
        subscription.add(
            eventRelay.observeOn(f_2.c).subscribe(
                { addEventToDb(it!!) },
                { LOG.error("add event rx error", it) },
            )
        )

        subscription.add(
            inventoryRelay.observeOn(f_2.c).subscribe(
                { updateInventoryToDb(it!!) },
                { LOG.error("update inventory rx error", it) },
            ))

        // Queued through addEvent like any other event.
        addEvent(APPLICATION_STARTED, context.packageName)

        NvsSyncManager.init(context, db)

        LOG.trace("Monitoring journal init finished")
    }

    /**
     * With no stored row the diff is the whole inventory's text, so the first inventory is stored;
     * otherwise recent.diff(inventory) decides, and an empty result means nothing is written or
     * logged.
     */
    private fun updateInventoryToDb(inventory: Inventory) {
        val recent = db.inventoryDao().getRecent()
        val diff = recent?.run {
            // The node check runs first; recent was already read, so the diff still compares
            // against the old row even after the tables are cleared.
            clearOldEventsIfNeeded(params.nodeId, inventory.params.nodeId)
            diff(inventory)
        } ?: inventory.toString()
        if (diff.isNotEmpty()) {
            db.inventoryDao().insertAll(inventory)
            // The diff text becomes the info of an INVENTORY_CHANGED event, queued through
            // addEvent.
            addEvent(INVENTORY_CHANGED, diff)
        }
    }

    @Suppress("unused")
    fun updateConnectVersion() {
        // Without a stored inventory there is nothing to compare the app list against.
        val recent = db.inventoryDao().getRecent() ?: return
        val oldApps = recent.params.apps
        val newApps = createAppsList()
        if (oldApps != newApps) {
            // The copy with the new apps list goes through inventoryRelay, so updateInventoryToDb
            // diffs, stores and logs it like any other inventory.
            val newInventory = Inventory(recent).also {
                it.params.apps = newApps
            }
            inventoryRelay.accept(newInventory)
        }
    }

    fun updateInventory(
        flavor: String,
        versionName: String,
        nodeStringId: String,
        nodeName: String,
        expireDate: Date?,
        domainSyncTime: Date?,
        dnkUpdateTime: Date,
        dnkUpdateId: String,
        activeCoordinator: String,
    ) {
        val boardName = DeviceInfoHelper.INSTANCE.device
        val deviceUniqueId = UniquePreferences.INSTANCE.getDeviceUniqueId()
        val platform = DeviceInfoHelper.INSTANCE.platform
        val os = DeviceInfoHelper.INSTANCE.os
        val apps = createAppsList()

        // A missing expiry date is stored as Date(0), the epoch.
        val params = InventoryParams(
            nodeStringId,
            nodeName,
            expireDate ?: Date(0),
            boardName,
            deviceUniqueId,
            platform,
            os,
            dnkUpdateTime,
            dnkUpdateId,
            apps,
            activeCoordinator,
        )
        // Stamped with the current time; versionName is converted by toSemVer2 before storage.
        val inventory = Inventory(
            Date(),
            flavor,
            MonitoringJournalKt.toSemVer2(versionName),
            domainSyncTime,
            params,
        )

        // Only queued here; comparison and writing happen in updateInventoryToDb.
        inventoryRelay.accept(inventory)
    }
}

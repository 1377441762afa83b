/*
 * Gathers many unrelated roles in one class: kind, set by the constructor that was called, records
 * the role, and the untyped fields first and second hold whatever that role needs. Each method
 * casts those fields to the types its role expects, so it works only on an instance built by the
 * matching constructor. Roles include dependency providers, query text with bind arguments, Rx
 * value forwarding, per-name single-thread executors, ACRA report approval and scheduling, and a
 * map of pooled records whose flag bits are set and cleared per info key.
 */
package app.di

import B2.r_2

import app.update.AppUpdateManager
import app.vpn.AppDirectories as E_2
import app.vpn.FeatureFlags
import app.vpn.VpnStatusStore as x_2

import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo as p_2

import android.animation.Animator
import android.animation.AnimatorSet
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Base64
import android.view.animation.Animation
import android.widget.LinearLayout

import androidx.cardview.widget.CardView

import c4.y_2

import h4.f_2
import h4.n_2

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.ObjectOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

import org.acra.ACRA
import org.acra.scheduler.SenderSchedulerFactory
import org.acra.sender.JobSenderService

import q4.m1_2

import u.g_2
import u.j_2

import u0.e0_2
import u0.n0_2

import y0.e_2

class ReportHolder : S1.d_2, javax.inject.Provider<Any?>, p1.b, n_2, y_2, e_2 {

    // tells which of the merged roles this instance plays
    @JvmField
    var kind: Int = 0
    /**
     * Meaning depends on kind, for example a query string (17), a j_2 map (16), a Provider (10 and
     * 3) or a y_2 subscriber (14).
     */
    @JvmField
    var first: Any? = null
    /**
     * Also kind-dependent, for example bind arguments (17), an ExecutorService (4), a sender
     * scheduler (5) or a CardView (15).
     */
    @JvmField
    var second: Any? = null

    constructor(first: Any?, kind: Int, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(ignored: Any?, first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(client: E1.b?, key: U2.e_2?) {
        this.kind = 1
        this.second = "ClientTelemetry.API"
        this.first = client
    }

    constructor(thread: String, owner: y3.a_2?, backgroundExecutorService: ConcurrentHashMap<String, Any?>) {
        this.kind = 4
        this.first = owner
        // A hit reuses the executor already stored under this thread name. A miss creates a
        // one-thread pool and stores it, so later instances built with the same name submit to
        // that same pool.
        val hit = backgroundExecutorService.containsKey(thread)
        val executor: ExecutorService? = if (hit) {
            backgroundExecutorService[thread] as ExecutorService?
        } else {
            val newExecutor = Executors.newFixedThreadPool(1, H1.a_2(this, thread))
            backgroundExecutorService[thread] = newExecutor
            newExecutor
        }
        this.second = executor
    }

    /**
     * Delegates with null bind arguments, so e passes null on to t3.b.d.
     */
    constructor(query: String) : this(query, null as Array<Any?>?)

    constructor(query: String, bindArgs: Array<Any?>?) {
        this.kind = 17
        this.first = query
        this.second = bindArgs
    }

    constructor(top: LinearLayout?, middle: LinearLayout?, bottom: LinearLayout?) {
        this.kind = 7
        this.first = top
        this.second = bottom
    }

    /**
     * Only the first SenderSchedulerFactory found is used, and a second one only produces a
     * warning. With none, ACRA's DefaultSenderScheduler is built instead.
     */
    constructor(context: Context, config: org.acra.config.CoreConfiguration) {
        this.kind = 5
        this.first = I1.b(context, 2)
        val sf = config.pluginLoader.loadEnabled(config, SenderSchedulerFactory::class.java)
        if (sf.isEmpty()) {
            this.second = org.acra.scheduler.DefaultSenderScheduler(context, config)
        } else {
            val schedulerFactory = sf[0] as SenderSchedulerFactory
            this.second = schedulerFactory.create(context, config)
            val scheduler = this.second as org.acra.scheduler.SenderScheduler
            if (sf.size > 1) {
                ACRA.log.w(
                    ACRA.LOG_TAG,
                    "More than one SenderScheduler found. Will use only " + scheduler.javaClass.simpleName
                )
            }
        }
    }

    /**
     * Only kind 16 fills the fields, with a j_2 map in first and a g_2 in second. Any other kind
     * leaves both null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> {
                this.first = j_2(0)
                this.second = g_2<Any?>()
            }
        }
    }

    constructor(address: m1_2<*>?, subscriber: y_2?) {
        this.kind = 14
        this.second = address
        this.first = subscriber
    }

    /**
     * Both kind-11 constructors set exactly one field: this one keeps the Animation in first, and
     * the next wraps the Animator in a new AnimatorSet kept in second.
     */
    constructor(interpolator: Animation?) {
        this.kind = 11
        this.first = interpolator
        this.second = null
    }

    constructor(animations: Animator?) {
        this.kind = 11
        this.first = null
        val set = AnimatorSet()
        this.second = set
        set.play(animations)
    }

    constructor(configuration: CardView?) {
        this.kind = 15
        this.second = configuration
    }

    /**
     * d and e serve the query role: first is the SQL text and second the bind arguments, which may
     * be null.
     */
    override fun d(): String? = first as String?

    override fun e(options: androidx.sqlite.db.SupportSQLiteProgram) =
        t3.b.d(options, second as Array<Any?>?)

    /**
     * Kinds 10 and 3 build a new object from two providers on every call, so each get returns a
     * fresh instance. Any other kind falls through to o1.f_2, which needs first to be a j4.c_2 and
     * second an o1.e_2.
     */
    override fun get(): Any? {
        return when (kind) {
            10 -> AppUpdateManager(
                (first as javax.inject.Provider<*>).get() as Context,
                (second as javax.inject.Provider<*>).get() as FeatureFlags
            )

            3 -> x_2(
                (first as javax.inject.Provider<*>).get() as Context,
                (second as javax.inject.Provider<*>).get() as E_2
            )

            else -> o1.f_2(
                (first as j4.c_2).b as Context,
                (second as o1.e_2).get() as o1.d_2
            )
        }
    }

    /**
     * The consumer held by the m1_2 runs before the value is passed on. If it throws, the error
     * goes to U5.c_2.D and to the child's onError and the method returns, so the child gets either
     * the value or the error, never both.
     */
    override fun a(value: Any?) {
        val child = first as y_2
        try {
            ((second as m1_2<*>).d as f_2).accept(value)
        } catch (t: Throwable) {
            U5.c_2.D(t)
            child.onError(t)
            return
        }
        child.a(value)
    }

    override fun apply(t: Any): Any? =
        (first as h4.c_2).apply(second, t)

    override fun onSubscribe(d: io.reactivex.disposables.Disposable) = (first as y_2).onSubscribe(d)

    override fun onError(t: Throwable) = (first as y_2).onError(t)

    override fun g(l: com.google.android.gms.tasks.Task<*>) {
        val owner = first as r_2
        val listener = second as S1.j_2
        // The listener is removed from owner.e while holding the lock on owner.f.
        synchronized(owner.f) {
            owner.e.remove(listener)
        }
    }

    /**
     * Gets the record for info, creating one if absent, stores left in its c slot and sets bit 8.
     */
    fun b(info: e0_2, left: p_2?) {
        val map = first as j_2
        var ref = map.get(info) as n0_2?
        if (ref == null) {
            ref = n0_2.a()
            map.put(info, ref)
        }
        ref.c = left
        ref.a = ref.a or 8
    }

    /**
     * Takes out one stored value: flag 4 reads slot b and flag 8 reads slot c, clearing that bit
     * first. For example, a = 12 with flag 4 leaves 8 and keeps the record, while a = 4 with flag
     * 4 leaves 0 and recycles it. An absent key or an unset bit returns null.
     */
    fun c(info: e0_2, flag: Int): p_2? {
        val map = first as j_2
        val index: Int = map.d(info)
        if (index < 0) return null
        val ref = map.i(index) as n0_2?
        if (ref != null) {
            var flags = ref.a
            if (flags and flag != 0) {
                flags = flags and flag.inv()
                ref.a = flags
                val info_: p_2?
                if (flag == 4) {
                    info_ = ref.b
                } else if (flag == 8) {
                    info_ = ref.c
                } else {
                    throw IllegalArgumentException("Must provide flag PRE or POST")
                }
                // neither flag left: the record goes back to the pool
                if (flags and 12 == 0) {
                    // The mask 12 ignores bit 1, so a record with only bit 1 left is still
                    // removed. Its slots are cleared before n0_2.d.c takes it back.
                    map.g(index)
                    ref.a = 0
                    ref.b = null
                    ref.c = null
                    n0_2.d.c(ref)
                }
                return info_
            }
        }
        return null
    }

    fun f(info: e0_2) {
        // Clears bit 1 on an existing record; a missing record is not created.
        val ref = (first as j_2).get(info) as n0_2? ?: return
        ref.a = ref.a and 1.inv()
    }

    fun k(layoutSpec: Runnable?): g7.b {
        // Submits to the executor chosen in the kind-4 constructor and wraps the Future together
        // with first, 4 and false.
        val f: Future<*> = (second as ExecutorService).submit(layoutSpec)
        return g7.b(f, first as y3.a_2, 4, false)
    }

    fun h(info: e0_2) {
        val chain = second as g_2<*>
        // Scans from the end and removes only the first entry that is the identical object, then
        // drops the record from the map and clears it before recycling.
        var i = chain.i() - 1
        while (i >= 0) {
            if (info === chain.j(i)) {
                chain.removeAt(i)
                break
            }
            i--
        }
        val ref = (first as j_2).remove(info) as n0_2?
        if (ref != null) {
            ref.a = 0
            ref.b = null
            ref.c = null
            n0_2.d.c(ref)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun i(reportFile: File?, onlySendSilentReports: Boolean) {
        // Sending is scheduled in every case, even when no file is given or the move fails.
        if (reportFile != null) {
            // Move the report into the 'ACRA-approved' directory
            if (ACRA.DEV_LOGGING) ACRA.log.d(ACRA.LOG_TAG, "Mark " + reportFile.name + " as approved.")
            // getDir with mode 0 opens the app-private directory and creates it if missing, so the
            // approved report keeps its file name there.
            val outFile = File(
                (first as I1.b).a.getDir("ACRA-approved", 0),
                reportFile.name
            )
            // renameTo reports failure by returning false instead of throwing, so a failed move is
            // only logged and the file stays where it was.
            if (!reportFile.renameTo(outFile)) {
                ACRA.log.w(
                    ACRA.LOG_TAG,
                    "Could not rename approved report from $reportFile to $outFile"
                )
            }
        }
        if (ACRA.DEV_LOGGING) ACRA.log.d(ACRA.LOG_TAG, "Schedule report sending")
        // The scheduler puts the configuration and the silent-only flag into the extras of a
        // JobSenderService job, scheduled only when a report sender exists.
        (second as org.acra.scheduler.SenderScheduler).scheduleReportSending(onlySendSilentReports)
    }

    /**
     * The requested insets are kept as the card's shadow bounds, and the card's own content padding
     * is added on top. For example, left 4 with padding 8 gives 12.
     */
    fun j(left: Int, top: Int, right: Int, bottom: Int) {
        val card = second as CardView
        androidx.cardview.widget.CardViewShadow.setShadowPadding(card, left, top, right, bottom)
    }

}

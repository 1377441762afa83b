/*
 * Runs one short action per integer selector: run() casts target to the type the chosen branch
 * expects and acts on it once, for example scrolling a view to its bottom, showing the soft
 * keyboard, posting a toast, writing a queue into preferences, loading emoji font metadata or
 * sliding a drawer into a peek. The object holds only kind and target, so it can be posted to a
 * handler or executor, and each run repeats the branch against target's current state. A target of
 * the wrong type fails with ClassCastException before any work is done. A kind with no branch of
 * its own, including a negative one, falls to the final branch, which expects a WorkHandle.
 */
package eldatra

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Toast

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentViewStates
import androidx.lifecycle.H_2

import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.messaging.C_2
import com.google.firebase.messaging.q_2

import app.coordinators.ScrollingFragment
import app.database.DbUtils
import app.dispatch.PreferenceWriter
import app.launch.RegistrationPhoneBinding
import app.status2.StartupState
import app.status2.StatusFragment2
import ui.changepassword.ChangePasswordFragment
import app.vpn.DeadlockDetector
import app.vpn.HeartbeatUpdater
import callbacks.Dispatcher
import callbacks.PendingRunnable
import kotlinx.coroutines.Job
import drawer.DrawerLayoutParams
import drawer.DrawerPeekAnimator
import emoji.FontLoader
import fragment.FragmentManager
import app.intents.KeyIntents
import metadata.Crashes
import queue.TaskQueue
import tasks.CallbackTask
import tracing.TraceNames
import typeface.TypefaceFactory
import work.WorkHandle

import org.acra.ACRA

import ru.meldator.vipnetandroidclient.ui.awp.AdkActivity
import ru.meldator.vipnetandroidclient.ui.keysetup.search.SearchDstActivity
import ru.meldator.vipnetandroidclient.ui.main.MainActivity
import ru.meldator.vipnetandroidclient.ui.password.BasePasswordFragment
import ru.meldator.vipnetandroidclient.ui.regsys.RegistrationPhoneFragment
import ru.meldator.vipnetandroidclient.ui.regsys.RegistrationSmsFragment
import ru.meldator.vipnetandroidclient.ui.roc.v2.password.PasswordFragment

import java.util.ArrayDeque
import ru.meldator.vipnetandroidclient.R

/**
 * Runs one of several small tasks, selected by [kind], against [target].
 */
class TaskDispatcher(
  val kind: Int,
  val target: Any?,
) : Runnable {

  override fun run() {
    when (kind) {
      // Scrolls the gateway area to its bottom; the cast or the scroll can fail once the
      // activity's view is gone, so the exception is logged rather than thrown out of run().
      0 -> {
        val activity = target as AdkActivity
        try {
          (activity.binding.gatewayProvider as ScrollView).fullScroll(View.FOCUS_DOWN)
        } catch (e: Exception) {
          AdkActivity.LOG.error("Scroll on dead view", e)
        }
      }
      1 -> {
        val reportContext = target as Context
        // Toast needs a Looper on the calling thread, so this branch must run on a thread without
        // one, because prepare() throws otherwise; Looper.loop() then blocks this thread handling
        // messages and does not return unless the looper is quit.
        Looper.prepare()
        try {
          Toast.makeText(reportContext, "Warning: Acra may behave differently with a debugger attached", Toast.LENGTH_LONG).show()
        } catch (e: RuntimeException) {
          ACRA.log.w(ACRA.LOG_TAG, "Could not send crash Toast", e)
        }
        Looper.loop()
      }
      2 -> {
        val detector = target as DeadlockDetector
        // A gap of 120000 ms or more since the last tick counts as a hang: with lastTickMillis
        // 10000 and now 131000 the gap is 121000, so the runtime is crashed; at now 129000 the gap
        // is 119000 and a HeartbeatUpdater carrying now is posted instead.
        val uptimeMillis = SystemClock.uptimeMillis()
        if (uptimeMillis - detector.lastTickMillis >= 120000L) {
          DeadlockDetector.LOG.error("Deadlock detected. Crash app")
          detector.driver.crashRuntime()
        } else {
          detector.handler.post(HeartbeatUpdater(detector, uptimeMillis))
        }
      }
      3 -> {
        val holder = target as RegistrationPhoneBinding
        // Reports in the ACRA-unapproved directory are deleted oldest first by last-modified time;
        // listFiles() returns null when the directory cannot be listed, which is treated as no
        // reports, and a failed delete is only logged so the remaining files are still tried.
        val dir = (holder.context as Activity).getDir("ACRA-unapproved", Context.MODE_PRIVATE)
        val reports = (dir.listFiles() ?: arrayOf()).sortedWith(compareBy<java.io.File> { it.lastModified() })
        for (report in reports) {
          if (!report.delete()) {
            ACRA.log.w(ACRA.LOG_TAG, "Could not delete report : $report")
          }
        }
      }
      4 -> {
        target as SearchDstActivity
      }
      5 -> {
        val activity = target as MainActivity
        // The counter is raised before logging, so the first rejection logs attempt=1.
        activity.setPermissionRejectCounter(activity.getPermissionRejectCounter() + 1)
        MainActivity.LOG.error("Android P permissions not granted, attempt={}!", activity.getPermissionRejectCounter())
      }
      6 -> { (target as StatusFragment2).showState(StartupState.STARTING) }
      7 -> {
        val fragment = target as BasePasswordFragment
        fragment.keyboard.showSoftInput(fragment.binding.passwordInput as EditText, 0)
      }
      8 -> {
        val fragment = target as ChangePasswordFragment
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.change_password_success), Toast.LENGTH_LONG).show()
      }
      9 -> {
        val fragment = target as ScrollingFragment
        try {
          (fragment.binding.fourth as ScrollView).fullScroll(View.FOCUS_DOWN)
        } catch (e: Exception) {
          ScrollingFragment.LOG.error("Scroll on dead view", e)
        }
      }
      10 -> {
        val fragment = target as RegistrationPhoneFragment
        // requireContext() throws if the fragment is detached; the keyboard is requested for the
        // phone field with no flags.
        val manager = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(fragment.binding.payload as EditText, 0)
      }
      11 -> {
        val fragment = target as RegistrationSmsFragment
        val manager = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(fragment.binding.smsInput as EditText, 0)
      }
      12 -> {
        val owner = target as H_2
        val resumedCount = owner.c
        val registry = owner.g
        // ON_PAUSE goes out only when the count read from owner.c is zero, and ON_STOP only when
        // owner.b is zero and owner.d is set; because the first block sets owner.d, a run where
        // both counts are zero sends ON_PAUSE and then ON_STOP.
        if (resumedCount == 0) {
          owner.d = true
          registry.d(androidx.lifecycle.m.ON_PAUSE)
        }
        if (owner.b == 0 && owner.d) {
          registry.d(androidx.lifecycle.m.ON_STOP)
          owner.e = true
        }
      }
      // A null target is accepted here and does nothing.
      13 -> { (target as Job?)?.cancel(null) }
      14 -> { (target as io.reactivex.disposables.Disposable).dispose() }
      15 -> { (target as DrawerLayout).closeDrawers() }
      16 -> {
        val peek = target as DrawerPeekAnimator
        val edgeSize = peek.dragHelper.o
        val gravity = peek.gravity
        val leftEdge = gravity == Gravity.LEFT
        val drawerLayout = peek.drawerLayout
        val drawer: View?
        val childLeft: Int
        // childLeft is where the drawer sits when peeking by edgeSize: a left drawer 300 wide with
        // edgeSize 20 gives -300 + 20 = -280, and a right drawer in a layout 1080 wide gives 1080
        // - 20 = 1060; a missing left drawer gives just edgeSize.
        if (leftEdge) {
          drawer = drawerLayout.f(Gravity.LEFT)
          childLeft = (if (drawer != null) -drawer.width else 0) + edgeSize
        } else {
          drawer = drawerLayout.f(Gravity.RIGHT)
          childLeft = drawerLayout.width - edgeSize
        }
        // Only peek a closed, unlocked drawer that is not already past the edge
        if (drawer != null && (leftEdge && drawer.left < childLeft || !leftEdge && drawer.left > childLeft)
          && drawerLayout.i(drawer) == 0
        ) {
          val layoutParams = drawer.layoutParams as DrawerLayoutParams
          // Moves the drawer to the peek position, marks its params as peeking and requests a
          // redraw, then hands the drawer on the opposite side to drawerLayout.c.
          peek.dragHelper.s(drawer, childLeft, drawer.top)
          layoutParams.isPeeking = true
          drawerLayout.invalidate()
          val otherDrawer = drawerLayout.f(if (gravity == Gravity.LEFT) Gravity.RIGHT else Gravity.LEFT)
          if (otherDrawer != null) {
            drawerLayout.c(otherDrawer)
          }
          // While drawerLayout.u is false, one ACTION_CANCEL event stamped with the current uptime
          // is sent to every child and u is then set, so later peeks skip this step; the event is
          // recycled because obtain() takes it from a shared pool.
          if (!drawerLayout.u) {
            val now = SystemClock.uptimeMillis()
            val cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0)
            val childCount = drawerLayout.childCount
            for (index in 0 until childCount) {
              drawerLayout.getChildAt(index).dispatchTouchEvent(cancelEvent)
            }
            cancelEvent.recycle()
            drawerLayout.u = true
          }
        }
      }
      17 -> { (target as CarouselLayoutManager).o0() }
      18 -> { (target as com.google.android.material.timepicker.e_2).m() }
      19 -> {
        val writer = target as PreferenceWriter
        // The queue is joined under its own lock so entries cannot change mid-write; each entry is
        // followed by the separator, so entries a and b with separator , are stored as a,b, and
        // commit() writes synchronously on this thread.
        synchronized(writer.queue as ArrayDeque<*>) {
          val edit = (writer.preferences as SharedPreferences).edit()
          val key = writer.key as String
          val builder = StringBuilder()
          for (entry in writer.queue as ArrayDeque<*>) {
            builder.append(entry as String)
            builder.append(writer.separator as String)
          }
          edit.putString(key, builder.toString()).commit()
        }
      }
      20 -> {
        val serviceIntent = (target as C_2).a
        Log.w("FirebaseMessaging", "Service took too long to process intent: ${serviceIntent.action} finishing.")
        (target as C_2).b.c(null)
      }
      21 -> {
        val loader = target as FontLoader
        synchronized(loader.lock) {
          // Returns before any fetching when no callback is registered; the lock is released
          // before the slow work below.
          if (loader.callback == null) return
        }
        try {
          val fontInfo = loader.retrieveFontInfo()
          val resultCode = fontInfo.resultCode
          if (resultCode == 2) {
            synchronized(loader.lock) {
            }
          }
          // Any result code other than 0 becomes an exception, which the outer catch reports
          // through onFailed.
          if (resultCode != 0) {
            throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
          }
          val metadataRepo = try {
            // Trace sections nest, so each beginSection has its own finally that ends it even when
            // building the typeface, mapping the file or reading the metadata throws.
            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
            val fonts = arrayOf(fontInfo)
            Trace.beginSection(TraceNames.sectionName("TypefaceCompat.createFromFontInfo"))
            val typeface = try {
              TypefaceFactory.impl.k(loader.context, fonts, 0)
            } finally {
              Trace.endSection()
            }
            val mmap = DbUtils.mapFile(loader.context, fontInfo.uri)
            // Both the memory-mapped font file and the typeface are required before the metadata
            // can be read from the mapping.
            if (mmap == null || typeface == null) {
              throw RuntimeException("Unable to open file.")
            }
            try {
              Trace.beginSection("EmojiCompat.MetadataRepo.create")
              q_2(typeface, Crashes.read(mmap))
            } finally {
              Trace.endSection()
            }
          } finally {
            Trace.endSection()
          }
          // The callback is read again under the lock because it may have been cleared while the
          // font loaded; cleanUp() runs after both the success and the failure path.
          synchronized(loader.lock) {
            loader.callback?.onLoaded(metadataRepo)
          }
          loader.cleanUp()
        } catch (t: Throwable) {
          synchronized(loader.lock) {
            loader.callback?.onFailed(t)
          }
          loader.cleanUp()
        }
      }
      22 -> {
        val reporter = target as PendingRunnable
        // The stored runnable runs at most once per assignment: it is cleared after running, so
        // running this task again does nothing, but if it throws the field stays set.
        val runnable = reporter.runnable
        if (runnable != null) {
          runnable.run()
          reporter.runnable = null
        }
      }
      23 -> { Dispatcher.dispatch(target as Dispatcher) }
      24 -> {
        val fragment = target as PasswordFragment
        val context = fragment.requireContext()
        val workspace = fragment.passwordViewModel.workspace
        // requireContext() throws when the fragment is detached, before the install intent is
        // built from the workspace's temporary destination path.
        fragment.keyResultLauncher.launch(KeyIntents.installKeys(context, workspace.tempDstPath))
      }
      25 -> {
        val fragment = target as Fragment
        // Applies the fragment's saved view registry state to its view lifecycle owner, then
        // clears that saved state on the fragment.
        val viewOwner = FragmentViewStates.viewLifecycleOwner(fragment)
        val value = FragmentViewStates.savedViewRegistryState(fragment)
        FragmentViewStates.performRestore(viewOwner, value)
        FragmentViewStates.clearSavedViewRegistryState(fragment)
      }
      26 -> {
        // Entries are only checked for null
        for (listener in (target as FragmentManager).backStackChangeListeners as ArrayList<*>) {
          listener!!
        }
      }
      27 -> {
        val view = target as View
        val imm = view.context.getSystemService(InputMethodManager::class.java)
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT, unlike the other keyboard branches which
        // pass 0; the !! throws if the service lookup returns null.
        imm!!.showSoftInput(view, 1)
      }
      28 -> {
        val tracker = target as a2.e_2
        tracker.c = false
        val behavior = tracker.e as SideSheetBehavior<*>
        val dragHelper = behavior.i
        if (dragHelper != null && dragHelper.g()) {
          tracker.a(tracker.b)
        } else if (behavior.h == 2) {
          behavior.w(tracker.b)
        }
      }
      else -> {
        // Wraps the handle in a CallbackTask of kind 17 and enqueues it on the handle's own queue
        // rather than running it here.
        val handle = target as WorkHandle
        val task = CallbackTask(17, handle)
        (handle.queue as TaskQueue).enqueue(task)
      }
    }
  }
}

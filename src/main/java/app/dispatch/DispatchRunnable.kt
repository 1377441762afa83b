// The ROOM_DAO case reads InvalidationTracker and RoomDatabase members that room-runtime keeps
// internal (public in its bytecode under their mangled names).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import android.database.sqlite.SQLiteException
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.PendingPost
import androidx.recyclerview.widget.GapCheck
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SimpleSQLiteQuery
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.SettleAccess
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.locks.Lock
import java.util.logging.Level
import org.slf4j.helpers.MessageFormatter
import util.key.AlertBuilder
import util.key.ApiConnection
import di.AppComponent
import util.signin.SignOutCallback
import app.appbar.PanelHost
import app.axml.XmlDecodeException
import app.biometric.FingerprintHolder
import app.common.Holder
import app.debug.DebugFragmentStateAdapter
import app.disposable.ActionDisposable
import app.drag.DragHelper
import app.errors.StorageException
import app.event.TaskEvent
import androidx.fragment.app.DialogFragment as BaseDialogFragment
import androidx.fragment.app.Fragment as BaseFragment
import androidx.fragment.app.FragmentManager as FragmentStack
import app.lifecycle.DetachWatcher
import androidx.appcompat.view.menu.MenuBuilder as PanelMenu
import app.prefs.cache.PrefsCache
import app.prefs.core.FileTransaction
import app.prefs.editor.PendingCommit
import app.prefs.element.TransactionElement
import app.prefs.file.FileAdapter
import app.prefs.notify.ChangeNotification
import app.prefs.serialization.Deserializer
import app.prefs.value.PersistableValue
import app.queue.QueueHolder
import app.report.EventReporter
import app.retry.RetryableTask
import app.rpc.RpcHolder
import app.rx.ActivityDisposeHolder
import app.rx.CompletionHolder
import app.scroll.ScrollHolder
import app.scrollbar.AnimatorHolder
import app.sheet.BottomSheetHolder
import app.task.VpnTask
import app.thread.ThreadNames
import app.vpn.state.ErrorCode
import app.vpn.state.TaskState
import app.wakelock.WakeLockHolder
import ru.meldator.vipnetandroidclient.R

/**
 * Runs one deferred job on whatever thread executes it, choosing the job by the integer `kind` and
 * casting `target` to the type that job expects. Most branches make one call on their target,
 * while a few carry real logic: `runCommandTask` for VPN tasks, the Room refresh with
 * `checkUpdatedTable`, the two preference-file branches, and the queue drain. The scroll branch
 * reposts the same instance on each animation frame until it stops, and the queue branch hands it
 * back to an executor when a task throws. Instances hold no mutable state of their own, so one
 * instance can be queued more than once.
 */
class DispatchRunnable : Runnable {

  /**
   * Selects the branch in `run`; values that match no companion constant fall through to the RPC
   * timeout branch.
   */
  @JvmField
  val kind: Int

  /**
   * Cast by `run` to the type the current `kind` expects; a target of another type fails with
   * ClassCastException when run.
   */
  @JvmField
  val target: Any?

  constructor(kind: Int, target: Any?) {
    this.kind = kind
    this.target = target
  }

  /**
   * Builds a CRASH runnable with the alert builder as target, so running it throws
   * NullPointerException.
   */
  constructor(appComponent: AppComponent, alertBuilder: AlertBuilder) : this(
    CRASH,
    alertBuilder,
  )

  /**
   * Runs a VPN task's command and posts one TaskEvent for its outcome, then always returns the
   * task to TASK_READY in `finally`.
   */
  private fun runCommandTask() {
    val task = target as VpnTask
    ThreadNames.rename(task.type.name)
    // Nothing is posted and no state is reset if the task is not starting, because the return
    // comes before the try block.
    if (task.status != TaskState.TASK_STARTING) {
      task.logger.trace("thread status!=TASK_STARTING")
      return
    }
    try {
      try {
        // The status is checked again after `collect`, because another thread may change it while
        // collecting runs.
        val list = task.collect()
        if (task.status == TaskState.TASK_STARTING) {
          val result = task.execute(list)
          // a task that is already finishing posts no result
          if (task.status != TaskState.TASK_FINISHING) {
            VpnTask.post(TaskEvent(task.type, task.payload, task.result(result)))
          }
        } else {
          task.logger.error(
            "(taskStatus != Status.TASK_STARTING) {}",
            task.type
          )
          // A task that changed state during collection still gets an event, posting `result(0L)`
          // instead of an execution result.
          VpnTask.post(TaskEvent(task.type, task.payload, task.result(0L)))
        }
      } catch (e: InterruptedException) {
        // An interrupt during a finishing task is treated as expected and reports nothing;
        // otherwise INTERRUPTED_ERROR is posted.
        if (task.status != TaskState.TASK_FINISHING) {
          VpnTask.post(TaskEvent(task.type, ErrorCode.INTERRUPTED_ERROR))
        }
      } catch (e2: XmlDecodeException) {
        VpnTask.post(TaskEvent(task.type, e2.error))
      } catch (e: Exception) {
        val message = MessageFormatter.format(
          "Command {} error",
          task.commandName
        ).message
        task.logger.error(message, e)
        VpnTask.post(TaskEvent(task.type, ErrorCode.FATAL_ERROR))
      }
    } finally {
      task.logger.debug("{}  thread finally: {}", task.commandName, task.status.name)
      // The reset happens under `task.lock` and ends with `notifyReady`, so a waiter sees status,
      // payload and counter cleared together.
      synchronized(task.lock) {
        task.status = TaskState.TASK_READY
        task.payload = null
        task.counter = 0
        task.notifyReady()
      }
      task.logger.debug("{}  thread exit: {}", task.commandName, task.status.name)
    }
  }

  /**
   * Collects the ids of tables marked invalidated in Room's modification log and clears the marks.
   * It is called from ROOM_DAO inside a non-exclusive transaction, so the read and the cleanup
   * commit together.
   */
  fun checkUpdatedTable(): Set<Int> {
    val tracker = target as InvalidationTracker
    val invalidatedTableIds = buildSet {
      tracker.database.query(
        SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;")
      ).use { cursor ->
        while (cursor.moveToNext()) {
          add(cursor.getInt(0))
        }
      }
    }
    // The cleanup statement runs only when at least one id was found, which skips a write when
    // nothing changed.
    if (invalidatedTableIds.isNotEmpty()) {
      checkNotNull(tracker.cleanupStatement)
      val statement = requireNotNull(tracker.cleanupStatement)
      statement.executeUpdateDelete()
    }
    return invalidatedTableIds
  }

  override fun run() {
    when (kind) {
      PREF_CONSUMER -> {
        // Loads preference files into the cache under the transaction lock, but only when some
        // name from the transaction is missing from the cache.
        val loader = target as PrefsLoader
        val cache = loader.cache as PrefsCache
        val transaction = loader.transaction as FileTransaction
        (transaction.lock as Lock).lock()
        try {
          val names = transaction.readNames()
          // Example: cache keys {a, b} with names {a, c} fail containsAll, so every file in the
          // base directory is read again, not just c.
          if (!Collections.unmodifiableSet(cache.data.keys).containsAll(names)) {
            // `list()` returns null when the directory can't be read, and the EMPTY_NAMES fallback
            // then loads nothing.
            val files = (transaction.adapter as FileAdapter).baseDir.list() ?: FileAdapter.EMPTY_NAMES
            val elements = ArrayList<TransactionElement>(files.size)
            for (name in files) {
              elements.add(transaction.read(name))
            }
            for (element in elements) {
              val key = element.name
              val content = element.content
              val value = (loader.serializer as Deserializer).deserialize(key, content)
              cache.data.put(key, value)
              ((loader.keyHolder as Holder).value as MutableSet<Any?>).add(key)
            }
          }
        } finally {
          // Runs on every exit, including a failed read or deserialize, so the lock taken above is
          // always followed by a release.
          transaction.release()
        }
      }
      API_CONNECTION -> {
        (target as ApiConnection).handleConnected()
      }
      SIGN_OUT -> {
        val client = ((target as SignOutCallback).connection as ApiConnection).client
        client.disconnect(client.javaClass.name + " disconnecting because it was signed out.")
      }
      CRASH -> throw NullPointerException()
      DEBUG_FRAGMENT_STATE_ADAPTER -> {
        val debugFragmentStateAdapter = target as DebugFragmentStateAdapter
        // The flag is cleared before removing stale fragments, so that work runs with the adapter
        // marked uninitialized.
        debugFragmentStateAdapter.isInitialized = false
        debugFragmentStateAdapter.removeStaleFragments()
      }
      WAKE_LOCK_HOLDER -> {
        val wakeLockHolder = target as WakeLockHolder
        // The held-check, reset and release happen under one monitor, so no other acquire or
        // release can interleave with them.
        synchronized(wakeLockHolder.lock) {
          if (wakeLockHolder.isHeld()) {
            Log.e("WakeLock", "${wakeLockHolder.tag} ** IS FORCE-RELEASED ON TIMEOUT **")
            wakeLockHolder.reset()
            // If the lock is still held after reset, the acquire count is forced to 1 so that a
            // single `release` call lets it go.
            if (wakeLockHolder.isHeld()) {
              wakeLockHolder.acquireCount = 1
              wakeLockHolder.release()
            }
          }
        }
      }
      SCROLL_HOLDER -> {
        val scrollHolder = target as ScrollHolder
        if (scrollHolder.animating) {
          val scroller = scrollHolder.scroller
          // On the first frame after a start request, the start time and delta base are set to now
          // and any stop time is cleared.
          if (scrollHolder.startNow) {
            scrollHolder.startNow = false
            val startTime = AnimationUtils.currentAnimationTimeMillis()
            scroller.startTime = startTime
            scroller.stopTime = -1L
            scroller.deltaTime = startTime
            scroller.stopValue = 0.5f
          }
          // Since && binds tighter than ||, scrolling stops when the ramp-down after a set stop
          // time has passed, or whenever `check()` fails.
          if (scroller.stopTime > 0L &&
            AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration ||
            !scrollHolder.check()
          ) {
            scrollHolder.animating = false
          } else {
            val listener = scrollHolder.listener
            // While the controller flag is set, one ACTION_CANCEL is sent to the listener so any
            // touch gesture in progress ends before scrolling.
            if (scrollHolder.controller) {
              scrollHolder.controller = false
              val uptimeMillis = SystemClock.uptimeMillis()
              val cancellationEvent =
                MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0)
              listener.onTouchEvent(cancellationEvent)
              cancellationEvent.recycle()
            }
            // A zero deltaTime means the start block above never ran, so no elapsed time can be
            // measured.
            if (scroller.deltaTime == 0L) {
              throw RuntimeException(
                "Cannot compute scroll delta before calling start()"
              )
            }
            val currentTime = AnimationUtils.currentAnimationTimeMillis()
            val a = scroller.valueAt(currentTime)
            val elapsed = currentTime - scroller.deltaTime
            scroller.deltaTime = currentTime
            // The factor 4a(1−a) is 0 at a=0 and a=1 and peaks at 1 when a=0.5. Example: a=0.5, 16
            // ms elapsed and velocityY 2 give a delta of 16×1×2 = 32.
            val delta = (elapsed * (a * 4.0f + -4.0f * a * a) * scroller.velocityY).toInt()
            scrollHolder.position.scrollListBy(delta)
            // Reposting this same instance schedules the next frame; the loop ends only through
            // the stop branch above.
            listener.postOnAnimation(this)
          }
        }
      }
      DRAG_IDLE -> {
        (target as DragHelper).setDragState(0)
      }
      BOTTOM_SHEET_HOLDER -> {
        val holder = target as BottomSheetHolder
        // Cleared first so that the calls below can post a new settle runnable.
        holder.runnablePosted = false
        val behavior = holder.behavior as BottomSheetBehavior<*>
        val dragHelper = SettleAccess.dragHelper(behavior)
        // While the drag helper still reports settling, the settle continues; otherwise a sheet
        // left in STATE_SETTLING is set to its target state.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
          holder.continueSettlingToState(holder.targetState)
        } else if (behavior.state == BottomSheetBehavior.STATE_SETTLING) {
          SettleAccess.setStateInternal(behavior, holder.targetState)
        }
      }
      LIVE_DATA -> {
        val liveData = target as LiveData<Any?>
        // Takes the pending value from the LiveData and passes it to `set`.
        val pendingData = PendingPost.take(liveData)
        PendingPost.set(liveData, pendingData)
      }
      ROOM_DAO -> {
        val tracker = target as InvalidationTracker
        // The close lock is held for the whole refresh, so the database cannot close while tables
        // are checked.
        val lock = tracker.database.getCloseLock()
        lock.lock()
        val invalidatedTableIds: Set<Int> = try {
          // The compareAndSet clears the pending flag, so only one run handles each refresh
          // request; an open transaction on the database also skips the refresh.
          if (tracker.ensureInitialization() &&
            tracker.pendingRefresh.compareAndSet(true, false) &&
            !tracker.database.inTransaction()
          ) {
            val db = tracker.database.openHelper.writableDatabase
            db.beginTransactionNonExclusive()
            try {
              val set = checkUpdatedTable()
              db.setTransactionSuccessful()
              set
            } finally {
              db.endTransaction()
            }
          } else {
            // Returning here still runs the `finally` below, so the close lock is released.
            return
          }
        } catch (ex: IllegalStateException) {
          Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex)
          emptySet()
        } catch (e2: SQLiteException) {
          Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e2)
          emptySet()
        } finally {
          lock.unlock()
        }
        // Observers are notified after the close lock is released, while holding the observer
        // map's monitor so the map isn't changed during the loop.
        if (invalidatedTableIds.isNotEmpty()) {
          synchronized(tracker.observerMap) {
            for (entry in tracker.observerMap) {
              entry.value.notifyByTableInvalidStatus(invalidatedTableIds)
            }
          }
        }
      }
      ACTION_DISPOSABLE -> {
        (target as ActionDisposable).runAction()
      }
      // Nothing happens when the fragment has no dialog.
      DIALOG_DISMISS -> {
        val dialogFragment = target as BaseDialogFragment
        dialogFragment.dialog?.let { dialogFragment.onDismiss(it) }
      }
      ANIMATION_INFO -> {
        val fragment = target as BaseFragment
        fragment.startPostponedEnterTransition()
      }
      FRAGMENT_MANAGER -> {
        (target as FragmentStack).executePendingTransactions()
      }
      DETACH_HOLDER -> {
        val watcher = target as DetachWatcher
        val listener = watcher.owner.registry.listener
        val view = watcher.view
        listener.report(view, view.javaClass.name + " received View#onDetachedFromWindow() callback")
      }
      PANEL_HOST -> {
        val panel = target as PanelHost
        val windowCallback = panel.windowCallback
        val menu = panel.obtainMenu()
        val panelMenu = if (menu is PanelMenu) menu else null
        // Item-change dispatch is paused while the menu is rebuilt, so listeners don't see every
        // intermediate change.
        panelMenu?.stopDispatchingItemsChanged()
        try {
          menu.clear()
          // If creation or preparation returns false, the menu is cleared again so no partly built
          // items stay.
          if (!windowCallback.onCreatePanelMenu(0, menu) || !windowCallback.onPreparePanel(0, null, menu)) {
            menu.clear()
          }
        } finally {
          // Resumes dispatch even when a callback throws, so the menu isn't left silenced.
          panelMenu?.startDispatchingItemsChanged()
        }
      }
      RETRYABLE_TASK -> {
        (target as RetryableTask).handle.cancel()
      }
      FINGERPRINT_HOLDER -> {
        val fingerprintHolder = target as FingerprintHolder
        // With no context the help text can't be loaded, so the dialog state is left as it is.
        val context = fingerprintHolder.currentContext()
        if (context == null) {
          Log.w("FingerprintFragment", "Not resetting the dialog. Context is null.")
        } else {
          fingerprintHolder.dialogModel.setDialogState(1)
          fingerprintHolder.dialogModel.setHelpMessage(context.getString(R.string.fingerprint_dialog_touch_sensor))
        }
      }
      COMPLETION_HOLDER -> {
        val completionHolder = target as CompletionHolder
        // The disposable is disposed even if `onComplete` throws.
        try {
          completionHolder.observer.onComplete()
        } finally {
          completionHolder.disposable.dispose()
        }
      }
      ACTIVITY_DISPOSE_HOLDER -> {
        (target as ActivityDisposeHolder).disposable.dispose()
      }
      // Drains the queue holder task by task, ending the loop only when `pop` returns null under
      // the holder's monitor.
      QUEUE_HOLDER -> while (true) {
        val queueHolder = target as QueueHolder
        val task = synchronized(queueHolder) { queueHolder.pop() } ?: return
        val queue = task.queue
        // Timing is measured only when FINE logging is on; otherwise nanoTime stays −1 and is
        // never read.
        val loggable = QueueHolder.logger.isLoggable(Level.FINE)
        val nanoTime: Long
        if (loggable) {
          nanoTime = System.nanoTime()
          EventReporter.log(task, queue, "starting")
        } else {
          nanoTime = -1L
        }
        try {
          QueueHolder.runTask(queueHolder, task)
        } catch (th: Throwable) {
          try {
            (queueHolder.backend.executor as ThreadPoolExecutor).execute(this)
            throw th
          } finally {
            if (loggable) {
              EventReporter.log(
                task,
                queue,
                "failed a run in " + EventReporter.formatDuration(System.nanoTime() - nanoTime)
              )
            }
          }
        }
        if (loggable) {
          EventReporter.log(
            task,
            queue,
            "finished run in " + EventReporter.formatDuration(System.nanoTime() - nanoTime)
          )
        }
      }
      VPN_TASK -> runCommandTask()
      ANIMATOR_HOLDER -> {
        val animatorHolder = target as AnimatorHolder
        val state = animatorHolder.animationState
        val animator = animatorHolder.animator
        // State 1 cancels the running animator and continues, state 2 continues directly, and any
        // other state leaves the animator untouched.
        if (state == 1) {
          animator.cancel()
        } else if (state != 2) {
          return
        }
        // Animates from the current value down to 0 over 500 ms, marking the state as 3 first.
        animatorHolder.animationState = 3
        animator.setFloatValues(animator.animatedValue as Float, 0.0f)
        animator.setDuration(500L)
        animator.start()
      }
      STAGGERED_GRID -> {
        GapCheck.checkForGaps(target as StaggeredGridLayoutManager)
      }
      PREFS_COMMIT -> {
        // Applies a pending commit to the preference files and only then posts change
        // notifications. Removals come before updates, so a key both removed and updated ends up
        // written.
        val commit = target as PendingCommit
        val elements = LinkedList<TransactionElement>()
        val removals = LinkedList<TransactionElement>()
        for (name in commit.removals) {
          removals.add(TransactionElement(3, name, TransactionElement.EMPTY_CONTENT))
        }
        elements.addAll(removals)
        val updates = commit.updates
        val updatedKeys = updates.keys
        val changes = LinkedList<TransactionElement>()
        for (name in updatedKeys) {
          val bytes = (updates[name] as PersistableValue).serialize()
          changes.add(TransactionElement(2, name, bytes))
        }
        elements.addAll(changes)
        val transaction = commit.transaction
        // action 2 writes the value to its file, action 3 deletes the file
        for (element in elements) {
          val action = element.action
          val adapter = transaction.adapter as FileAdapter
          val baseDir = adapter.baseDir
          val name = element.name
          if (action == 2) {
            val content = element.content
            // An empty value is refused before any file is touched, so the previous file stays in
            // place.
            if (content.isEmpty()) {
              throw StorageException(name + " key's value is zero bytes for saving", 14)
            }
            val file = File(baseDir, name)
            val backupFile = File(adapter.backupDir, "$name.bak")
            // The existing file is moved to a backup first, and any older backup is deleted so the
            // rename can succeed.
            if (file.exists()) {
              if (backupFile.exists()) {
                backupFile.delete()
              }
              file.renameTo(backupFile)
            }
            var channel: FileChannel? = null
            var randomAccessFile: RandomAccessFile? = null
            try {
              randomAccessFile = RandomAccessFile(file, "rw")
              randomAccessFile.setLength(0L)
              channel = randomAccessFile.channel
              val buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0L, content.size.toLong())
              buffer.put(content)
              channel.write(buffer)
              buffer.force()
            } catch (ex: Exception) {
              // Any write failure becomes StorageException and skips the backup deletion below, so
              // the backup survives a failed write.
              throw StorageException(14, ex)
            } finally {
              try {
                randomAccessFile?.close()
                channel?.close()
              } catch (ignored: Exception) {
              }
            }
            // The backup is removed only after the new content has been written without an
            // exception.
            if (backupFile.exists()) {
              backupFile.delete()
            }
          }
          try {
            if (action == 3) {
              val file = File(baseDir, name)
              // Removing a key whose file doesn't exist is skipped without error.
              if (!file.exists()) {
                continue
              }
              file.delete()
            }
          } catch (ex: Exception) {
            throw StorageException(14, ex)
          }
        }
        // Notifications are posted only after every file operation succeeded; a StorageException
        // above ends the branch before any are sent.
        for (element in elements) {
          val name = element.name
          val dispatcher = commit.dispatcher
          val action = element.action
          if (action == 3) {
            (dispatcher.handler as Handler).post(ChangeNotification(dispatcher, name))
          }
          if (action == 2) {
            (dispatcher.handler as Handler).post(ChangeNotification(dispatcher, name))
          }
        }
      }
      TEXT_INPUT_LAYOUT -> {
        // `requireViewById` throws if the layout has no end icon view, so this branch only works
        // when an end icon is configured.
        val endIconView = (target as TextInputLayout).requireViewById<android.view.View>(com.google.android.material.R.id.text_input_end_icon)
        endIconView.performClick()
        // Jumping the drawables skips the state-change animation the click would otherwise show.
        endIconView.jumpDrawablesToCurrentState()
      }
      else -> {
        // The fallback for any unmatched kind treats the target as an RPC holder and fails it with
        // a timeout.
        val timeout = IOException("TIMEOUT")
        if ((target as RpcHolder).trySetError(timeout)) {
          Log.w("Rpc", "No response")
        }
      }
    }
  }

  /**
   * Kinds run from 0 to 26 and are private, so other code builds instances with these raw integers
   * through the primary constructor.
   */
  companion object {
    private const val PREF_CONSUMER = 0
    private const val API_CONNECTION = 1
    private const val SIGN_OUT = 2
    private const val CRASH = 3
    private const val DEBUG_FRAGMENT_STATE_ADAPTER = 4
    private const val WAKE_LOCK_HOLDER = 5
    private const val SCROLL_HOLDER = 6
    private const val DRAG_IDLE = 7
    private const val BOTTOM_SHEET_HOLDER = 8
    private const val LIVE_DATA = 9
    private const val ROOM_DAO = 10
    private const val ACTION_DISPOSABLE = 11
    private const val DIALOG_DISMISS = 12
    private const val ANIMATION_INFO = 13
    private const val FRAGMENT_MANAGER = 14
    private const val DETACH_HOLDER = 15
    private const val PANEL_HOST = 16
    private const val RETRYABLE_TASK = 17
    private const val FINGERPRINT_HOLDER = 18
    private const val COMPLETION_HOLDER = 19
    private const val ACTIVITY_DISPOSE_HOLDER = 20
    private const val QUEUE_HOLDER = 21
    private const val VPN_TASK = 22
    private const val ANIMATOR_HOLDER = 23
    private const val STAGGERED_GRID = 24
    private const val PREFS_COMMIT = 25
    private const val TEXT_INPUT_LAYOUT = 26
  }
}

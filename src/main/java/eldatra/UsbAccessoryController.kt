/*
 * Serves request-and-answer commands over a USB accessory link and keeps an HTML log of the
 * session. openAccessory() opens the accessory through UsbManager, wraps its file descriptor in
 * input and output streams and starts one I/O thread that executes run(); that loop reads one
 * command at a time, parses and executes it through the shared PoliciesCommandHandler and writes
 * back a JSON answer. ioThread doubles as the open flag, so a second open is refused until the
 * loop ends and clears it. appendLog() is used by the I/O thread, the policies callback and the
 * close path, and updates logText under the instance lock before pushing the whole text to
 * logFlow.
 */
package eldatra

import android.content.Context
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbManager
import android.os.ParcelFileDescriptor
import android.text.Html

import androidx.lifecycle.C_2
import androidx.lifecycle.V_2

import app.lock.CallbackAdapter
import app.mapping.AnswerCode as AwpMappingErrors
import app.mapping.PoliciesCommandHandler
import app.startup2.AppBootstrap
import app.version.library.AppHolder
import P3.c_2

import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.util.UUID

import org.slf4j.LoggerFactory

import ru.meldator.vipnetandroidclient.awp.AwpAnswer
import ru.meldator.vipnetandroidclient.awp.AwpCommand

class UsbAccessoryController : V_2(), Runnable, PoliciesEventLog {

  var accessoryDescriptor: ParcelFileDescriptor? = null
  val usbManager: UsbManager = AppHolder.getSharedStore().preferences.appContext().getSystemService(Context.USB_SERVICE) as UsbManager
  var inputStream: FileInputStream? = null
  var outputStream: FileOutputStream? = null
  /**
   * Set from openAccessory until run() finishes; while non-null, further opens are refused.
   */
  var ioThread: Thread? = null

  val pendingLog = C_2<Any?>()

  var logText = ""
  val logFlow = c_2.d("")

  init {
    val events = AppBootstrap.RETRY_POLICY.getInstance().transport.events
    events.subscribe(CallbackAdapter(5, LambdaDispatcher(0, this)))
  }

  override fun onPoliciesEvent(event: Any?) {
    appendLog("<i>policies: $event</i>")
  }

  public override fun d() {
    LOG.debug("$this onCleared")
    closeAccessory()
  }

  fun closeAccessory() {
    appendLog("&lt;close accessory&gt;")
    // Close failures are ignored and the field is nulled in finally, so a second call finds null
    // and only appends the close line.
    try {
      val descriptor = accessoryDescriptor
      if (descriptor != null) {
        descriptor.close()
      }
    } catch (e: IOException) {

    } finally {
      accessoryDescriptor = null
    }
  }

  fun appendLog(text: String) {
    // Markup is stripped only for the debug log; the kept text stays raw HTML, so entities such as
    // &lt; remain escaped.
    val clean = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString()
    if (!clean.isBlank()) {
      LOG.debug("$this LOG: $clean")
    }
    synchronized(this) {
      // Appending under the lock keeps concurrent callers from losing each other's fragments;
      // adding a then b to an empty log yields <br/>a<br/>b, and logFlow receives that whole text
      // each time.
      logText = logText + "<br/>" + text
      logFlow.accept(logText)
    }
  }

  fun openAccessory(accessory: UsbAccessory?) {
    LOG.debug("Open accessory {}", accessory)

    if (ioThread != null) {
      LOG.warn("Accessory already opened!")
      return
    }

    // openAccessory returns null on failure, in which case no streams or thread are created.
    val descriptor = usbManager.openAccessory(accessory)
    if (descriptor != null) {
      val fileDescriptor = descriptor.fileDescriptor
      // Both streams share the one descriptor and must exist before the thread starts, since run()
      // reads inputStream at once.
      inputStream = FileInputStream(fileDescriptor)
      outputStream = FileOutputStream(fileDescriptor)
      val lThread = Thread(null, this, "AccessoryController")
      ioThread = lThread
      accessoryDescriptor = descriptor
      lThread.start()
      appendLog("&lt;accessory opened&gt;")
    } else {
      LOG.error("accessory open fail")
    }
  }

  override fun run() {

    // Commands are buffered up to 3 MiB (3145728 bytes) and read in 16 KiB chunks.
    val MAX_COMMAND_SIZE = 3 * 1_024 * 1_024

    val inbuf = ByteArray(MAX_COMMAND_SIZE)
    val READBUFSIZE = 16 * 1024
    val readbuf = ByteArray(READBUFSIZE)
    var ret = 0

    // The command handler is created once and cached in its static field; each session stamps it
    // with a fresh random UUID, which also heads the log.
    val awpMappingErrors = PoliciesCommandHandler.instance ?: PoliciesCommandHandler().also { PoliciesCommandHandler.instance = it }
    val uuid = UUID.randomUUID().apply { awpMappingErrors.sessionId = this }
    appendLog("&lt;<b>$uuid</b>&gt;")

    while (ret >= 0 && inputStream != null) {
      try {
        appendLog("<br/><i>Waiting for command ...</i>")
        var off = 0
        var recovery = false

        // A command ends at the first read shorter than the chunk size: a 20000-byte command
        // arrives as 16384 and then 3616 bytes, ending with off 20000; if a chunk does not fit in
        // inbuf, recovery is set and off restarts at 0, so reading goes on until the command ends.
        while (ret >= 0) {
          ret = inputStream!!.read(readbuf)
          try {
            readbuf.copyInto(inbuf, off, 0, ret)
          } catch (e: ArrayIndexOutOfBoundsException) {
            // command does not fit, keep reading until it ends
            recovery = true
            off = 0
          }
          off += ret
          if (ret < READBUFSIZE) {
            break
          }
        }

        if (off > 0) {
          var resp: AwpAnswer?
          if (!recovery) {

            val sms = inbuf.decodeToString(0, off)
            // parseCommand returns a pair; a non-null answer in second means the text was rejected
            // and that answer is sent back, otherwise the command is executed, and a rejected
            // command is logged by at most its first 256 characters.
            val parseResult = awpMappingErrors.parseCommand(sms)
            val cmd = parseResult.first as AwpCommand?
            resp = parseResult.second as AwpAnswer?

            if (resp != null) {
              // reject invalid command
              appendLog("Got illegal command, size=$off: ${sms.subSequence(0, sms.length.coerceAtMost(256))}")
            } else {
              appendLog("Got command <b>${cmd!!.command} ...</b>")
              resp = awpMappingErrors.execute(cmd)
            }
          } else {
            // An oversized command is never parsed; it is answered with ERROR_TOO_BIG.
            resp = AwpMappingErrors.ERROR_TOO_BIG.toAnswer()
          }
          appendLog("<b>${resp.message}</b>")
          // The answer is sent as UTF-8 JSON and flushed so the host receives it before the next
          // read.
          val respB = resp.toJson().toByteArray(Charsets.UTF_8)
          outputStream!!.write(respB)
          outputStream!!.flush()
        }
      } catch (e: InterruptedIOException) {
        // InterruptedIOException is caught before IOException, its superclass, so an interrupted
        // read is only logged and the loop waits for the next command, while any other I/O error
        // ends the loop.
        LOG.error("ex", e)
      } catch (e: IOException) {
        LOG.debug("io ex", e)
        break
      }
    }
    // The descriptor is closed before ioThread is cleared, so by the time openAccessory accepts a
    // new session the old one is already shut.
    closeAccessory()
    ioThread = null
    appendLog("finished")
  }

  companion object {
    @JvmField
    val LOG = LoggerFactory.getLogger(UsbAccessoryController::class.java)
  }
}

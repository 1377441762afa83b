package security

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import h0.q_2

/**
 * Progress dialog: a spinner with the text msgId (none when -1). When cancelable, cancelling it
 * (back or a touch outside) runs dismissAction.
 */
class ProgressDialogFragment(
    private val msgId: Int = -1,
    private val cancelableDialog: Boolean = false,
    private val dismissAction: () -> Unit = {}
) : q_2() {

    override fun g0(savedInstanceState: Bundle?): Dialog {
        isCancelable = cancelableDialog
        val context = requireContext()
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context)
        content.orientation = LinearLayout.HORIZONTAL
        content.gravity = Gravity.CENTER_VERTICAL
        content.setPadding(padding, padding, padding, padding)
        content.addView(ProgressBar(context))
        if (msgId != -1) {
            val text = TextView(context)
            text.setPadding(padding, 0, 0, 0)
            text.setText(msgId)
            content.addView(text)
        }
        return AlertDialog.Builder(context).setView(content).create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissAction()
    }
}

/*
 * Builds a dialog that back presses and outside touches cannot dismiss. onCreateDialog inflates
 * SettingsBinding and sets its primary view as the content of an AlertBuilder with the password
 * title and OK and Cancel buttons. It then hooks a PasswordTextWatcher onto the secondary EditText
 * and a DialogShowListener onto the created dialog.
 */
package app.policies

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import ru.meldator.vipnetandroidclient.R
import app.base.DialogParams
import dagger.internal.Preconditions as Checks
import app.fragment.BaseDialogFragment
import app.settings.binding.SettingsBinding
import app.version.library.AppHolder
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import util.key.AlertBuilder

class InputDialogFragment : BaseDialogFragment() {

    /**
     * Set only in onCreateDialog; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsBinding
    var text: CharSequence = ""
    var mode = 0

    val viewModel: UpdateViewModel by viewModels()
    val settings = AppHolder.getSharedStore().preferences.settings()
    /**
     * Runs when the fragment object is constructed, so AppHolder's store must exist by then; a
     * null from preferences() makes the Dagger check throw NullPointerException.
     */
    val preferences = AppHolder.getSharedStore().preferences.preferences().also { Checks.checkNotNullFromComponent(it) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        viewModel.busy.j(true)
        val context = requireContext()

        this.binding = SettingsBinding.inflate(LayoutInflater.from(context))

        val builder = AlertBuilder(context)
        (builder.params as DialogParams).view = binding.primary as LinearLayout
        builder.setTitle(R.string.dialog_password_title)
        builder.setPositiveButton(R.string.button_ok, null)
        builder.setNegativeButton(R.string.button_cancel, null)

        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        val dialog = builder.create()

        (binding.secondary as EditText).addTextChangedListener(PasswordTextWatcher(this, context, dialog, 0))

        // The value 0 matches the one given to the watcher; NumberInputDialogFragment passes 1 to
        // both.
        dialog.setOnShowListener(DialogShowListener(dialog, this, 0))
        return dialog
    }

    companion object {
        val LOGGER: Logger = LoggerFactory.getLogger(InputDialogFragment::class.java)
    }
}

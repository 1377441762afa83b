/*
 * Drives a password change screen through steps held in the shared currentStep: checking the
 * current password if required, entering a new one, then repeating it. checkPassword reads the
 * input and branches on the step. applyStep redraws the hint, error and button, and stores only
 * the three input steps. resetState goes one step back or closes the activity. The new password
 * goes straight to ksm.core while the ksm update state is ProcessUpdating; otherwise it is
 * confirmed first and sent through core.changePassword on an IO coroutine, with the result shown
 * on the main thread. An authorization-policy lockout disables input after any step change.
 */
package ui.changepassword

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.slf4j.LoggerFactory

import p3.j_2

import app.proto.UpdateState
import app.proto.Session

import auth.ui.FragmentBackHandler

import app.core.AppInitializer

import databinding.DialogLoadingProfileBinding

import app.rx.RxErrorConsumer

import caltalio.service.KsmAction

import ru.meldator.caltalio.nvs.MonitoringEventType
import ru.meldator.caltalio.nvs.MonitoringJournal
import ru.meldator.vipnetandroidclient.R
import ru.meldator.vipnetandroidclient.main.Utils
import ru.meldator.vipnetandroidclient.ui.password.BasePasswordFragment

/**
 * Фрагмент для изменения пароля с поддержкой пошагового ввода.
 * Расширяет BasePasswordFragment, используя его общую логику ввода пароля.
 */
class ChangePasswordFragment(val requiresCurrentPassword: Boolean = true) : BasePasswordFragment() {
    /**
     * These values live in the companion object, so they are shared by every instance and outlive
     * the view. A step stored by one instance is resumed by the next one, so a fragment restored
     * after rotation goes on at the same step; ChangePasswordActivity clears them on a fresh open.
     */
    companion object {
        @JvmField var currentStep: PasswordStep? = null
        @JvmField var enteredPassword : String? = null
        val LOG = LoggerFactory.getLogger(ChangePasswordFragment::class.java)
    }

    /**
     * Kept so onDestroyView can cancel the change coroutine, which would otherwise touch binding
     * and the activity after the view is gone.
     */
    private var changeJob: Job? = null

    override fun onDestroyView() {
        changeJob?.cancel()
        changeJob = null
        super.onDestroyView()
    }
    /**
     * Set only after the current password is verified. Unlike currentStep it lives on the
     * instance, so it is null when starting at the new-password step or after the fragment is
     * recreated.
     */
    var firstPassword: String? = null
    var progressDialog: ProgressDialogFragment? = null

    override fun setupListeners() {
        super.setupListeners()

        binding.toolbar.setTitle(R.string.string_change_password)
        binding.continueButton.setText(R.string.string_button_continue)
        // A step stored in the companion by an earlier instance is resumed;
        // requiresCurrentPassword picks the first step only when none is stored.
        currentStep = currentStep ?: (if (requiresCurrentPassword) {PasswordStep.EntryCurrentPassword} else {
            PasswordStep.EntryNewPassword}
            )
        currentStep?.let {applyStep(it)}
        binding.toolbar.setNavigationOnClickListener {requireActivity().finish()}
        // The back callback is registered with viewLifecycleOwner, so each view's callback is
        // removed when that view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            FragmentBackHandler(1, this))
    }

    override fun checkPassword() {
        val passwordText = binding.passwordInput.text.toString()
        when (currentStep) {
            PasswordStep.EntryCurrentPassword -> {
                // A wrong entry writes an audit line with the remaining attempts and shows the
                // WrongPassword error without leaving the current step.
                if (!controller.checkPassword(passwordText)) {
                   val attemptsRemaining = authorizationPolicy.authPolicyPrefs.remainingAttempts
                    core.logAudit("Incorrect password entered, attempts remain: $attemptsRemaining")
                    applyStep(PasswordStep.WrongPassword)
                } else {
                    firstPassword = passwordText
                    applyStep(PasswordStep.EntryNewPassword)
                }
            }
            PasswordStep.EntryNewPassword -> {
                // Input outside minPasswordLength..maxPasswordLength is ignored, with no step
                // change and no error; applyStep sets the minimum to 8 for this step.
                if (minPasswordLength <= binding.passwordInput.text.length && binding.passwordInput.text.length <= maxPasswordLength) {
                    enteredPassword = passwordText
                    // The new password may not equal the verified one. When no current password
                    // was asked for, firstPassword is null and this never matches.
                    if (firstPassword == enteredPassword) applyStep(
                        PasswordStep.SamePassword
                    )
                    else {
                        // Only while the update state is ProcessUpdating is the change sent at
                        // once, with old and new credentials and no repeat step; otherwise the
                        // user must confirm the new password.
                        if (core.ksm.updateState == UpdateState.ProcessUpdating) {
                            val ksm = core.ksm
                            val oldPasswordBytes = Utils.getUTF8bytes(firstPassword)
                            val newPasswordBytes = Utils.getUTF8bytes(enteredPassword)
                            // Each credential field is assigned, then its bit is OR-ed into
                            // request.bits (1 for name, 2 for token) and M() is called. The
                            // activity closes right after vpnCorePbCall returns, and its result is
                            // not checked.
                            val request = Session.DEFAULT_INSTANCE.c()
                            val vpnCore = ksm.core
                            val oldCredentials = vpnCore.prepareCredentials(oldPasswordBytes)
                            request.name = j_2.d(0, oldCredentials.size, oldCredentials)
                            request.bits = request.bits or 1
                            request.M()
                            val newCredentials = vpnCore.prepareCredentials(newPasswordBytes)
                            request.token = j_2.d(0, newCredentials.size, newCredentials)
                            request.bits = request.bits or 2
                            request.M()
                            vpnCore.vpnCorePbCall(2, 5, request.a().w())
                            requireActivity().finish()
                        } else {
                            applyStep(PasswordStep.RetryNewPassword)
                        }
                    }
                }
            }
            // Шаг подтверждения нового пароля
            PasswordStep.RetryNewPassword -> {
                    if (minPasswordLength <= binding.passwordInput.text.length && binding.passwordInput.text.length <= maxPasswordLength) {
                        if (enteredPassword == passwordText) {
                            // The job runs on a new MainScope with Dispatchers.IO, keeping
                            // changePassword off the main thread; every view or activity access
                            // switches back to Dispatchers.Main.
                            changeJob = MainScope().launch(Dispatchers.IO) {
                                try {
                                    val isSuccess =
                                        core.changePassword(Utils.getUTF8bytes(passwordText))
                                    withContext(Dispatchers.Main) {
                                        if (isSuccess) {
                                            // RESULT_OK is set before finish, so the launching
                                            // activity can tell a completed change from a plain
                                            // close.
                                            requireActivity().setResult(Activity.RESULT_OK)
                                            setProgressVisible(false)
                                            requireActivity().finish()
                                        } else {
                                            // При неудаче применяем шаг RetryNewPassword
                                            applyStep(PasswordStep.RetryNewPassword)
                                            setProgressVisible(false)
                                        }
                                    }
                                } catch (e: Exception) {
                                    // On an exception the message is shown and continue is
                                    // disabled, and the step stays RetryNewPassword.
                                    withContext(Dispatchers.Main) {
                                        setErrorIsObsolete(false)
                                        setError("Error: ${e.message}")
                                        binding.continueButton.isEnabled = false
                                        setProgressVisible(false)
                                    }

                                    LOG.error("changing password error", e)
                                }
                            }
                        } else {
                            // A mismatch keeps the step and the typed text and only shows an
                            // error; enteredPassword still holds the first entry.
                            applyStep(PasswordStep.NotEqualsPassword)
                        }
                    }
            }
            else -> { requireActivity().finish()}
        }
    }

    /**
     * Works as one step back. Both entry steps close the screen, and defer the ksm change to the
     * next start when isDmsDeferred is set. The repeat step returns to entering a new password.
     */
    fun resetState() {
        enteredPassword = ""
        when (currentStep) {
            PasswordStep.EntryNewPassword, PasswordStep.EntryCurrentPassword -> {
                if (core.ksm.isDmsDeferred) {
                    core.ksm.deferChange(KsmAction.NEXT_START)
                }
                requireActivity().finish()
            }
            PasswordStep.RetryNewPassword -> applyStep(PasswordStep.EntryNewPassword)
            else -> requireActivity().finish() // Выход из фрагмента, если currentStep отсутствует
        }
    }

     fun clearInputs() {
        binding.passwordInput.setText("")
        setErrorIsObsolete(false)
        setError(null)
        topHint.text = "";
    }

    /**
     * Hiding dismisses the dialog only if it has been created, and always drops the reference, so
     * the next show builds a new fragment.
     */
    fun setProgressVisible(show: Boolean) {
        if (show) {
            if (progressDialog == null) {
                progressDialog = ProgressDialogFragment()
                progressDialog!!.show(
                    requireActivity().supportFragmentManager,
                    "progress_change_psw_dialog_fragment"
                )
            }
        } else {
            if (progressDialog != null) progressDialog!!.dialog?.dismiss()
            progressDialog = null
        }
    }

    /**
     * Continue is re-enabled first and each error step disables it again. Only the three entry
     * steps clear input, set the hint, store currentStep and set the minimum length (1 for
     * current, 8 for new). Error steps keep the step, so the next submit repeats the same check.
     */
    fun applyStep(step: PasswordStep) {
        binding.passwordInput.requestFocus()
        binding.continueButton.isEnabled = true
        when (step) {
            PasswordStep.EntryCurrentPassword -> {
                clearInputs()
                topHint.text = String.format(getString(R.string.format_enter_current_config_password), AppInitializer.getProfileManager().profile.pointName)
                currentStep = step
                minPasswordLength = 1
            }
            PasswordStep.EntryNewPassword -> {
                clearInputs()
                topHint.text = getString(R.string.string_enter_new_password)
                currentStep = step
                minPasswordLength = 8
            }
            PasswordStep.RetryNewPassword -> {
                clearInputs()
                topHint.text = getString(R.string.string_repeat_new_password)
                currentStep = step
                minPasswordLength = 8
            }
            PasswordStep.WrongPassword -> {
                setErrorIsObsolete(false)
                setError(getString(R.string.string_incorrect_password))
                binding.continueButton.isEnabled = false
            }
            PasswordStep.SamePassword -> {
                setErrorIsObsolete(false)
                setError(getString(R.string.string_password_cannot_matches))
                binding.continueButton.isEnabled = false
            }
            PasswordStep.NotEqualsPassword -> {
                setErrorIsObsolete(false)
                setError(getString(R.string.string_new_and_repeated_password_no_matches))
                binding.continueButton.isEnabled = false
            }
        }

        // This is checked after every step. During lockout, continue is hidden, input is disabled
        // and the timeout error is refreshed on each countdown tick; timerIsFinished runs on
        // completion.
        if (authorizationPolicy.authPolicyPrefs.isLockedOut()) {
            MonitoringJournal.addEvent(MonitoringEventType.USER_PSW_CHANGE_BLOCKED)
            binding.continueButton.visibility = View.GONE
            fragmentListener.clearPassword()
            binding.passwordInput.isEnabled = false
            updateTimeoutError()
            timeoutDisposable = authorizationPolicy.authPolicyPrefs.countdownObservable
                .observeOn(e4.b.a())
                .subscribe({ updateTimeoutError() },
                    RxErrorConsumer(27),
                    { timerIsFinished() })
        } else {
            binding.continueButton.visibility = View.VISIBLE
            fragmentListener.clearPassword()
            binding.passwordInput.isEnabled = true
            // Outside lockout, the error is cleared when the errorIsObsolete delegate reads true
            // or the saved error equals the timeout text (case-sensitive).
            if (errorIsObsolete.getValue(delegatedProperties[2]) as Boolean || (getSavedError() != null && getSavedError().equals(timeoutError.getValue(delegatedProperties[1]) as String?, false))) {
                setError(null)
            }
        }
    }
    /**
     * A loading dialog that back or an outside touch cannot cancel. Its window background is
     * transparent and its message text is hidden, so only the loading layout shows.
     */
    class ProgressDialogFragment : DialogFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
            val binding = DialogLoadingProfileBinding.inflate(requireContext(), container)
            binding.messageText.visibility = View.GONE
            return binding.rootLayout
        }

        override fun onCreateDialog(bundle: Bundle?): Dialog {
            isCancelable = false
            val dialog = super.onCreateDialog(bundle)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            return dialog
        }
    }
}

/*
 * Drives a password screen whose entry field and confirm button live in a child
 * BasePasswordFragment, while this fragment owns a second submit button and a countdown text. A
 * fragment-scoped PasswordViewModel keeps the countdown timer and the current PasswordState across
 * view recreation. onViewCreated starts or unpauses the Rx interval timer, and
 * subscribeCountdownUpdates routes its events back into updateView. onPause marks the timer paused
 * and drops only the UI subscription, and onResume re-subscribes, so the interval on the timer is
 * not restarted. Text changes arrive through showMessage, which picks the state that updateView
 * renders into both buttons, the hint, the error and the wait text.
 */
package ru.meldator.vipnetandroidclient.ui.roc.v2.password

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import text.DeviceUtils.findNavController
import androidx.viewbinding.ViewBindings

import app.roc.auth.LoginPage
import app.roc.auth.RocViewModel

import io.reactivex.rxjava3.core.Observable as l

import com.google.android.material.button.MaterialButton
import com.google.firebase.messaging.q_2

import app.debug.ActionClickListener2 as ActionClickListener

import io.reactivex.disposables.Disposable as c_2

import h0.K_2

import org.slf4j.LoggerFactory

import password.PasswordView

import app.roc.passwordflow.CountdownTickHandler
import app.roc.passwordflow.CountdownTimer
import app.roc.passwordflow.PasswordCountdownCallback
import app.roc.passwordflow.PasswordResultCallback
import app.roc.passwordflow.PasswordState
import app.roc.passwordflow.PasswordViewModel
import app.roc.passwordflow.RemainingSecondsMapper

import ru.meldator.vipnetandroidclient.R
import ru.meldator.vipnetandroidclient.main.Utils
import ru.meldator.vipnetandroidclient.ui.password.BasePasswordFragment
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar

import insets.InsetsUtils

import eldatra.TaskDispatcher

import java.util.concurrent.TimeUnit

class PasswordFragment : Fragment(), PasswordView {

    @JvmField
    val logger = LoggerFactory.getLogger(PasswordFragment::class.java)

    /**
     * Set in onCreateView and read from onViewCreated on; it holds the separator, countdown text,
     * container and submit button found there, so any use before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: q_2

    /**
     * Activity-scoped, so it is shared with other screens of the host activity; it supplies
     * statusText for the hint and receives showPage on back.
     */
    val passwordViewModel: RocViewModel by activityViewModels()
    /**
     * Fragment-scoped and kept across configuration changes, so the countdown timer and the last
     * PasswordState outlive this fragment's view.
     */
    val countdownViewModel: PasswordViewModel by viewModels()

    /**
     * Looked up in onViewCreated; updateView, setSubmitEnabled and showLoading read its confirm
     * button or hint, so they must not run before then.
     */
    private lateinit var basePasswordFragment: BasePasswordFragment
    /**
     * Non-null only while UI updates are subscribed; onResume treats null as the sign that onPause
     * dropped it.
     */
    private var countdownSubscription: c_2? = null
    /**
     * Last text passed to showMessage; clearPassword uses it to choose between PASSWORD_NOT_EMPTY
     * and the stored state.
     */
    private var password: String = ""

    /**
     * Registered as field initializers because AndroidX only allows registerForActivityResult
     * before the fragment is created.
     */
    @JvmField
    val dstErrorsLauncher =
        registerForActivityResult(K_2(3), PasswordResultCallback(this, 0))

    val keyResultLauncher =
        registerForActivityResult(K_2(3), PasswordResultCallback(this, 1))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_password, container, false)
        // The id variable is updated before each lookup, so the exception below names the first
        // view missing from the layout.
        var id = R.id.separator
        val separator = ViewBindings.findChildViewById<View>(view, id)
        if (separator != null) {
            id = R.id.countdown_text
            val countdownText = ViewBindings.findChildViewById<TextView>(view, id)
            if (countdownText != null) {
                id = R.id.container
                val containerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                if (containerLayout != null) {
                    id = R.id.submit_button
                    val submitButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                    if (submitButton != null) {
                        val root = view as ConstraintLayout
                        val viewBinding = q_2()
                        viewBinding.a = separator
                        viewBinding.b_2 = countdownText
                        viewBinding.c = containerLayout
                        viewBinding.d = submitButton
                        this.binding = viewBinding
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Marks the countdown paused instead of disposing its timer, so onViewCreated or onResume
     * resumes it rather than restarting it. Only the UI update subscription is disposed here.
     */
    override fun onPause() {
        countdownViewModel.countdown.paused = true
        CountdownTimer.logger.trace("Countdown timer pause")
        InsetsUtils.dispose(countdownSubscription)
        countdownSubscription = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // After a pause without view recreation, restore the UI updates and unpause the countdown.
        if (countdownSubscription == null) {
            subscribeCountdownUpdates()
            val timer = countdownViewModel.countdown
            if (timer.paused) {
                timer.paused = false
                CountdownTimer.logger.trace("Countdown timer unpause")
            }
        }
    }

    private fun subscribeCountdownUpdates() {
        // Renders the stored state first, so the screen is correct before any countdown event
        // arrives.
        updateView(countdownViewModel.state)

        // share lets several subscribers use a single upstream subscription.
        val updates = countdownViewModel.countdownEvents.share()
        val onSubscribe: (Any?) -> Unit = PasswordCountdownCallback(this, 0)
        val subscribedUpdates = updates.doOnSubscribe(onSubscribe)
        val onUpdate: (Any?) -> Unit = PasswordCountdownCallback(this, 1)
        // Kept so onPause can dispose it; the onSubscribe callback runs when this subscribe call
        // connects.
        countdownSubscription = subscribedUpdates.subscribe(onUpdate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        InsetsUtils.applyInsets(binding.c as ConstraintLayout, true, true, false, true, 4)
        InsetsUtils.applyInsets(binding.a as View, true, true, false, false, 12)

        // Bound to viewLifecycleOwner, so the callback is removed when this view is destroyed and
        // added again with the next view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })
        (binding.d as MaterialButton).setOnClickListener(ActionClickListener(22, this))
        val basePasswordFragmentObj = childFragmentManager.findFragmentById(R.id.password)
        // Throws if the R.id.password child is missing or is not a BasePasswordFragment.
        basePasswordFragment = basePasswordFragmentObj as BasePasswordFragment
        (basePasswordFragment.getBinding().toolbar as InsetsToolBar).setTitle(R.string.password_screen_title)
        // Must follow the basePasswordFragment assignment, because its first step calls
        // updateView, which reads that fragment.
        subscribeCountdownUpdates()

        val manager = requireContext().getSystemService("input_method") as InputMethodManager

        // Resume a paused countdown or start a new one
        val timer = countdownViewModel.countdown
        // A paused timer means the view was recreated after onPause, so the running interval is
        // kept and only unpaused.
        if (timer.paused) {
            timer.paused = false
            CountdownTimer.logger.trace("Countdown timer unpause")
        } else {
            val subscription = timer.subscription
            val timerLogger = CountdownTimer.logger
            // A live subscription is reused, so a second interval never runs alongside it.
            if (subscription != null && !subscription.isDisposed) {
                timerLogger.debug("Countdown time is already started")
            } else {
                val seconds = timer.secondsLeft
                // Emits every second; with 30 seconds left, take lets at most 31 ticks pass the
                // filter, each mapped from the starting 30 before the tick handler sees it.
                timer.subscription = l.interval(1L, TimeUnit.SECONDS)
                    .filter(CountdownTickHandler(timer))
                    .take((seconds + 1).toLong())
                    .map(RemainingSecondsMapper(seconds, 0))
                    .doOnNext(CountdownTickHandler(timer))
                    .subscribe()
                // With 45 seconds left at current time 1000, the stored value is 1000 + 45 - 60 =
                // 985, the current time minus the 15 seconds already used of 60.
                val startSec = Utils.currentTimeSec() + seconds - 60L
                timer.rocPrefs.setPswCountdownStartSec(startSec)
                timerLogger.trace("Countdown timer started. Remaining sec: {}", seconds)
            }
        }
    }

    override fun showLoading() {
        // activity is null once the fragment is detached, and then neither post runs; otherwise
        // both run on the UI thread in the order given.
        activity?.runOnUiThread {
            (basePasswordFragment.getBinding().confirmButton as MaterialButton).visibility = View.GONE
        }
        // The password is in the controller: the downloaded key file is installed with it.
        activity?.runOnUiThread(TaskDispatcher(24, this))
    }

    /**
     * With at most 32 characters submit is enabled and the state follows emptiness; a longer
     * entry, such as 33 characters, disables submit and leaves the state unchanged.
     */
    override fun showMessage(message: CharSequence) {
        password = message.toString()
        if (message.length <= 32) {
            setSubmitEnabled(true)
            if (message.length > 0) {
                updateView(PasswordState.PASSWORD_NOT_EMPTY)
            } else {
                updateView(PasswordState.PASSWORD_EMPTY)
            }
        } else {
            setSubmitEnabled(false)
        }
    }

    override fun clearPassword() {
        // updateView reads the child fragment, so before onViewCreated this does nothing.
        if (this::basePasswordFragment.isInitialized) {
            if (password.length > 0) {
                updateView(PasswordState.PASSWORD_NOT_EMPTY)
            } else {
                // An empty entry re-renders the last stored state rather than PASSWORD_EMPTY.
                updateView(countdownViewModel.state)
            }
        }
    }

    fun getViewModel(): RocViewModel = passwordViewModel

    fun setSubmitEnabled(value: Boolean) {
        // Writes only on change, so repeated calls with the same value leave the button untouched.
        if ((basePasswordFragment.getBinding().confirmButton as MaterialButton).isEnabled != value) {
            (basePasswordFragment.getBinding().confirmButton as MaterialButton).isEnabled = value
        }
    }

    fun updateView(state: PasswordState) {
        logger.debug("Update view: $state")
        // Stored in the view model so subscribeCountdownUpdates and clearPassword can render it
        // again after recreation.
        countdownViewModel.state = state
        // The two buttons are mutually exclusive: true shows this fragment's submit button and
        // hides the child's confirm button, and false does the reverse; INVISIBLE keeps their
        // layout space.
        val showButton = state.showButton
        (binding.d as MaterialButton).visibility = if (showButton) View.VISIBLE else View.INVISIBLE
        (basePasswordFragment.getBinding().confirmButton as MaterialButton).visibility =
            if (!showButton) View.VISIBLE else View.INVISIBLE
        (binding.d as MaterialButton).isEnabled = showButton
        val format = resources.getString(R.string.password_top_hint)
        // The hint embeds the shared view model's statusText and is then parsed as HTML.
        val hint = String.format(format, passwordViewModel.statusText)
        basePasswordFragment.getTopHint().setText(Html.fromHtml(hint, 0))
        if (state.showError) {
            basePasswordFragment.setError(resources.getString(R.string.token_error_message))
            basePasswordFragment.setErrorIsObsolete(false)
        } else {
            basePasswordFragment.setError(null)
        }
        val secondsLeft = countdownViewModel.countdown.secondsLeft
        // This sets the submit button's final enabled state: with 12 seconds left it shows the
        // plural wait text for 12 and disables it; at 0 or below it shows the action text and
        // enables it.
        if (secondsLeft > 0) {
            val quantityString = resources.getQuantityString(R.plurals.please_wait_message, secondsLeft, secondsLeft)
            (binding.b_2 as TextView).text = quantityString
            (binding.d as MaterialButton).isEnabled = false
        } else {
            (binding.b_2 as TextView).text = resources.getString(R.string.please_wait_message_action)
            (binding.d as MaterialButton).isEnabled = true
        }
    }

    override fun onBackPressed() {
        // Pops this screen first, then asks the shared view model for the interrupt page.
        findNavController(this).navigate(R.id.action_passwordFragment_pop)
        passwordViewModel.showPage(LoginPage.PAGE_INTERRUPT)
    }

}

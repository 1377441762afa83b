/*
 * Hosts the multi-factor login screens and follows the session status reported by VpnEventHub.
 * While the activity is resumed it subscribes to the status stream and passes each SessionStatus
 * to onAuthStatus, which swaps the navigation destination to the login, method-select or code
 * fragment, or finishes with a result. onPause disposes the subscription. A finishing onDestroy
 * cancels the authentication when the last status is not a settled one.
 */
package ru.meldator.vipnetandroidclient.ui.mfAuth

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import auth.ui.AuthViewModel
import auth.ui.FragmentBackHandler

import io.reactivex.disposables.Disposable as c_2

import app.version.library.AppHolder

import k.i

import org.slf4j.LoggerFactory

import androidx.navigation.NavController as C_2

import ru.meldator.vipnetandroid.core.MfAuth
import ru.meldator.vipnetandroidclient.R

import security.MessageDialogFragment
import security.ProgressDialogFragment

import app.session.SessionStatus

import app.vpn.state.AuthState
import app.vpn.state.OperationStatus

import insets.InsetsUtils

import app.vpn.VpnCore
import app.vpn.VpnEventHub

class MfAuthActivity : i() {
    private val logger = LoggerFactory.getLogger(MfAuthActivity::class.java)

    private var progressDialog: ProgressDialogFragment? = null
    private var messageDialog: MessageDialogFragment? = null
    private lateinit var authState: VpnCore
    private var subscription: c_2? = null
    private lateinit var navController: C_2

    private val viewModel: AuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authState = AppHolder.getSharedStore().config.vpnCore()

        (layoutInflater.inflate(R.layout.activity_mf_auth, null, false)
            ?: throw NullPointerException("rootView")).also { v ->
            setContentView(v as FrameLayout)
            val navHost = t().findFragmentById(R.id.mf_auth_nav_host) as NavHostFragment
            navController = navHost.navController
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // Runs on every call of onCreateView, registering a new FragmentBackHandler built with
        // INITIAL_STATE each time.
        n().addCallback(this, FragmentBackHandler(INITIAL_STATE, this))
        return super.onCreateView(name, context, attrs)
    }


    companion object {
        const val INITIAL_STATE = 0

        /**
         * A null messageDialog is skipped; the reference is cleared either way, so a second call
         * does nothing more.
         */
        fun dismissMessageDialog(mfAuthActivity: MfAuthActivity) {
            System.out.println("showMessageDialog false ")
            mfAuthActivity.messageDialog?.e0(false, false)
            mfAuthActivity.messageDialog = null
        }

        /**
         * The -1 message id is never read, because the hide branch ignores msgId.
         */
        fun dismissProgressDialog(mfAuthActivity: MfAuthActivity) {
            mfAuthActivity.updateProgressDialog(-1, false)
        }
    }

    /**
     * At most one progress dialog is held: a show request while one exists is ignored, even with a
     * different msgId. Its dismissAction finishes the whole activity. Hiding clears the reference,
     * so the next show builds a new dialog.
     */
    internal fun updateProgressDialog(msgId: Int, show: Boolean) {
        if (show) {
            if (progressDialog == null) {
                progressDialog =
                    ProgressDialogFragment(msgId, true, dismissAction = { finish() })
                progressDialog?.k0(t(), "progress_two_factor_auth_dialog_fragment")
            }
        } else {
            progressDialog?.e0(false, false)
            progressDialog = null
        }
    }

    /**
     * Each challenge the core reports opens its screen; a refused code opens the code screen
     * again (it then shows its error). Success closes with RESULT_OK, a refused login with
     * RESULT_CANCELED.
     */
    private fun onAuthStatus(status: SessionStatus) {
        val destination = when (status.authStatus) {
            AuthState.CHALLENGE_LOGIN -> R.id.mfAuthLoginFragment
            AuthState.CHALLENGE_SELECT -> R.id.mfAuthTypeSelectFragment
            AuthState.CHALLENGE_INPUT -> R.id.mfAuthCodeFragment
            AuthState.AUTHENTICATED -> {
                setResult(RESULT_OK)
                finish()
                return
            }
            AuthState.NOT_AUTHENTICATED -> {
                if (status.requestStatus == OperationStatus.FAIL) {
                    setResult(RESULT_CANCELED)
                    finish()
                }
                return
            }
            else -> return
        }
        // With no current destination nothing is navigated. The current screen is popped
        // inclusively, so the back stack keeps a single auth screen. A FAIL status re-navigates
        // even to the same destination: a refused code while on mfAuthCodeFragment replaces it
        // with a fresh mfAuthCodeFragment.
        val current = navController.currentDestination?.id ?: return
        if (current != destination || status.requestStatus == OperationStatus.FAIL) {
            navController.navigate(destination, null, NavOptions.Builder().setPopUpTo(current, true).build())
        }
    }

    override fun onDestroy() {
        // Only a real finish is checked, not a configuration change. The latest value of
        // logSubject decides, and any state other than NOT_AUTHENTICATED,
        // NOT_AUTHENTICATED_COOLDOWN or AUTHENTICATED, such as CHALLENGE_INPUT, calls
        // MfAuth.cancelAuth().
        if (isFinishing) {
            when ((VpnEventHub.getInstance().logSubject.value.get() as SessionStatus).authStatus) {
                AuthState.NOT_AUTHENTICATED -> {}
                AuthState.NOT_AUTHENTICATED_COOLDOWN -> {}
                AuthState.AUTHENTICATED -> {}
                else -> {
                    viewModel
                    MfAuth.cancelAuth()
                }
            }
        }

        super.onDestroy()
    }

    override fun onPause() {
        // Pairs with onResume, which assigns a new subscription without disposing an earlier one.
        subscription?.apply {
            InsetsUtils.disposeSafely(this)
            subscription = null
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Every event is cast to SessionStatus, so any other type in the stream throws
        // ClassCastException inside the subscriber.
        subscription =
            VpnEventHub.getInstance().logSubject.serialize().share().observeOn(e4.b.a())
                .subscribe { event: Any? ->
                    logger.debug("MFA event: {}", event)
                    onAuthStatus(event as SessionStatus)
                }
    }
}

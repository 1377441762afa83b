/*
 * Drives the ROC login flow through a navigation host, mapping each LoginPage to a fragment and
 * remembering the page in RocViewModel. The first page comes from the view model's saved state or,
 * if there is none, from the destination state in rocPrefs. A caltalio-roc link stores its decoded
 * authority as the server. On resume, the statuses NO_DST and UNKNOWN show the saved page again
 * after a pause, and any other status opens the main screen.
 */
package ru.meldator.vipnetandroidclient.ui.roc.v2

import android.os.Bundle

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment

import F5.a_2

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

import k.i

import org.slf4j.LoggerFactory

import androidx.navigation.NavController as C_2

import app.roc.auth.LoginPage
import app.roc.auth.RocViewModel

import ru.meldator.vipnetandroidclient.R
import ru.meldator.vipnetandroidclient.main.Utils

import app.vpn.state.VpnStatus

import insets.InsetsUtils

class RocActivity : i() {
    private val logger = LoggerFactory.getLogger(RocActivity::class.java)


    val viewModel: RocViewModel by viewModels()

    private lateinit var navController: C_2
    private var wasPaused = false
    private val rocScheme = "caltalio-roc"


    /**
     * When already on dest nothing happens. Otherwise the current entry is popped before
     * navigating, so the new screen replaces it instead of stacking on top.
     */
    fun navigateToDestination(dest: Int) {
        if (navController.currentDestination?.id != dest) {
            logger.debug("Got next view")
            navController.popBackStack()
            navController.navigate(dest)
        }
    }

    fun navigateToPage(page: LoginPage) {
        // The page is stored before it is mapped, so even a page with no destination becomes the
        // view state that later restores use.
        viewModel.setViewState(page)
        when (page) {
            LoginPage.PAGE_SERVER -> navigateToDestination(R.id.serverAddressOrCodeFragment)
            LoginPage.PAGE_DOWNLOAD -> navigateToDestination(R.id.downloadCertFragment)
            LoginPage.PAGE_CREDENTIALS -> navigateToDestination(R.id.credentialsFragment)
            LoginPage.PAGE_PASSWORD -> navigateToDestination(R.id.totpTokenFragment)
            else -> {}
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.debug("New instance of ROC activity created: ${Utils.getClassNameAndHashCode(this)}")
        layoutInflater.inflate(R.layout.activity_roc, null, false).also {
            val layout = it as ConstraintLayout
            if ((a_2.i(it, R.id.roc_nav_host) as FragmentContainerView?) == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + it.resources.getResourceName(R.id.roc_nav_host)
                )
            }
            setContentView(layout)
            val navHost = t().findFragmentById(R.id.roc_nav_host) as NavHostFragment
            navController = navHost.navController
        }
        // A view state kept by the view model takes priority. Otherwise a getDstState of 0 opens
        // the server page and any other value opens the download page.
        viewModel.viewState?.also {
            navigateToPage(it)
        } ?: run {
            when (viewModel.rocPrefs.getDstState()) {
                0 -> navigateToPage(LoginPage.PAGE_SERVER)
                else -> navigateToPage(LoginPage.PAGE_DOWNLOAD)
            }

        }

        //SCHEME
        intent?.apply {
            data?.also { uri ->
                logger.debug("Scheme incoming to RocActivity: ${uri.scheme}")
                // Handled after the first page is chosen, so only rocPrefs changes here. The
                // authority is percent-decoded, so host%3A8080 becomes host:8080.
                if (rocScheme == uri.scheme) {
                    try {
                        URLDecoder.decode(uri.encodedAuthority, "UTF-8")
                            .also { userCodeServer ->
                                viewModel.rocPrefs.setRocServer(userCodeServer!!)
                            }
                    } catch (e: UnsupportedEncodingException) {
                        logger.error("Failed to decode URI", e)
                    }
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()
        wasPaused = true //flag check in onresume
    }

    /**
     * wasPaused is still false on the first resume after onCreate, which has already navigated.
     * After a pause, the saved page is shown again, or the download page when no page is saved.
     */
    override fun onResume() {
        super.onResume()
        val mainState = viewModel.statusPrefs.getMainStatus()
        when (mainState) {
            VpnStatus.NO_DST, VpnStatus.UNKNOWN -> {
                if (wasPaused) {
                    viewModel.viewState?.also {
                        navigateToPage(it)
                    } ?: run {
                        navigateToPage(LoginPage.PAGE_DOWNLOAD)
                    }
                    wasPaused = false
                }
            }

            else -> {
                InsetsUtils.openMainScreen(this)
            }
        }

    }

}

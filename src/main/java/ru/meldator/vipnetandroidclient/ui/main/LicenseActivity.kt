/*
 * Gates entry to the app behind the license agreement. onCreate pulls prefs, feature flags and the
 * start-screen resolver from the shared store. If the license is already accepted or skipped,
 * onCreate only queues a dialog for a tapped notification and leaves routing to onResume.
 * Otherwise it shows the EULA with accept and cancel buttons, and accepting calls
 * routeToNextScreen, which either finishes back into an existing task or launches the resolved
 * start intent.
 */
package ru.meldator.vipnetandroidclient.ui.main

import android.app.ActivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView

import androidx.appcompat.widget.Toolbar

import dialogs.DialogQueue

import h0.K_2

import app.version.library.AppHolder

import k.i

import l4.n_2

import app.ui.nav.StartActivityResolver

import org.slf4j.LoggerFactory

import ru.meldator.vipnetandroidclient.R
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp
import ru.meldator.vipnetandroidclient.ui.roc.v2.RocActivity

import app.axml.AppPrefs
import app.lock.CallbackAdapter

import app.ui.splash.SplashScreenController

import insets.InsetsUtils

import app.vpn.FeatureFlags

/**
 * Активность лицензионного соглашения.
 *
 * Показывает лицензионное соглашение, обрабатывает нажатия на уведомления
 * и передаёт управление следующему экрану
 */
class LicenseActivity : i() {

    /**
     * Set only on the path that shows the agreement; when the license is accepted or skipped
     * onCreate returns earlier, so reading toolbar or webView then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var toolbar: Toolbar
    private lateinit var webView: WebView


    lateinit var prefs: AppPrefs
    private lateinit var featuresPrefs: FeatureFlags
    private lateinit var activityRouter: StartActivityResolver

    private val resultLauncher =
        this.q(K_2(3), CallbackAdapter(24, this))


    /**
     * Only the top task is inspected. If it holds more than one activity and no open_dst extra was
     * passed, this instance finishes so control returns to the earlier screens, with RESULT_OK
     * when that task's base activity is RocActivity. An empty task list, an open_dst extra or a
     * one-activity task instead passes the intent from activityRouter to resultLauncher.
     */
    fun routeToNextScreen() {
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val taskList: List<ActivityManager.RunningTaskInfo> = activityManager.getRunningTasks(1)
        if (!(taskList.isEmpty()) && intent.getStringExtra("open_dst") == null &&
            taskList[0].numActivities > 1
        ) {
            LOG.debug("Non-empty task stack, finishing to move control to the previous instance...")
            if (RocActivity::class.java.getName() == taskList[0].baseActivity!!.className) {
                setResult(RESULT_OK)
            }
            finish()
        } else {
            val intent = activityRouter.resolveStartIntent(this)
            LOG.debug("Spawning {}", intent.javaClass.simpleName)

            resultLauncher.a(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate so its theme attributes apply first: SplashScreenController
        // on API 31 and later, AppHolder(11, this) below that.
        val splashScreenController =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) SplashScreenController(this) else AppHolder(
                11,
                this
            )
        splashScreenController.applyThemeAttributes()
        val appComp = AppHolder.getSharedStore()
        val comp = appComp.config
        val appPrefs = comp.appPrefs()
        n_2.f(appPrefs)
        prefs = appPrefs
        comp.warmUp()
        featuresPrefs = comp.featuresPrefs()
        activityRouter = appComp.lazyValue.get() as StartActivityResolver
        prefs
        // Runs before super.onCreate and before any layout is set; the WebView created here is
        // attached to no layout.
        if (!AppPrefs.preferences.getBoolean("licenseAcceptedPref", false)) {
            WebView(this).loadUrl("file:///android_asset/" + getString(R.string.eula_file))
        }
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        prefs
        // When the license is accepted or skipped, no layout is set and onResume routes onward. A
        // recognised notification action only enqueues its info dialog, and any other action
        // enqueues nothing.
        if (AppPrefs.preferences.getBoolean("licenseAcceptedPref", false) || featuresPrefs.isLicenseSkipped()) {
            // Проверка на открытие уведомления.
            if ("ACTION_TIMEDIFF_NOTIFICATION_CLICKED" == intent.action) {
                LOG.debug("Received {}", "ACTION_TIMEDIFF_NOTIFICATION_CLICKED")
                DialogQueue.instance.enqueue("time_diff_info_dialog")
            } else if ("ACTION_DNS_PROXY_NOTIFICATION_CLICKED" == intent.action) {
                LOG.debug("Received {}", "ACTION_DNS_PROXY_NOTIFICATION_CLICKED")
                DialogQueue.instance.enqueue("dns_proxy_error_info_dialog")
            }
            return
        }
        // Reached only while the license is neither accepted nor skipped; registrationEnabledPref
        // is forced to false before the agreement is shown.
        featuresPrefs.preferences.edit().putBoolean("registrationEnabledPref", false).apply()
        setContentView(R.layout.activity_license)
        toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        webView = findViewById<WebView>(R.id.webview)!!
        B(toolbar)
        s()!!.setDisplayShowTitleEnabled(true)
        webView.loadUrl("file:///android_asset/" + getString(R.string.eula_file))

        // Accept stores the choice and routes at once instead of waiting for the next onResume.
        findViewById<View>(R.id.accept_button)!!.setOnClickListener {
            prefs.setLicenseAccepted(true)
            routeToNextScreen()
        }
        findViewById<View>(R.id.cancel_button)!!.setOnClickListener {
            prefs.setLicenseAccepted(false)
            finish()
        }
        // The text area is padded for the side insets only; the button bar also takes the bottom
        // inset.
        InsetsUtils.applyInsets(
            findViewById<View>(R.id.webView_layout)!!,
            insetLeft = true,
            insetRight = true
        )
        InsetsUtils.applyInsets(
            findViewById<View>(R.id.buttons_layout)!!,
            insetLeft = true,
            insetRight = true,
            insetBottom = true
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        (applicationContext as CaltaLioClientApp).refWatcher.watch(this, "LicenseActivity")

    }

    /**
     * Возобновление активити.
     * Если лицензионное соглашение принято или его показ отключён,
     * то происходит переход на следующий экран
     */

    override fun onResume() {
        super.onResume()
        prefs
        // Runs on every resume, so while this check holds, each return to this screen routes
        // onward again.
        if (AppPrefs.preferences.getBoolean("licenseAcceptedPref", false) || featuresPrefs.isLicenseSkipped()) {
            routeToNextScreen()
        }
    }



    companion object {

        private val LOG = LoggerFactory.getLogger(LicenseActivity::class.java)

        /** The same logger, for the Java listeners of this screen. */
        @JvmField
        val logger: org.slf4j.Logger = LOG


    }
}

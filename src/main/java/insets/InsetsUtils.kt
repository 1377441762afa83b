package insets

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Animatable
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * Small shared helpers of the screens and services: edge-to-edge insets applied as padding,
 * disposing subscriptions, toasts, restarts and hashing of names. (The VPN status text for logs
 * is in utils.InsetsUtils.)
 */
object InsetsUtils {
    // Bits of the mask argument (Kotlin default-argument style): a set bit means the side keeps
    // its default, which is false (no inset on that side).
    private const val MASK_LEFT = 1
    private const val MASK_RIGHT = 2
    private const val MASK_TOP = 4
    private const val MASK_BOTTOM = 8

    /**
     * Pads the view by the system bar and display cutout insets on the chosen sides, on top of the
     * padding it had when this was called. The insets are passed on to the children unchanged.
     */
    @JvmStatic
    fun applyInsets(
        view: View,
        insetLeft: Boolean = false,
        insetRight: Boolean = false,
        insetTop: Boolean = false,
        insetBottom: Boolean = false
    ) {
        val startLeft = view.paddingLeft
        val startTop = view.paddingTop
        val startRight = view.paddingRight
        val startBottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
            )
            v.setPadding(
                startLeft + if (insetLeft) bars.left else 0,
                startTop + if (insetTop) bars.top else 0,
                startRight + if (insetRight) bars.right else 0,
                startBottom + if (insetBottom) bars.bottom else 0
            )
            insets
        }
        if (view.isAttachedToWindow) {
            ViewCompat.requestApplyInsets(view)
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(attached: View) {
                    attached.removeOnAttachStateChangeListener(this)
                    ViewCompat.requestApplyInsets(attached)
                }

                override fun onViewDetachedFromWindow(detached: View) {
                }
            })
        }
    }

    /** [applyInsets] where each side whose bit is set in [mask] keeps its default (false). */
    @JvmStatic
    fun applyInsets(
        view: View,
        insetLeft: Boolean,
        insetRight: Boolean,
        insetTop: Boolean,
        insetBottom: Boolean,
        mask: Int
    ) {
        applyInsets(
            view,
            insetLeft && mask and MASK_LEFT == 0,
            insetRight && mask and MASK_RIGHT == 0,
            insetTop && mask and MASK_TOP == 0,
            insetBottom && mask and MASK_BOTTOM == 0
        )
    }

    @JvmStatic
    fun applyInsetsDefault(view: View, insetLeft: Boolean, insetRight: Boolean, insetTop: Boolean, insetBottom: Boolean, mask: Int) =
        applyInsets(view, insetLeft, insetRight, insetTop, insetBottom, mask)

    @JvmStatic
    fun unifyInsets(view: View, insetLeft: Boolean, insetRight: Boolean, insetTop: Boolean, insetBottom: Boolean, mask: Int) =
        applyInsets(view, insetLeft, insetRight, insetTop, insetBottom, mask)

    @JvmStatic
    fun applyWindowInsets(view: View, insetLeft: Boolean, insetRight: Boolean, insetTop: Boolean, insetBottom: Boolean, mask: Int) =
        applyInsets(view, insetLeft, insetRight, insetTop, insetBottom, mask)

    @JvmStatic
    fun applyPadding(view: View, insetLeft: Boolean, insetRight: Boolean, insetTop: Boolean, insetBottom: Boolean, mask: Int) =
        applyInsets(view, insetLeft, insetRight, insetTop, insetBottom, mask)

    @JvmStatic
    fun applySystemInsets(view: View, insetLeft: Boolean, insetRight: Boolean, insetTop: Boolean, insetBottom: Boolean) =
        applyInsets(view, insetLeft, insetRight, insetTop, insetBottom)

    /** Disposes the subscription unless it is null or already disposed. */
    @JvmStatic
    fun dispose(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    @JvmStatic
    fun disposeSafely(disposable: Disposable?) = dispose(disposable)

    @JvmStatic
    fun disposeQuietly(disposable: Disposable?) = dispose(disposable)

    /** Cancels the job, if there is one. */
    @JvmStatic
    fun cancel(job: Job?) {
        job?.cancel(null)
    }

    /** Shows the string resource as a short toast in the fragment's context. */
    @JvmStatic
    fun showMessage(resId: Int, fragment: Fragment) {
        Toast.makeText(fragment.requireContext(), resId, Toast.LENGTH_SHORT).show()
    }

    /** Starts the image's drawable animation, if it has one. */
    @JvmStatic
    fun startAnimation(image: ImageView) {
        val drawable = image.drawable
        if (drawable is Animatable) {
            drawable.start()
        }
    }

    @JvmStatic
    fun animateAppearance(image: ImageView) = startAnimation(image)

    /**
     * Opens the main screen (the app's launcher activity) over a cleared task and closes the
     * activity.
     */
    @JvmStatic
    fun openMainScreen(activity: Activity) {
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(activity.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }

    /** Closes the activity and starts the app again from its main screen. */
    @JvmStatic
    fun finishAndRestart(activity: Activity) = openMainScreen(activity)

    /** Throws NullPointerException with [message] when [value] is null; returns the value. */
    @JvmStatic
    fun <T> checkNonNull(value: T?, message: String): T {
        if (value == null) {
            throw NullPointerException(message)
        }
        return value
    }

    /**
     * Additional request parameters, refusing any that the request has its own field for
     * ([builtIn]); returns them as an unmodifiable map.
     */
    @JvmStatic
    fun checkParams(params: Map<String, String>?, builtIn: Set<String>): Map<String, String> {
        if (params == null) {
            return emptyMap()
        }
        val checked = LinkedHashMap<String, String>()
        for ((key, value) in params) {
            checkNonNull(key, "additional parameter keys cannot be null")
            checkNonNull(value, "additional parameter values cannot be null")
            require(key !in builtIn) { "Parameter $key is a built-in parameter of the request" }
            checked[key] = value
        }
        return java.util.Collections.unmodifiableMap(checked)
    }

    /** Lower-case hex SHA-256 of the UTF-8 text (used for key store aliases). */
    @JvmStatic
    fun hash(text: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(StandardCharsets.UTF_8))
        val sb = StringBuilder(digest.size * 2)
        for (b in digest) {
            sb.append(String.format("%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }
}

/*
 * Supplies policy helpers with a base of overridable defaults and a companion of static utilities.
 * Policy configuration is the one flow that runs through several of them. applyConfig parses a
 * YAML string and requires a non-empty map, version 1 or 2 and a passing SignatureVerifier check;
 * it then writes the text to the policy file and calls reloadPolicy, which loads that file into
 * ConfigLoader.defaultConfig. Apart from the manager cached by getSharedInstance, the other
 * utilities keep no state, and the last four only forward to earlier ones.
 */
package app.policy

import A2.d_2
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.AnyRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.widget.Q0_2
import app.ui.ParentActivity
import app.compat.ThrowableCompat
import app.platform.SdkVersionHolder
import app.policy2.ApkCheckResult
import app.policy2.ConfigLoader
import app.policy2.ConfigMap
import app.policy2.ProfileType
import app.policy2.SignatureVerifier
import app.ranges.IntInterval
import app.text.StoreUtils
import app.vpn.state.ErrorCode
import app.window.WindowFlagsCompat
import com.samsung.android.knox.EnterpriseDeviceManager
import fileio.FileUtils
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import org.snakeyaml.engine.v2.api.Load
import org.snakeyaml.engine.v2.api.LoadSettings

/**
 * Base for policy helpers; each subclass overrides the roles it plays and keeps neutral defaults
 * for the others (no device manager where Knox is absent). The companion holds the shared static
 * utilities, including loading and applying the signed policy YAML.
 */
abstract class PolicyHelper {
    /**
     * Defaults return the input unchanged, null, 0, 1f, an empty string or a new empty Intent, and
     * the setters and onReset do nothing.
     */
    open fun getStringValue(value: String): String? = value
    open fun createResult(activity: ParentActivity?, keys: Any): Any? = null

    open fun writeBytes(flags: Int, bytes: ByteArray?): Int = 0
    open fun getExtra(intent: Intent?, request: Int): Any? = null
    open fun onReset() {}

    /**
     * Get enterprise manager delegate.
     * @return enterprise manager
     */
    open fun getDeviceManager(): EnterpriseDeviceManager? = null

    open fun getScale(): Float = 1f
    open fun setTypefaceStyle(typeface: Typeface?, style: Boolean) {}

    open fun getName(): String = ""

    open fun getMode(): Int = 0
    open fun setMode(mode: Int) {}
    open fun getPolicyHolder(): ProfileType? = null
    open fun createIntent(activity: ParentActivity?, keys: Any): Intent = Intent()

    companion object {
        @JvmStatic
        fun setLightStatusBars(window: Window, isLight: Boolean) {
            // API 35 and up, and API 30 to 34, each delegate to their own WindowFlagsCompat call;
            // only older versions edit systemUiVisibility here.
            if (Build.VERSION.SDK_INT >= 35) {
                WindowFlagsCompat.applyApi35(window, isLight)
            } else if (Build.VERSION.SDK_INT >= 30) {
                WindowFlagsCompat.applyApi30(window, isLight)
            } else {
                var flags = window.decorView.systemUiVisibility
                flags = if (isLight) {
                    // With isLight true, the layout-stable, hide-navigation and layout-fullscreen
                    // bits are cleared and every other bit is kept; with false, those three bits
                    // are set.
                    flags and (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).inv()
                } else {
                    flags or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
                window.decorView.systemUiVisibility = flags
            }
        }
        @JvmStatic
        fun addSuppressedSafely(mainThrowable: Throwable, suppressedThrowable: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException on self-suppression, so the
            // same object on both sides is ignored.
            if (mainThrowable !== suppressedThrowable) {
                // Below SDK 19 the call goes through ThrowableCompat.ADD_SUPPRESSED and does
                // nothing when that is null; a null sdkVersion takes the direct call.
                if (SdkVersionHolder.sdkVersion != null && SdkVersionHolder.sdkVersion!! < 19) {
                    ThrowableCompat.ADD_SUPPRESSED?.invoke(mainThrowable, suppressedThrowable)
                } else {
                    mainThrowable.addSuppressed(suppressedThrowable)
                }
            }
        }
        @JvmStatic
        fun checkRadix(radix: Int) {
            // require throws IllegalArgumentException when the interval does not contain radix;
            // for example, radix 37 gives a message starting "radix 37 was not in valid range".
            require(IntInterval(
                2,
                36,
                1
            ).contains(radix)) { "radix $radix was not in valid range ${IntInterval(2, 36, 1)}" }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun closeWithSuppressed(closeable: Closeable?, throwable: Throwable?) {
            if (closeable != null) {
                if (throwable == null) {
                    closeable.close()
                } else {
                    // With a pending throwable, a close failure is attached to it as suppressed
                    // and swallowed, so the caller can rethrow the original unchanged; with none,
                    // the close failure propagates.
                    try {
                        closeable.close()
                    } catch (thrown: Throwable) {
                        addSuppressedSafely(throwable, thrown)
                    }
                }
            }
        }

        /** The shared update manager, created on first use. */
        private var sharedManager: d_2? = null

        /**
         * Shared singleton instance, created on first use.
         * @param context context
         * @return shared instance
         */
        @JvmStatic
        fun getSharedInstance(context: Context): d_2 {
            // Locking on the class ensures at most one manager is created (Play Core's
            // AppUpdateManagerFactory.create, whose internal component the app inlined here). The
            // application context is preferred, and the given context is used only when it is
            // null.
            return synchronized(PolicyHelper::class.java) {
                sharedManager ?: F5.a_2.d(context.applicationContext ?: context).also { sharedManager = it }
            }
        }

        /**
         * True if [name] equals [first], or if [name] is wrapped as a whole in one pair of
         * parentheses whose trimmed content equals [first].
         */
        @JvmStatic
        fun isParenthesizedEqual(name: String, first: String): Boolean {
            if (name == first) {
                return true
            }
            // ancestorLevel is the current parenthesis depth; index is incremented right after
            // each read, so it already points one past ch.
            var ancestorLevel: Int = 0
            var index: Int = 0
            if (name.isNotEmpty()) {
                var ch: Char
                while (index < name.length) {
                    ch = name[index]
                    // Only the first character is tested here: anything other than '(' fails at
                    // once, as with "x" or "a(b)".
                    if (index++ == 0) {
                        if (ch != '(') {
                            return false
                        }
                    }
                    if (ch == '(') {
                        ancestorLevel++
                    } else if (ch == ')') {
                        // Because index is already past this ')', depth zero before the end means
                        // the opening '(' closed early, so "(a)(b)" is rejected.
                        ancestorLevel--
                        if (ancestorLevel == 0 && index != name.length) {
                            return false
                        }
                    }
                }
                // Unbalanced names such as "((a)" end at depth 1 and return false; otherwise, for
                // name "( x )", the inner " x " goes through StoreUtils.trim and is compared with
                // first "x".
                if (ancestorLevel == 0) {
                    if (StoreUtils.trim(name.substring(1, name.length - 1))
                            .toString() == first
                    ) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun formatList(listOfVersions: ArrayList<ErrorCode?>): String {
            // Each element, with null ones printed as "null", is followed by one space: a list of
            // A and B gives "[ A B ]", and an empty list gives "[ ]".
            val sb = StringBuilder("[ ")
            for (temp in listOfVersions) {
                sb.append(temp)
                sb.append(" ")
            }
            return sb.append("]").toString()
        }
        @JvmStatic
        fun charsEqual(a: Char, b: Char, ignoreCase: Boolean): Boolean {
            if (a == b) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val aUpper = Character.toUpperCase(a)
            val bUpper = Character.toUpperCase(b)
            if (aUpper == bUpper) {
                return true
            }
            // Comparing the lowercase forms of the uppercased chars also matches pairs whose
            // uppercase forms differ but fold to the same lowercase.
            return Character.toLowerCase(aUpper) == Character.toLowerCase(bUpper)
        }
        @JvmStatic
        fun findViewByIdRecursive(v: View, @IdRes id: Int): View? {
            // v itself is never returned: a plain View gives null, and a group searches each child
            // and its descendants in child order, returning the first hit.
            if (v !is ViewGroup) return null
            for (i in 0 until v.childCount) {
                val any = v.getChildAt(i).findViewById<View?>(id)
                if (any != null) return any
            }
            return null
        }
        @JvmStatic
        fun getPolicyFile(context: Context): File {
            return File(context.filesDir, "policy.yml")
        }
        @JvmStatic
        fun getResourceIdName(context: Context, @AnyRes resId: Int): String {
            // Ids at or below 0x00ffffff, zero and negatives included, have no package byte and
            // come back as decimal text; an unresolvable higher id falls back the same way.
            if (resId <= 0x00ffffff) {
                return resId.toString()
            } else {
                try {
                    return context.resources.getResourceName(resId)
                } catch (e: Resources.NotFoundException) {
                    return resId.toString()
                }
            }
        }
        @JvmStatic
        fun getDrawableCompat(context: Context, @DrawableRes resId: Int): Drawable? {
            return Q0_2.b().c(context, resId)
        }
        @JvmStatic
        @Throws(Exception::class)
        fun applyConfig(context: Context, yml: String): ApkCheckResult {
            val policyFile = getPolicyFile(context)

            // Any parse failure, including a null or non-map document failing the cast, is logged
            // and replaced by an empty ConfigMap, so it returns ERROR_PARSE before the version or
            // signature is read.
            val toApply = try {
                val settings = LoadSettings.builder().build()
                val loaded = Load(settings).loadFromString(yml) as Map<*, *>
                ConfigMap(loaded)
            } catch (e: Exception) {
                ConfigLoader.logger.error("Config parsing error", e)
                ConfigMap()
            }
            val newConfigMap = toApply.configMap

            // Check new config, compare signature and version
            if (newConfigMap.isEmpty()) {
                ConfigLoader.logger.error("Cannot parse new config")
                return ApkCheckResult.ERROR_PARSE
            }
            // Any version other than 1 or 2 returns ERROR_VERSION and leaves the stored file
            // untouched.
            if (toApply.configVersion == 1 || toApply.configVersion == 2) {
                if (SignatureVerifier.verifySignedYml(
                        context,
                        yml,
                        toApply.configurationInfo.scope
                    )
                ) {
                    ConfigLoader.logger.debug("New config contains ${newConfigMap.size}, applying...")
                    // The file is replaced before reloadPolicy because that method reads the file,
                    // not the yml string; errors from writing or reloading propagate instead of
                    // becoming a result.
                    policyFile.delete()
                    FileUtils.writeText(policyFile, yml)
                    reloadPolicy(context)
                    return ApkCheckResult.SUCCESS
                } else {
                    ConfigLoader.logger.error("Signature check failed")
                    return ApkCheckResult.ERROR_SIGNATURE
                }
            } else {
                ConfigLoader.logger.error("Cannot parse new config, bad version ${toApply.configVersion}")
                return ApkCheckResult.ERROR_VERSION
            }
        }
        @JvmStatic
        @Throws(Exception::class)
        fun reloadPolicy(context: Context) {
            // use closes the stream even if ConfigLoader.load throws; defaultConfig changes only
            // on success, and a missing file throws FileNotFoundException.
            ConfigLoader.defaultConfig = FileInputStream(getPolicyFile(context)).use { ConfigLoader.load(it) }
        }
        @JvmStatic
        fun playTogetherWithPadding(animatorSet: AnimatorSet, list: ArrayList<Animator?>) {
            // maxDuration becomes the latest end time, startDelay plus duration: one animator with
            // delay 100 and duration 300 and another with 0 and 250 give 400.
            var maxDuration = 0L
            for (n in list.indices) {
                // Every entry must be non-null; a null entry throws NullPointerException before
                // the set is touched.
                val animator: Animator = list[n]!!
                val currentStart = animator.startDelay
                val currentDuration = animator.duration
                maxDuration = Math.max(maxDuration, currentDuration + currentStart)
            }
            // A 0-to-0 animator changes nothing visible but lasts maxDuration, so the set runs at
            // least until the latest child ends; it is inserted into the caller's list.
            val padding = ValueAnimator.ofInt(0, 0)
            padding.duration = maxDuration
            list.add(0, padding)
            animatorSet.playTogether(list)
        }
        // isSpaceChar adds Unicode space separators such as the no-break space, which
        // Character.isWhitespace excludes.
        @JvmStatic
        fun isBlankChar(ch: Char): Boolean =
            Character.isWhitespace(ch) || Character.isSpaceChar(ch)
        /** The stored policy file (the same as [getPolicyFile]). */
        @JvmStatic
        fun getConfigFile(context: Context): File = getPolicyFile(context)

        /** Loads the stored policy file (the same as [reloadPolicy]). */
        @JvmStatic
        @Throws(Exception::class)
        fun loadConfig(context: Context) = reloadPolicy(context)

        /** Closes, keeping a pending throwable the one thrown (the same as [closeWithSuppressed]). */
        @JvmStatic
        @Throws(IOException::class)
        fun closeFinally(closeable: Closeable?, throwable: Throwable?) = closeWithSuppressed(closeable, throwable)

        /** A view among the descendants of [v] (the same as [findViewByIdRecursive]). */
        @JvmStatic
        fun findChildViewById(v: View, @IdRes id: Int): View? = findViewByIdRecursive(v, id)
    }
}

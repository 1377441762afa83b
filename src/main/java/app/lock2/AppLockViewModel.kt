/*
 * Runs an app lock screen: it checks that a typed PIN or password has a valid length, compares a
 * hash of the input with a stored hash, and counts failed attempts until the attempt tracker
 * reports a lockout. During a lockout it follows a countdown until entry is allowed again.
 * Validity updates and failed checks end in postState, which builds an AppLockCheckState from the
 * mutable flags, while a match is signalled through resultLiveData. refreshLockState decides
 * whether biometric unlock is offered by probing the keystore key with the stored IV and comparing
 * enrolled fingerprint counts. The countdown subscription is kept in disposable, so only one runs
 * at a time.
 */
package app.lock2

import android.app.Application
import android.content.SharedPreferences
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.text.Editable
import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.applock.AppLockController
import dagger.internal.Preconditions as NullChecks
import app.crypto.HashUtil
import app.security.AppLockKeyGenerator
import app.security.FingerprintCounter
import app.settings.binding.BiometricChecker
import app.support.ContextHolder
import insets.InsetsUtils
import app.version.library.AppHolder
import app.wrapper.AppSettings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import org.slf4j.LoggerFactory

/**
 * ViewModel holding the app lock screen logic
 */
class AppLockViewModel(application: Application) : AndroidViewModel(application) {
    
    // LiveData for lifecycle-safe UI updates
    val stateLiveData = MutableLiveData<AppLockCheckState>()
    val lockTimeLiveData = MutableLiveData<Int>()
    /**
     * Set to null when the hash matches; the emission itself is the success signal, not its value.
     */
    val resultLiveData = MutableLiveData<Any>()  // For auth result
    
    /**
     * Non-null only while a countdown subscription is active; subscribeLockout checks it to avoid
     * subscribing twice, and completion resets it.
     */
    private var disposable: Disposable? = null
    private val lockManager = AppHolder.getSharedStore().appComponent.appLockController().also {
        NullChecks.checkNotNullFromComponent(it)
    }
    private val attemptLimiter = lockManager.attemptTracker

    /**
     * Taken from the tracker at construction, then set false when a lockout starts and true when
     * its countdown completes.
     */
    var notLocked = !attemptLimiter.isLockedOut()
    var keyInvalidated = false
    var maxAttemptsReached = false
    var biometricAvailable = false
    var biometricFailed = false
    /**
     * The low two bits choose the mode: 1 is PIN, 2 is password, and other values make every input
     * invalid. For example, mask 6 gives 2 (password) and also has bit 4 set, which enables
     * fingerprint in refreshLockState.
     */
    private val lockType = (lockManager.settings as AppSettings).getAppLockMask() and 3

    /**
     * Stops the countdown subscription so it no longer posts to LiveData after the view model is
     * cleared.
     */
    override fun onCleared() {
        InsetsUtils.dispose(disposable)
        disposable = null
    }

    /**
     * Update input validity and emit new state
     */
    fun updateInputValidity(input: CharSequence?) {
        val validInput = when (lockType) {
            // A PIN must have 4 to 6 characters, so "12345" passes and "1234567" fails. The
            // non-null assertion comes after isEmpty, which is true for null.
            1 -> TextUtils.isEmpty(input).not() && input!!.length in 4..6
            // A password must have 4 to 32 characters.
            2 -> TextUtils.isEmpty(input).not() && input!!.length >= 4 && input.length <= 32
            else -> false
        }
        // matches is passed as true so that typing alone never shows a mismatch.
        postState(validInput, true)
    }

    /**
     * Check password/PIN hash against stored hash.
     * Enforces attempt limiting for both PIN and Password modes.
     */
    fun checkPassword(input: Editable) {
        // Determine auth method for logging
        val isPin = lockType == 1
        val authMethod = if (isPin) "PIN" else "Password"
        
        // A missing hash reads as an empty string.
        val storedHash = ((lockManager.settings as AppSettings).prefs as SharedPreferences).getString("appLockHash", "")
        val inputHash = HashUtil.hash(input)
        val hashMatch = storedHash.equals(inputHash)
        
        if (hashMatch) {
            logger.info("User auth by {} succeeded", authMethod)
            attemptLimiter.unlockIfExpired()
            lockManager.setEnabled(false)
            resultLiveData.value = null
        } else {
            logger.error("User auth by {} failed", authMethod)
            // The failure is recorded before the lockout check, so the attempt that reaches the
            // limit starts the lockout at once.
            attemptLimiter.recordFailedAttempt()
            if (attemptLimiter.isLockedOut()) {
                logger.error("Max wrong attempts count reached")
                lockManager.lock()
                notLocked = false
                maxAttemptsReached = true
                subscribeLockout()
            }
            // Valid input that does not match marks a wrong entry.
            postState(true, false)
        }
    }

    /**
     * Subscribe to lockout countdown
     */
    private fun subscribeLockout() {
        // Both checkPassword and refreshLockState can call this method, so the guard keeps a
        // single countdown subscription.
        if (disposable == null) {
            // Seeds the current seconds so the UI shows a value before the first emission.
            lockTimeLiveData.value = attemptLimiter.countdownSeconds
            // On completion the handler only resets flags and disposable and posts no state, so
            // the UI sees the unlock on the next postState.
            disposable = attemptLimiter.countdownObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { lockTimeLiveData.postValue(it as Int) },
                    { logger.error("Count down obsv error!", it) },
                    { maxAttemptsReached = false; notLocked = true; disposable = null }
                )
        }
    }

    /**
     * Emit new UI state
     */
    private fun postState(inputValid: Boolean, matches: Boolean) {
        stateLiveData.value =
            AppLockCheckState(inputValid, matches, notLocked, maxAttemptsReached, biometricAvailable, biometricFailed)
    }

    /**
     * Refresh lock state and biometric availability.
     */
    fun refreshLockState(input: CharSequence?) {
        val locked = attemptLimiter.isLockedOut()
        
        if (locked) {
            // Still locked out: show locked state and follow the countdown
            postState(true, false)
            subscribeLockout()
        } else {
            // Check biometric availability
            val fingerprintEnabled = ((lockManager.settings as AppSettings).getAppLockMask() and 4) != 0
            // True only if mask bit 4 is set, no invalidation is known or found, BiometricChecker
            // returns 0, and no earlier biometric failure is recorded.
            biometricAvailable = if (fingerprintEnabled) {
                if (keyInvalidated) {
                    false
                } else {
                    val settings = lockManager.settings as AppSettings
                    val cryptoIv = (settings.prefs as SharedPreferences).getString("appLockCryptoHash", "")
                    // An empty or undecodable IV yields null, which skips the cipher probe.
                    val ivBytes = if (TextUtils.isEmpty(cryptoIv)) null else {
                        try {
                            // Flag 2 is Base64.NO_WRAP.
                            Base64.decode(cryptoIv, 2)
                        } catch (ignored: Exception) {
                            null
                        }
                    }
                    var invalidated = false
                    // Initializing the cipher with the stored IV detects keys invalidated by the keystore
                    if (ivBytes != null) {
                        try {
                            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                            AppLockKeyGenerator.logger.debug("Cipher successfully created")
                            val keyStore = KeyStore.getInstance("AndroidKeyStore")
                            keyStore.load(null)
                            val key = keyStore.getKey("ru.caltalio.client.applock_keyalias", null) as SecretKey?
                            AppLockKeyGenerator.logger.debug("SecretKey successfully created")
                            // Mode 2 is DECRYPT_MODE. Initialising with an invalidated key raises
                            // KeyPermanentlyInvalidatedException, while any other exception is
                            // only logged and leaves biometrics enabled.
                            cipher.init(2, key, IvParameterSpec(ivBytes))
                        } catch (e: KeyPermanentlyInvalidatedException) {
                            AppLockKeyGenerator.logger.error("User keys were invalidated")
                            AppLockController.LOG.debug("Bio auth invalidated by keys")
                            invalidated = true
                        } catch (e: Exception) {
                            AppLockKeyGenerator.logger.error("Cipher init exception", e)
                        }
                    }
                    if (!invalidated) {
                        val fpCount = FingerprintCounter.getEnrolledFingerprintCount(lockManager.context)
                        val storedFpCount = if (fpCount != null) {
                            (settings.prefs as SharedPreferences).getInt("appLockFingerprints", -1)
                        } else {
                            -1
                        }
                        // A stored count of -1 means none was recorded. Only newly added
                        // fingerprints invalidate: stored 2 with 3 enrolled invalidates, while
                        // stored 3 with 2 enrolled does not.
                        if (fpCount != null && storedFpCount >= 0 && storedFpCount < fpCount) {
                            AppLockController.LOG.debug("Bio auth invalidated by fingerprint check")
                            invalidated = true
                        }
                    }
                    if (invalidated) {
                        // biometricFailed is never reset here, so later refreshes also report
                        // biometrics unavailable.
                        lockManager.setEncryptionEnabled(false)
                        biometricFailed = true
                        false
                    } else {
                        BiometricChecker(ContextHolder(getApplication<Application>().applicationContext, 1)).canAuthenticate() == 0 && !biometricFailed
                    }
                }
            } else {
                false
            }
            // Posts state last, so the UI receives the new biometric flags together with the input
            // validity.
            updateInputValidity(input)
        }
    }

    companion object {
        @JvmField val logger = LoggerFactory.getLogger(AppLockViewModel::class.java)
    }
}

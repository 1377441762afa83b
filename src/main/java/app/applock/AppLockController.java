/*
 * Keeps the app-lock state and drives locking. The enabled flag, together with the feature check
 * inherited from MaskedFeature, decides whether the lock screen must be shown. The constructor
 * wires an InactivityTimer whose timeout goes through AppLockTypeNavigator to open the lock
 * activity, and registers a LifecycleServiceStarter that stops or starts that timer and can call
 * lock. Every change of the flag goes through setEnabled, which re-shows the status notification.
 * setEncryptionEnabled separately stores the mask bit, the cipher IV and the fingerprint count in
 * the app preferences.
 */
package app.applock;

import app.auth.LogonAttemptTracker;
import app.notification.ErrorNotification;
import app.security.AppLockKeyGenerator;
import app.security.FingerprintCounter;
import app.security.InactivityTimer;
import app.vpn.VpnStatusStore;
import app.vpn.state.VpnStatus;
import app.wrapper.AppSettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.lifecycle.H_2;

import common.MaskedFeature;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.vpn.util.VpnEnumUtils;

public final class AppLockController extends MaskedFeature {

	public static final Logger LOG = LoggerFactory.getLogger(AppLockController.class);

	public final Context context;
	/**
	 * Starts true, so the app counts as locked from creation whenever the feature is enabled.
	 */
	public boolean enabled;
	public final LogonAttemptTracker attemptTracker;
	public final VpnStatusStore statusStore;
	public final AppLockKeyGenerator keyGenerator;
	public final InactivityTimer idleTimer;

	public AppLockController(Context context, VpnStatusStore statusStore) {
		super(context, 4);
		this.enabled = true;
		this.context = context;
		this.statusStore = statusStore;
		this.attemptTracker = new LogonAttemptTracker(context, "AppLockAuth");
		this.keyGenerator = new AppLockKeyGenerator();
		idleTimer = new InactivityTimer(new AppLockTypeNavigator(this));
		H_2.j.g.a(new LifecycleServiceStarter(this));
	}


	/**
	 * True only when the feature is enabled and the lock flag is set; BaseAppLockActivity checks
	 * this on every resume.
	 */
	public final boolean isActive() {
		return isFeatureEnabled() && enabled;
	}

	public final void lock() {
		LOG.debug("App locked");
		// Stopping the timer first means no timeout fires after the app is already locked.
		idleTimer.stopTimer();
		setEnabled(true);
	}

	/**
	 * Locking stops the idle timer and sets the lock; unlocking only clears it.
	 */
	public final void setLocked(boolean locked) {
		if (locked) {
			lock();
		} else {
			setEnabled(false);
		}
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
		ErrorNotification notification = ErrorNotification.STATUS;

		// The notification is refreshed with the current main status on both lock and unlock.
		VpnStatus status = statusStore.getMainStatus();
		notification.show(context, status, null);
	}

	public final void setEncryptionEnabled(boolean enable) {
		AppSettings appSettings = (AppSettings) this.settings;
		int mask = appSettings.getAppLockMask();
		byte[] iv = null;
		// Sets or clears only the bit with value 4; the other bits of the stored mask are kept.
		if (enable) {
			mask |= 4;
		} else {
			mask &= ~4;
		}
		((SharedPreferences) appSettings.prefs).edit().putInt("appLockMask", mask).apply();
		// The cipher is initialised for encryption without an IV, so the provider generates a
		// fresh one, which is then saved.
		if (enable) {
			try {
				AppLockKeyGenerator.generateAppLockKey();
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
				Logger logger = AppLockKeyGenerator.logger;
				logger.debug("Cipher successfully created");
				KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
				keyStore.load(null);
				SecretKey key = (SecretKey) keyStore.getKey("ru.caltalio.client.applock_keyalias", null);
				logger.debug("SecretKey successfully created");
				cipher.init(Cipher.ENCRYPT_MODE, key);
				iv = cipher.getIV();
			} catch (Exception exception) {
				AppLockKeyGenerator.logger.error("Failed to get IV", exception);
			}
			// Any failure in key generation, key lookup or cipher setup leaves iv null, so an
			// empty string is stored instead of the call failing.
			if (iv == null) {
				VpnEnumUtils.putStringPref((SharedPreferences) appSettings.prefs, "appLockCryptoHash", "");
			} else {
				// Flag 2 is Base64.NO_WRAP, so the stored text has no line breaks.
				VpnEnumUtils.putStringPref((SharedPreferences) appSettings.prefs, "appLockCryptoHash", Base64.encodeToString(iv, 2));
			}
			Integer fingerprintCount = FingerprintCounter.getEnrolledFingerprintCount(context);
			// A null count leaves the previously stored fingerprint count untouched.
			if (fingerprintCount != null) {
				((SharedPreferences) appSettings.prefs).edit().putInt("appLockFingerprints", fingerprintCount).apply();
			}
		} else {
			// Disabling resets both values: the IV entry to an empty string and the fingerprint
			// count to -1.
			VpnEnumUtils.putStringPref((SharedPreferences) appSettings.prefs, "appLockCryptoHash", "");
			((SharedPreferences) appSettings.prefs).edit().putInt("appLockFingerprints", -1).apply();
		}
	}
}

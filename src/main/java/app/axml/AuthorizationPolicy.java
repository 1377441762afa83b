/*
 * Decides whether the user must authorize again and keeps the stored authorized flag
 * ("isAuthorizedPref" in AppPrefs.prefs) in step with that answer. The decision combines several
 * inputs: the key update state from VpnCore, whether a key is stored, the privilege level, whether
 * the device rebooted since the last boot check, and whether the screen lock password file changed
 * after the recorded time. updateBootAndLockTimes records the reference boot and lock times that
 * isBootTimeInvalid and isKeyguardLockStale later compare against. setAuthorized is the single
 * writer of the flag here and forces it to true under maximum privilege.
 */
package app.axml;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.SystemClock;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.async.SwitchDispatcher;
import app.auth.LogonAttemptTracker;
import app.core.AppInitializer;
import app.core.PrivilegeCheck;
import app.holders.Holders;
import app.proto.UpdateState;
import app.vpn.AppDirectories;
import app.vpn.VpnCore;
import app.vpn.VpnStatusStore;
import app.vpn.util.VpnEnumUtils;

import ru.meldator.caltalio.dst.ap.PrivilegeLevel;

/**
 * Authorization policy
 */
public final class AuthorizationPolicy {
    public static final Logger LOG = LoggerFactory.getLogger(AuthorizationPolicy.class);
    public final KeyguardManager keyguardManager;
    public final AppDirectories policyStore;
    public final AppPrefs prefsHelper;
    public final VpnCore keyStore;
    public final LogonAttemptTracker authPolicyPrefs;

    public AuthorizationPolicy(Context context, AppDirectories policyStoreIn, AppPrefs prefsHelperIn, VpnCore keyStoreIn,
                               VpnStatusStore vpnStatusStoreIn) {
        // "keyguard" is the KeyguardManager system service name; its isKeyguardSecure result feeds
        // isKeyguardLockStale.
        this.keyguardManager = ((KeyguardManager) context.getSystemService("keyguard"));
        this.policyStore = policyStoreIn;
        this.prefsHelper = prefsHelperIn;
        this.keyStore = keyStoreIn;
        // Tracker named "AuthPolicy"; its unlockIfExpired result decides whether
        // updateBootAndLockTimes records new reference times.
        this.authPolicyPrefs = new LogonAttemptTracker(context, "AuthPolicy");
        // Status updates from the VPN store are handled on the Holders.firstLazy scheduler; the
        // returned subscription is not kept, so it stays active for the life of the stream.
        vpnStatusStoreIn.statusStream().observeOn(Holders.firstLazy).subscribe(new com.google.firebase.messaging.A_2(29, this), new SwitchDispatcher(17));
    }


    /**
     * Works out the answer in a fixed order. Re-enrollment gives true; it applies when no key is
     * stored while an upgrade is available, or when the key update failed. Maximum privilege gives
     * false, and a reboot since the last check gives true. With the upgrade-scheduled pref set,
     * the privilege level decides; otherwise the policy mode, the screen lock check and finally
     * the stored flag decide. A true answer from the early checks or the lock check also clears
     * the stored flag through setAuthorized(false).
     */
    public final boolean isAuthorizationRequired2(PolicyMode policyMode) {
        // null: the answer depends on the policy mode and the screen lock state
        Boolean required;
        boolean lockRequired = false;
        try {
            // UpdateFailed from the key update state forces authorization even when a key is
            // stored.
            UpdateState state = keyStore.getKsm().getUpdateState();
            boolean mustAuthorize = (state == UpdateState.UpdateFailed);

            // True when no key is stored but the provider reports an available upgrade, which also
            // forces re-enrollment.
            boolean credsCleaned = !AppPrefs.isKeyStored() && policyStore.provider.isUpgradeAvailable();

            boolean isReenrollRequired;
            if (credsCleaned)
                isReenrollRequired = true;
            else
                isReenrollRequired = mustAuthorize;

            boolean keyguardNotSecured = PrivilegeCheck.hasMaximumPrivilege();
            boolean bootTimeInvalid = isBootTimeInvalid();
            boolean upgradeScheduled = AppPrefs.prefs.getBoolean("appUpgradeScheduledPref", false);
            // The MIN-privilege result is cached in a static field of PrivilegeCheck, so the
            // profile manager is asked only while that field is still null.
            if (PrivilegeCheck.cachedLevel == null) {
                PrivilegeCheck.cachedLevel = AppInitializer.getProfileManager().getPrivilegeLevel() == PrivilegeLevel.MIN;
            }

            // These values only feed the debug line; the branches below query the same sources
            // again rather than reusing them.
            Object[] objArr = new Object[8];
            objArr[0] = policyMode;
            objArr[1] = isReenrollRequired;
            objArr[2] = keyguardNotSecured;
            objArr[3] = bootTimeInvalid;
            objArr[4] = upgradeScheduled;
            objArr[5] = PrivilegeCheck.cachedLevel;
            objArr[6] = isKeyguardLockStale();
            objArr[7] = mustAuthorize;
            LOG.debug("isAuthorizationRequired({}): creds={}, lnr={}, nb={}, aus={}, le={}, ks={}, updDms={}", objArr);
            if (isReenrollRequired) {
                required = true;
            } else if (PrivilegeCheck.hasMaximumPrivilege()) {
                required = false;
            } else if (isBootTimeInvalid()) {
                required = true;
            } else {
                if (PrivilegeCheck.cachedLevel == null) {
                    PrivilegeCheck.cachedLevel = AppInitializer.getProfileManager().getPrivilegeLevel() == PrivilegeLevel.MIN;
                }
                // The lock check applies when privilege is MIN or when isKeyguardLockStale is
                // false, e.g. the password file is newer than the stored lock time or the screen
                // lock is not secure.
                lockRequired = PrivilegeCheck.cachedLevel || !isKeyguardLockStale();
                if (AppPrefs.prefs.getBoolean("appUpgradeScheduledPref", false)) {
                    // With an upgrade scheduled, an UNDEFINED level that still has cached native
                    // credentials skips authorization; any other level requires it only when it is
                    // MIN.
                    if (AppInitializer.getProfileManager().getPrivilegeLevel() == PrivilegeLevel.UNDEFINED
                            && AppInitializer.getProfileManager().nativeCore.haveCachedCredentials()) {
                        required = false;
                    } else {
                        required = AppInitializer.getProfileManager().getPrivilegeLevel() == PrivilegeLevel.MIN;
                    }
                } else {
                    // null hands the decision to the policy mode, the lock check and the stored
                    // flag after the try block.
                    required = null;
                }
            }
        } catch (Throwable e) {
            LOG.debug("isAuthorizationRequired()→{}", false);
            throw e;
        }
        if (required != null) {
            LOG.debug("isAuthorizationRequired()→{}", required);
            if (required) {
                setAuthorized(false);
            }
            return required;
        }
        // IGNORE_POLICY skips the lock check and the stored flag, but not the earlier
        // re-enrollment, boot and upgrade decisions.
        if (policyMode == PolicyMode.IGNORE_POLICY) {
            LOG.debug("isAuthorizationRequired()→{}", false);
            return false;
        }
        if (lockRequired) {
            LOG.debug("isAuthorizationRequired()→{}", true);
            setAuthorized(false);
            return true;
        }
        LOG.debug("isAuthorizationRequired()→{}", false);
        LOG.debug("isAuthorizationRequired()→{}", !AppPrefs.prefs.getBoolean("isAuthorizedPref", false));
        // With no stored flag the default false makes authorization required.
        return !AppPrefs.prefs.getBoolean("isAuthorizedPref", false);
    }

    /**
     * Applies the policy now (screen on): the answer is worked out as isAuthorizationRequired2
     * does, which clears the stored authorized flag when authorization is required.
     */
    public final boolean applyPolicy(PolicyMode policyMode) {
        return isAuthorizationRequired2(policyMode);
    }

    /**
     * true if the screen lock is secure and its password was not changed after the stored time
     */
    public final boolean isKeyguardLockStale() {
        // A missing stored lock time defaults to now, and a missing password file has lastModified
        // 0, so in those cases the result comes from isKeyguardSecure.
        if (AppPrefs.prefs.getLong("screenLockPswTimePref", System.currentTimeMillis()) <
                new File("/data/system", "gatekeeper.password.key").lastModified()) {
            return false;
        }
        return keyguardManager.isKeyguardSecure();
    }

    /**
     * last boot check time lies before the current boot or in the future
     */
    public final boolean isBootTimeInvalid() {
        long now = System.currentTimeMillis();
        // Wall-clock time of the current boot: e.g. now 1,000,000 ms with 400,000 ms since boot
        // gives 600,000. A stored check time of 500,000 predates this boot and returns true, as
        // does one later than now after the clock is set back.
        long boottime = now - SystemClock.elapsedRealtime();
        long elapsed = AppPrefs.prefs.getLong("lastBootCheckTimePref", System.currentTimeMillis());
        return elapsed < boottime || elapsed > now;
    }

    public final void setAuthorized(boolean isAuthorized) {
        boolean authorized = isAuthorized;
        // Under maximum privilege the flag is always stored as true, so setAuthorized(false) from
        // the policy check has no effect there.
        if (PrivilegeCheck.hasMaximumPrivilege()) {
            authorized = true;
        }
        VpnEnumUtils.putBooleanPref(AppPrefs.prefs, "isAuthorizedPref", authorized);
    }

    public final void updateBootAndLockTimes() {
        // Reference times are refreshed only when the tracker reports unlockIfExpired true;
        // otherwise the previous boot and lock times stay in force.
        if (authPolicyPrefs.unlockIfExpired()) {
            long now = System.currentTimeMillis();
            // Storing now makes isBootTimeInvalid false until the next reboot, or until a clock
            // change moves the stored time outside the boot-to-now range.
            AppPrefs.prefs.edit().putLong("lastBootCheckTimePref", now).apply();
            long modified = new File("/data/system", "gatekeeper.password.key").lastModified();
            AppPrefs.prefs.edit().putLong("screenLockPswTimePref", modified).apply();
            // The stored lock time now equals the password file time, so isKeyguardLockStale
            // reduces to isKeyguardSecure and a secure screen lock marks the user authorized.
            setAuthorized(isKeyguardLockStale());
        }
    }
}

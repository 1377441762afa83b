/*
 * Runs the action behind each button of a debug settings screen: one listener is built per button,
 * and its int picks one of nine branches. Branches 0 and 2 place a new SearchFragment or
 * DnsListFragment against R.id.container of the host DebugActivity. Branches 3 to 5 open numeric
 * dialogs whose results go to SettingValueCallback with kinds 0 to 2. The other branches act
 * directly on update work, traffic counters, stored credentials or the profile manager. Every
 * branch reads its state through the held SettingsFragment, so that fragment's late-initialised
 * fields must be set before a click arrives.
 */
package app.debug;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.axml.AppPrefs;
import app.core.AppInitializer;
import app.core.ProfileManager;
import app.notification.ErrorNotification;
import events.ServiceAction;
import app.service.UpgradeStats;
import app.ui.SearchFragment;
import insets.InsetsUtils;
import app.vpn.VpnCore;
import app.vpn.VpnStatusStore;
import app.vpn.state.VpnStatus;
import app.work.Crashes;
import ui.dnslist.DnsListFragment;

import androidx.fragment.app.FragmentManager;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import org.slf4j.Logger;

import ru.meldator.caltalio.dst.DST;
import ru.meldator.vipnetandroidclient.services.UpgradeSoftWork;
import ru.meldator.vipnetandroidclient.ui.debug.DebugActivity;
import ru.meldator.vipnetandroidclient.R;

public final class ActionClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final int action;

    @Override
    public final void onClick(View v) {
        // Values 0 to 7 each have a case; 8 or any other value, including a negative one, falls to
        // the reconfigure branch.
        switch (this.action) {
        case 0: {
            // The object returned by k() is cast to SettingsHost and then to DebugActivity: a null
            // result throws from checkNotNull, and a host of another type throws
            // ClassCastException.
            SettingsHost parentActivity = (SettingsHost) this.fragment.k();
            Intrinsics.checkNotNull(parentActivity);
            DebugActivity activity = (DebugActivity) parentActivity;
            SearchFragment.Companion.getClass();
            // The fragment gets an empty argument bundle, and the transaction calls against
            // R.id.container with a null tag match those in case 2 and in
            // LogFileFragment.showLogFile.
            Bundle bundle = new Bundle();
            h0.y_2 searchFragment = new SearchFragment();
            searchFragment.Z(bundle);
            FragmentManager fm = activity.t();
            fm.getClass();
            h0.a_2 transaction = new h0.a_2(fm);
            transaction.l(R.id.container, searchFragment, null);
            transaction.c(null);
            transaction.f();
            return;
        }
        case 1: {
            SettingsFragment fragment = this.fragment;
            fragment.logger.debug("USER: Remove Soft Update");
            Logger workLogger = UpgradeSoftWork.LOG;
            // Undoing a soft update takes three steps: work is started with the clear-folder
            // action name, the SOFT_UPGRADE notification is cancelled, and the stored upgrade
            // stats are set to 0.
            Context applicationContext = fragment.W().getApplicationContext();
            Crashes.startWork(applicationContext, "UpgradeSoftWork.CLEAR_FOLDER_UPDATE_ACTION");
            ErrorNotification.SOFT_UPGRADE.cancel(fragment.W());
            UpgradeStats.set(0);
            return;
        }
        case 2: {
            SettingsHost parentActivity = (SettingsHost) this.fragment.k();
            Intrinsics.checkNotNull(parentActivity);
            DebugActivity activity = (DebugActivity) parentActivity;
            Logger logger = DebugActivity.LOG;
            VpnStatusStore statusStore = activity.statusPrefs;
            // statusPrefs is late-initialised; reading it before it is set throws
            // UninitializedPropertyAccessException, so the throw null after that call is never
            // reached.
            if (statusStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("statusPrefs");
                throw null;
            }

            VpnStatus status = statusStore.getMainStatus();
            status.getClass();
            // While the main status is one of RUNNING_STATES, the DNS list is refused with a long
            // toast (duration 1 is Toast.LENGTH_LONG) and no fragment is added.
            if (VpnStatus.RUNNING_STATES.contains(status)) {
                Toast.makeText(activity, R.string.debug_stop_vpn_first, 1).show();
            } else {
                DnsListFragment.Companion.getClass();
                Bundle bundle = new Bundle();
                h0.y_2 dnsFragment = new DnsListFragment();
                dnsFragment.Z(bundle);
                FragmentManager fm = activity.t();
                fm.getClass();
                h0.a_2 transaction = new h0.a_2(fm);
                transaction.l(R.id.container, dnsFragment, null);
                transaction.c(null);
                transaction.f();
            }
            return;
        }
        case 3: {
            SettingsFragment fragment = this.fragment;
            // The dialog starts at the stored user traffic timeout, and the entered number goes to
            // SettingValueCallback kind 0, which clamps negatives to 0.
            fragment.showNumericInputDialog(fragment.getIplirPrefs().getUserTrafficTimeoutMin(), 0, R.string.debug_user_traffic_timeout, new SettingValueCallback(fragment, 0));
            return;
        }
        case 4: {
            SettingsFragment fragment = this.fragment;
            // The stored long is narrowed to int for the dialog, and 7200 is both the preference
            // fallback and the dialog's second argument; kind 1 writes the result back as a long.
            fragment.showNumericInputDialog((int) fragment.getIplirPrefs().prefs.getLong("timediff", 7200L), 7200, R.string.debug_time_diff, new SettingValueCallback(fragment, 1));
            return;
        }
        case 5: {
            SettingsFragment fragment = this.fragment;
            // fragment.prefs is only checked for initialisation here; the level itself comes from
            // the static AppPrefs.getUpgradeLevel, and 34 is passed as the dialog's second
            // argument.
            if (fragment.prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }

            fragment.showNumericInputDialog(AppPrefs.getUpgradeLevel(), 34, R.string.debug_upgrade_level, new SettingValueCallback(fragment, 2));
            return;
        }
        case 6: {
            SettingsFragment fragment = this.fragment;
            fragment.logger.debug("USER: Reset traffic stats");
            VpnCore core = fragment.core;
            if (core == null) {
                Intrinsics.throwUninitializedPropertyAccessException("core");
                throw null;
            }

            // Counters are reset on the core before the confirmation is shown; an unset core
            // throws before anything changes.
            core.resetTrafficStats();
            InsetsUtils.showMessage(R.string.traffic_stats_reset, fragment);
            return;
        }
        case 7: {
            SettingsFragment fragment = this.fragment;
            fragment.logger.debug("USER: Forget password (!)");
            AppInitializer.getProfileManager().deferCredentialsRenewal();
            InsetsUtils.showMessage(R.string.credentials_renewal_deferred, fragment);
            return;
        }
        default: {
            SettingsFragment fragment = this.fragment;
            fragment.logger.debug("USER: Reconfigure");
            ProfileManager manager = AppInitializer.getProfileManager();
            reconfigure: {
                // Every reconfigure step holds the manager's monitor, so the status checks and
                // status writes run as one unit with respect to other code synchronised on the
                // same manager.
                synchronized (manager) {
                    // The permanent error flag and its message are cleared first, even when the
                    // request is then refused for missing keys or a wrong status.
                    manager.keyStatus.setPermanentError(false);
                    manager.keyStatus.setPermanentErrorMessage(null);
                    if (!manager.dstStorage.hasKeys()) {
                        ProfileManager.log.error("Reconfigure request when no keys installed!");
                    } else {
                        // only an errored (1) or stopped (7) VPN can be reconfigured
                        int ordinal = manager.keyStatus.getMainStatus().ordinal();
                        // Ordinal 1 is moved to READY and then reconfigured, ordinal 7 goes
                        // straight on, and any other ordinal logs and leaves the labelled block
                        // without touching the status.
                        if (ordinal != 1) {
                            if (ordinal != 7) {
                                ProfileManager.log.error("Reconfigure request when VPN is not stopped!");
                                break reconfigure;
                            }
                        } else {
                            ProfileManager.log.info("Clearing ERROR status!");
                            manager.keyStatus.setMainStatus(VpnStatus.READY);
                        }

                        Logger log = ProfileManager.log;
                        log.debug("Reconfiguring...");

                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            // The result of checking and repairing the key info in the DST at the
                            // stored path is only logged, so a false result still goes on to
                            // RECONFIGURING.
                            boolean res = (new DST(manager.dstStorage.getDstPath())).checkAndRepairKeyInfoAba();
                            log.info("Aba check result: {}", res);
                            // RECONFIGURING and the service request with code 3 follow only a
                            // completed check; an IOException from the DST step skips both,
                            // leaving the status at READY if it was reset from ordinal 1.
                            manager.keyStatus.setMainStatus(VpnStatus.RECONFIGURING);
                            b4.c_2.c().f(ServiceAction.create(3, "dstmanager/reconfigure"));
                        } catch (IOException ex) {
                            ProfileManager.log.error("Failed to read dst", ex);
                        }
                    }
                }
            }

            // The reconfiguring message is shown on every path through this branch, including
            // refusals and a failed DST read, because break reconfigure lands just before it.
            InsetsUtils.showMessage(R.string.status_message_reconfiguring, fragment);
            return;
        }
        }

    }

    /**
     * fragment supplies all the state, and action picks the switch case for the listener's whole
     * life.
     */
    public ActionClickListener(SettingsFragment fragment, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }
}

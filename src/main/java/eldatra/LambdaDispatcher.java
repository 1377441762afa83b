package eldatra;

import android.view.View;
import android.widget.TextView;

import app.axml.NvsMonitor;
import app.debug.DebugSettingsFragment;
import app.keysetup.KeysetupViewModel;
import app.policies.AdminPasswordDialog;
import app.policies.InstallDialog;
import app.status.StatusChangedEvent;
import app.session.SessionStatus;
import app.ui2.ProfileInfoFragment;
import app.ui2.RunnableDispatcher;
import app.vpn.VpnSettings;
import app.vpn.state.ConnectionState;
import app.vpn.state.ErrorCode;
import app.vpn.state.VpnStatus;

import command.CommandResult;

import java.util.ArrayList;
import java.util.Arrays;

import java.io.File;

import auth.ui.AuthViewModel;

import java.util.List;

import ui.dnslist.DnsListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ru.meldator.caltalio.nvs.sync.NvsSyncManager;
import ru.meldator.caltalio.nvs.sync.NvsSyncManagerKt;
import ru.meldator.caltalio.nvs.sync.rest.RemoteTask;
import ru.meldator.caltalio.nvs.sync.rest.RemoteTaskKt;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.debug.DebugLogFileSizeCoreSettingFragment;
import ru.meldator.vipnetandroidclient.ui.debug.DebugMssDecreaseCoreSettingFragment;
import ru.meldator.vipnetandroidclient.ui.debug.DebugMtuCoreSettingFragment;
import ru.meldator.vipnetandroidclient.ui.keysetup.BaseKeysetupActivity;
import ru.meldator.vipnetandroidclient.ui.main.status.connectioncheck.ConnectionCheckFragment;

/**
 * One-argument lambdas bound to a target; kind selects the body. Kinds 1 to 4 take the value
 * confirmed in a debug setting dialog. Kinds whose body is not known throw.
 */
public final class LambdaDispatcher extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public LambdaDispatcher(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0: {
                // An event of the policies controller, for the admin workstation's session log.
                ((PoliciesEventLog) target).onPoliciesEvent(value);
                return Unit.INSTANCE;
            }
            case 1: {
                // The log file size as typed ("5M", "300K"), kept with the fragment's override flag.
                DebugLogFileSizeCoreSettingFragment fragment = (DebugLogFileSizeCoreSettingFragment) target;
                Long bytes = VpnSettings.parseSizeToBytes((String) value);
                fragment.getIplirPrefs().setLogSize(bytes, fragment.isEditEnabled());
                fragment.onEditButtonUpdated();
                return Unit.INSTANCE;
            }
            case 2: {
                // The MSS decrease, kept with the fragment's override flag.
                DebugMssDecreaseCoreSettingFragment fragment = (DebugMssDecreaseCoreSettingFragment) target;
                VpnSettings.setMssDecrease((Integer) value, fragment.isEditEnabled());
                fragment.onEditButtonUpdated();
                return Unit.INSTANCE;
            }
            case 3: {
                // The TUN MTU, clamped as the long click stores it, with the override flag.
                DebugMtuCoreSettingFragment fragment = (DebugMtuCoreSettingFragment) target;
                int mtu = VpnSettings.clampMtu((Integer) value);
                VpnSettings.core.setIntSetting(1, mtu, fragment.isEditEnabled());
                VpnSettings.log.debug("TUN MTU: {}", mtu);
                fragment.onEditButtonUpdated();
                return Unit.INSTANCE;
            }
            case 4: {
                // The algorithm trace mask: saved in the iplir preferences (read from there at
                // start), handed to the core and shown.
                DebugSettingsFragment fragment = (DebugSettingsFragment) target;
                int mask = (Integer) value;
                fragment.getIplirPrefs().prefs.edit().putInt("algTraceMask", mask).apply();
                VpnSettings.core.setAlgTraceMask(mask);
                if (fragment.binding != null) {
                    ((TextView) fragment.binding.algTraceMaskView).setText(String.valueOf(mask));
                }
                return Unit.INSTANCE;
            }
            case 8: {
                // The apply-changes dialog follows loading: once the chosen file is handled, it
                // goes.
                AdminPasswordDialog dialog = (AdminPasswordDialog) target;
                if (!Boolean.TRUE.equals(value) && dialog.isAdded()) {
                    dialog.e0(false, false);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                // A refusal of the chosen file: the dialog's message line says why and its spinner
                // stops; without one the spinner shows.
                T0.c_2 binding = (T0.c_2) target;
                String error = (String) value;
                ((TextView) binding.e).setText(error);
                ((View) binding.d).setVisibility(error == null || error.isEmpty() ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            }
            case 10: {
                // The install dialog follows finished (true while the chosen APK is installed):
                // once the install is over, it goes.
                InstallDialog dialog = (InstallDialog) target;
                InstallDialog.LOG.trace("finished = {}", value);
                if (!Boolean.TRUE.equals(value) && dialog.isAdded()) {
                    dialog.e0(false, false);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                // A main status change seen by a key setup screen: once the keys are installed
                // and configured (READY) it gives way to the main screen.
                if (((StatusChangedEvent) value).newStatus == VpnStatus.READY) {
                    ((BaseKeysetupActivity) target).openMainActivity();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                // The key install request of InstallKeysActivity (DST path and password): the
                // view model's controller installs it; the results go on to processResults.
                CommandResult request = (CommandResult) value;
                ErrorCode[] results = ((KeysetupViewModel) target).controller.installDst(request.password, request.path);
                return new ArrayList<>(Arrays.asList(results));
            }
            case 7: {
                // The DNS servers the view model listed (DHCP first, then private): the list
                // shows them.
                DnsListFragment fragment = (DnsListFragment) target;
                fragment.adapter.items = (List) value;
                fragment.adapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
            case 17: {
                // A new state of the connection check, from the view model's live data.
                ((ConnectionCheckFragment) target).updateFragment((ConnectionState) value);
                return Unit.INSTANCE;
            }
            case 28: {
                // NvsMonitor: a task from the monitoring server; a logs request is answered with
                // a report uploaded under the matching type
                RemoteTask task = (RemoteTask) value;
                String type;
                if (RemoteTaskKt.TASK_REQUEST_LOGS.equals(task.getTask())) {
                    type = NvsSyncManagerKt.TASK_SEND_LOGS;
                } else if (RemoteTaskKt.TASK_REQUEST_IPLOGS.equals(task.getTask())) {
                    type = NvsSyncManagerKt.TASK_SEND_IPLOGS;
                } else {
                    NvsMonitor.log.error("Unknown task {}", task.getTask());
                    return Unit.INSTANCE;
                }
                File report = CaltaLioClientApp.Components.reportManager.makeReport(type, Boolean.FALSE);
                if (report != null) {
                    NvsSyncManager.INSTANCE.uploadFile(type, report);
                } else {
                    NvsMonitor.log.error("Null report");
                }
                return Unit.INSTANCE;
            }
            case 22: {
                // A main status seen by the profile screen while resumed: NO_DST, which ends a key
                // removal, ends its deleting state and shows the screen as R does without a
                // profile (the point name shown is the removed one's).
                ProfileInfoFragment fragment = (ProfileInfoFragment) target;
                if (((StatusChangedEvent) value).newStatus == VpnStatus.NO_DST) {
                    fragment.V().runOnUiThread(() -> {
                        new RunnableDispatcher(fragment, 2).run();
                        if (fragment.getView() != null) {
                            ((TextView) fragment.binding.d).setText(null);
                            fragment.R(fragment.getView(), null);
                        }
                    });
                }
                return Unit.INSTANCE;
            }
            case 19: {
                // A status of the second-factor session, for the auth screens' view model.
                ((AuthViewModel) target).onSessionStatus((SessionStatus) value);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("No body for kind " + kind);
        }
    }
}

/*
 * Routes clicks from several unrelated screens through one listener class: the action number fixed
 * at construction picks a branch, and target and argument are cast to the types that branch
 * expects. The branches pick an authentication code type, switch the VPN on or off, open a
 * code-list dialog, show node details, delete a stored profile, save or install an upgrade
 * package, forward a snackbar action, and toggle password masking. Each branch reads only its own
 * pair of objects and then returns, so nothing carries over between clicks. If the action number
 * and the object types don't match, the cast in that branch throws ClassCastException.
 */
package app.ui.security;

import a5.v_2;

import app.coordinators.NodeInfoFragment;
import app.coordinators.NodeListAdapter;
import app.dispatch.PreferenceWriter;
import app.policy2.TaggedDelegate;
import app.proto.DeviceInfo;
import app.proto.NameBuilder;
import app.proto.NameMessage;
import app.proto.WrapperMessage;
import app.status2.StartupState;
import app.status2.StatusFragment2;
import app.support.AndroidUtils;
import app.ui.MultiTypeAdapter;
import app.ui.widget.PasswordMask;
import app.update.UpgradePackage;
import app.vpn.util.VpnEnumUtils;
import app.wrapper.TaggedWrapper;

import auth.ui.AuthType;

import androidx.fragment.app.FragmentManager;
import h0.a_2;
import h0.y_2;

import profiles.ProfileFragment;
import profiles.ProfilesFragment;
import profiles.UpdateProfilesContinuation;
import profiles.ProfilesViewModel;

import caltalio.service.ProfileClient;

import vpn.tasks.ServiceRecord;

import p3.Q1;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.P_2;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Locale;

import org.slf4j.Logger;

import ru.meldator.caltalio.journal.Journal;
import ru.meldator.caltalio.journal.JournalEventType;
import ru.meldator.caltalio.nvs.MonitoringEventType;
import ru.meldator.caltalio.nvs.MonitoringJournal;
import ru.meldator.vipnetandroid.core.ProfileInfo;
import ru.meldator.vipnetandroid.core.util.CoreUtils;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.secureHelper.CryptoKeyStoreManager;
import ru.meldator.vipnetandroidclient.ui.mfAuth.TypeSelectFragment;
import ru.meldator.vipnetandroidclient.ui.profile.ProfileActivity;
import ru.meldator.vipnetandroidclient.ui.profiles.ProfilesActivity;
import ru.meldator.vipnetandroidclient.ui.upgrade.UpgradeActivityDialog;
import kotlin.io.FilesKt;
import ru.meldator.vipnetandroidclient.R;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 to 6 select specific cases, and any other value falls to
     * the password-mask toggle.
     */
    public final int action;
    /**
     * Its runtime type depends on action: for example a CodeListAdapter for 0, a StartupState for
     * 1, a Snackbar for 6.
     */
    public final Object target;
    public final Object argument;

    /**
     * The parameter order (target, action, argument) differs from the field order, so callers must
     * pass the object first and the action number second.
     */
    public ActionClickListener(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // Used only by action 5; it stays 0 unless the permission check there passes.
        int granted = 0;
        Object arg = argument;
        Object target = this.target;
        switch (action) {
            case 0:
                {
                    CodeListAdapter adapter = (CodeListAdapter) target;
                    R4.i.f(adapter, "this$0");
                    AuthType code = (AuthType) arg;
                    R4.i.f(code, "$code");
                    // The chosen code goes to the TypeSelectFragment held as the callback payload,
                    // so the adapter needs no direct reference to that fragment.
                    TaggedDelegate callback = adapter.callback;
                    callback.getClass();
                    ((TypeSelectFragment) callback.payload).showCode(code);
                    // The dialog may be null when the list is not shown in a dialog; the code is
                    // still delivered in that case.
                    Dialog dialog = adapter.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
            case 1:
                {
                    Logger logger = StatusFragment2.log;
                    StartupState state = (StartupState) target;
                    StatusFragment2 fragment = (StatusFragment2) arg;
                    R4.i.f(fragment, "this$0");
                    // One button toggles the VPN: the current startup state decides whether the
                    // click starts it or stops it.
                    if (state.vpnStopped) {
                        fragment.turnOnVpn();
                    } else {
                        Logger turnOffLogger = StatusFragment2.log;
                        turnOffLogger.info("USER: Turn off VPN");
                        // In restricted UI mode the click is only logged at debug level and the
                        // VPN keeps running.
                        if (fragment.getFeaturesPrefs().isUiRestricted()) {
                            turnOffLogger.debug("Restricted UI mode, user turn off disabled.");
                        } else {
                            // The audit log, the journal and the monitoring journal are all
                            // written before stopVpn is called, so each records the request even
                            // if stopping later fails.
                            fragment.getCore().logAudit("Stop VPN requested by user");
                            Journal.addEvent(JournalEventType.STOP_VPN_REQUEST_USER, "From application");
                            MonitoringJournal.addEvent(MonitoringEventType.STOP_VPN_REQUEST, "by user");
                            fragment.getController().stopVpn();
                        }
                    }
                    return;
                }
            case 2:
                {
                    TypeSelectFragment fragment = (TypeSelectFragment) target;
                    R4.i.f(fragment, "this$0");
                    ArrayList codes = (ArrayList) arg;
                    R4.i.f(codes, "$codes");
                    PreferenceWriter binding = fragment.binding;
                    // binding must be set before the click arrives; when it is null this branch
                    // ends in a throw instead of opening the dialog.
                    if (binding == null) {
                        R4.i.l("binding");
                        throw null;
                    }
                    Resources resources = fragment.q();
                    Resources.Theme theme = fragment.V().getTheme();
                    ThreadLocal cache = I.n_2.a;
                    // The end icon switches to an up arrow while the code list is open.
                    Drawable drawable = resources.getDrawable(R.drawable.arrow_drop_up, theme);
                    ((TextInputLayout) binding.inputLayout).setEndIconDrawable(drawable);
                    // The dialog gets the codes plus a delegate tagged 8 that wraps this fragment;
                    // the tag "change_psw_dialog" is the name the dialog is shown under.
                    new CodeListDialog(codes, new TaggedDelegate(8, fragment)).k0(fragment.p(), "change_psw_dialog");
                    return;
                }
            case 3:
                {
                    // The adapter's item listener is cast to ProfileActivity, so this action works
                    // only when the node list sits inside that activity.
                    ProfileActivity activity = (ProfileActivity) ((NodeListAdapter) target).itemListener;
                    activity.getClass();
                    y_2 nodeFragment = new NodeInfoFragment();
                    Bundle bundle = new Bundle();
                    long id = ((ServiceRecord) arg).id;
                    // The node id is passed as a formatted string, and the same formatted string
                    // appears in the transaction name below.
                    bundle.putString("node", ServiceRecord.formatId(id));
                    nodeFragment.Z(bundle);
                    // No transaction is built while the activity is finishing, so a click during
                    // shutdown does nothing.
                    if (!activity.isFinishing()) {
                        FragmentManager manager = activity.t();
                        manager.getClass();
                        a_2 transaction = new a_2(manager);
                        transaction.l(R.id.container, nodeFragment, null);
                        transaction.c("HostListItem ".concat(ServiceRecord.formatId(id)));
                        transaction.f();
                    }
                    return;
                }
            case 4:
                {
                    Logger logger = ProfileFragment.LOG;
                    ProfileFragment profileFragment = (ProfileFragment) target;
                    R4.i.f(profileFragment, "this$0");
                    ProfilesActivity activity = (ProfilesActivity) arg;
                    String message = VpnEnumUtils.concatStrings("click delete for ", profileFragment.profileId);
                    ProfileFragment.LOG.trace(message);
                    String profileId = profileFragment.profileId;
                    R4.i.f(profileId, "id");
                    ProfilesFragment listFragment = activity.profilesFragment;
                    if (listFragment == null) {
                        R4.i.l("fragment");
                        throw null;
                    }
                    ProfileClient profiles = CaltaLioClientApp.b().b().getProfiles();
                    profiles.getClass();
                    // Builds a request message holding only the profile id; setting bit 1 in
                    // bitField marks the name field as present.
                    NameBuilder builder = NameMessage.DEFAULT_INSTANCE.c();
                    builder.name = profileId;
                    builder.bitField |= 1;
                    builder.M();
                    byte[] requestBytes = builder.a().w();
                    // A null response and a response without a payload both leave info null, which
                    // leads to the "missing" toast below.
                    byte[] responseBytes = profiles.core.vpnCorePbCall(1, 0, requestBytes);
                    ProfileInfo info;
                    if (responseBytes != null) {
                        WrapperMessage defaultMessage = WrapperMessage.defaultInstance;
                        Q1 registry = p3.d_2.a;
                        WrapperMessage response = (WrapperMessage) WrapperMessage.PARSER.d(responseBytes, registry);
                        if (response.hasPayload()) {
                            DeviceInfo device = response.getEntry();
                            R4.i.e(device, "getEntry(...)");
                            info = ProfileClient.toProfileInfo(device);
                            ProfileClient.logger.trace("{} = {}", profileId, info);
                        } else {
                            info = null;
                        }
                    } else {
                        info = null;
                    }
                    // Three outcomes: unknown profile gives one toast, an active profile gives
                    // another and is kept, and any other profile is deleted.
                    if (info == null) {
                        Toast.makeText(listFragment.W(), listFragment.r(R.string.security_info_missing), 0).show();
                    } else if (info.getActive()) {
                        Toast.makeText(listFragment.W(), listFragment.r(R.string.security_item_active), 0).show();
                    } else {
                        String deletingMessage = "Deleting " + info.getPath() + " ...";
                        Logger listLogger = ProfilesFragment.LOG;
                        listLogger.info(deletingMessage);
                        File path = info.getPath();
                        Logger coreLogger = CoreUtils.logger;
                        // The profile directory goes first and its stored key second, both
                        // addressed by the same path, and only then is the list refresh started.
                        CoreUtils.removeDirectory(path.getAbsolutePath());
                        listLogger.info("Deleted " + info.getPath());
                        CryptoKeyStoreManager manager = CryptoKeyStoreManager.INSTANCE;
                        String profilePath = info.getPath().getPath();
                        R4.i.e(profilePath, "getPath(...)");
                        manager.removeProfileKey(profilePath);
                        ProfilesViewModel viewModel = listFragment.getViewModel();
                        // Starts an UpdateProfilesContinuation in the view model's scope, so the
                        // list reloads without the deleted profile.
                        v_2.m(P_2.g(viewModel), null, null, new UpdateProfilesContinuation(viewModel, null), 3);
                    }
                    // Runs on every outcome, including the two toast cases.
                    profileFragment.d0();
                    return;
                }
            case 5:
                {
                    MultiTypeAdapter adapter = (MultiTypeAdapter) target;
                    R4.i.f(adapter, "this$0");
                    UpgradePackage upgrade = (UpgradePackage) arg;
                    R4.i.f(upgrade, "$uvf");
                    TaggedWrapper wrapper = (TaggedWrapper) adapter.payload;
                    // With no wrapper attached to the adapter, the click does nothing.
                    if (wrapper != null) {
                        UpgradeActivityDialog upgradeDialog = (UpgradeActivityDialog) wrapper.target;
                        // The package is stored on the dialog first, and the code that follows
                        // reads it back from there.
                        upgradeDialog.pendingUpgrade = upgrade;
                        String flavor = "caltalioHybridRuPureGoogle".toLowerCase(Locale.ROOT);
                        R4.i.e(flavor, "toLowerCase(...)");
                        // The lowercased build flavor string is checked against "other" to choose
                        // between saving the APK to Downloads and the permission-checked
                        // installUpgrade path.
                        if (!Z4.d_2.F(flavor, "other")) {
                            UpgradePackage currentUpgrade = upgradeDialog.pendingUpgrade;
                            Logger logger = UpgradeActivityDialog.LOGGER;
                            if (currentUpgrade == null) {
                                logger.error("Null upgrade");
                                upgradeDialog.finish();
                            } else if (!AndroidUtils.isDeviceManagementEnabled(upgradeDialog)) {
                                File apkFile = currentUpgrade.apkFile;
                                R4.i.e(apkFile, "getApkFile(...)");
                                File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                                try {
                                    String name = apkFile.getName();
                                    String apkFileName = apkFile.getName();
                                    R4.i.e(apkFileName, "getName(...)");
                                    // baseName is a prefix of the APK file name and is used to
                                    // build numbered names such as "update (1).apk" after a failed
                                    // write.
                                    String baseName = name.subSequence(0, Z4.d_2.O(6, apkFileName, ".")).toString();
                                    String targetName = apkFile.getName();
                                    int attempt = 1;
                                    // Try up to ten file names in Downloads before asking the user for a location.
                                    while (true) {
                                        // Trace: attempt 1 writes the original name; each
                                        // FileNotFoundException moves to "(n).apk" with n equal to
                                        // the old attempt, so the names tried are the original and
                                        // then (1) to (9). After the tenth failure, attempt is 11
                                        // and the user picks a location.
                                        if (attempt >= 11) {
                                            upgradeDialog.pickSaveLocation(apkFile);
                                            return;
                                        }
                                        File targetFile = new File(externalStoragePublicDirectory, targetName);
                                        try {
                                            if (false) {
                                                throw (FileNotFoundException) null;
                                            }
                                            // The whole APK is read into memory and written in a
                                            // single call, so memory use grows with the package
                                            // size.
                                            FilesKt.writeBytes(targetFile, FilesKt.readBytes(apkFile));
                                            R4.i.c(targetName);
                                            // Only a write that succeeds records its name; the
                                            // loop then exits and the install info is shown.
                                            upgradeDialog.savedApkName = targetName;
                                            break;
                                        } catch (FileNotFoundException notFound) {
                                            targetName = baseName + " (" + attempt + ").apk";
                                            attempt++;
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any other failure, such as a read or permission error, is
                                    // logged, and the dialog stays open without showing install
                                    // info.
                                    logger.error("Failed write apk to download: " + e.getMessage());
                                    return;
                                }
                                upgradeDialog.openInstallInfo(apkFile);
                                upgradeDialog.finish();
                            } else {
                                upgradeDialog.installViaKnox(currentUpgrade);
                            }
                        } else {
                            int[] permissions = {3};
                            // On API level 33 or higher the check on code 3 is skipped and the
                            // install goes ahead.
                            if (androidx.work.u_2.b(upgradeDialog, permissions) || Build.VERSION.SDK_INT >= 33) {
                                granted = 1;
                            }
                            if (granted == 0) {
                                // When the check fails, u_2.e is called with 1 and the same array,
                                // and nothing is installed during this click.
                                androidx.work.u_2.e(upgradeDialog, 1, permissions);
                            }
                            if (granted != 0) {
                                upgradeDialog.installUpgrade();
                            }
                        }
                    }
                    return;
                }
            case 6:
                {
                    com.google.android.material.snackbar.BaseTransientBottomBar owner = (com.google.android.material.snackbar.Snackbar) target;
                    owner.getClass();
                    ((View.OnClickListener) arg).onClick(view);
                    owner.dismiss();
                    return;
                }
            default:
                {
                    PasswordMask mask = (PasswordMask) target;
                    mask.getClass();
                    EditText text = (EditText) arg;
                    // A non-null transformation means the text is masked: clearing it shows plain
                    // text and registers the mask as a watcher, and the other branch reverses both
                    // steps.
                    if (text.getTransformationMethod() != null) {
                        text.setTransformationMethod(null);
                        text.addTextChangedListener(mask);
                    } else {
                        text.removeTextChangedListener(mask);
                        text.setTransformationMethod(mask);
                    }
                    // Changing the transformation can move the cursor, so it is put back at the
                    // end of the text.
                    text.setSelection(text.length());
                    return;
                }
        }
    }
}

/*
 * Manual key-setup screen where the user picks a DST key file, either through a system file
 * chooser or a search screen, and then goes to a password screen. A chosen URI flows through
 * onDstSelected: it is copied into the workspace unless it already is the temp DST file, checked
 * against VpnCore, and then sent either to the password launcher or to DstErrorsActivity. The four
 * result launchers are created in the constructor, and the mode, external flag, URI and path are
 * PersistentValues backed by savedState. onResume also picks up a DST handed over through intent
 * extras, and onCreate fills every dependency field before building the layout.
 */
package ru.meldator.vipnetandroidclient.ui.keysetup;

import R4.k_2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;
import androidx.work.u_2;

import app.policy2.TaggedDelegate;

import app.ui.checkdst.CheckDstEntry;

import com.google.android.material.button.MaterialButton;

import di.AppComponent;

import app.startup.InitializationException;

import app.ui.deferred.PersistentValue;

import app.axml.DstFileCopier;

import h0.r_2;

import h0.K_2;

import app.core.AppInitializer;

import intents.PasswordIntents;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.keysetup.KeysetupMode;
import app.keysetup.ManualKeysetupResultListener;
import app.keysetup.ManualKeysetupRunnable;
import keysetup.Mode;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import app.debug.ActionClickListener2;

import app.applock.AppLockController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroid.core.CheckDstInfo;
import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.services.CaltaLioService;
import ru.meldator.vipnetandroidclient.ui.keysetup.search.SearchDstActivity;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

import app.vpn.state.ErrorCode;
import app.vpn.state.VpnStatus;

import app.color.DispatchRunnable;

import app.update.AppUpdateManager;

import insets.InsetsUtils;

import app.di.ReportHolder;

import app.vpn.FeatureFlags;
import app.vpn.VpnCore;
import app.vpn.VpnStatusStore;
import ru.meldator.vipnetandroidclient.R;

public class ManualKeysetupActivity extends BaseKeysetupActivity {
    /**
     * Property descriptors passed to the PersistentValue get/set calls: index 0 is mode, 1
     * externalDst, 2 selectedDstUri and 3 selectedDstPath, and each call must use the matching
     * index.
     */
    public static final KProperty[] properties = {
            new k_2(ManualKeysetupActivity.class, "mode", "getMode()Lru/meldator/vipnetandroidclient/ui/keysetup/ManualKeysetupActivity$Mode;"),
            new k_2(ManualKeysetupActivity.class, "externalDst", "getExternalDst()Z"),
            new k_2(ManualKeysetupActivity.class, "selectedDstUri", "getSelectedDstUri()Landroid/net/Uri;"),
            new k_2(ManualKeysetupActivity.class, "selectedDstPath", "getSelectedDstPath()Ljava/lang/String;"),
    };
    public static final Logger logger = LoggerFactory.getLogger(ManualKeysetupActivity.class);
    public AppInitializer manager;
    public VpnCore core;
    public final PersistentValue mode;
    public final PersistentValue externalDst;
    public final PersistentValue selectedDstUri;
    public final PersistentValue selectedDstPath;
    /**
     * Assigned in onCreate only after every required view is found; its payload is a ReportHolder
     * whose first is the keysetup button and whose second is the layout_content view.
     */
    public TaggedDelegate binding;
    public final r_2 fileChooserLauncher;
    public final r_2 searchLauncher;
    public final r_2 passwordLauncher;
    public final r_2 licenseLauncher;

    public ManualKeysetupActivity() {
        // Defaults are mode FILE_SELECTOR and externalDst false; the URI and path values are built
        // without a default and are set later by onDstSelected.
        this.mode = new PersistentValue(this.savedState, Mode.FILE_SELECTOR);
        this.externalDst = new PersistentValue(this.savedState, false);
        this.selectedDstUri = new PersistentValue(this.savedState);
        this.selectedDstPath = new PersistentValue(this.savedState);
        // Each launcher is built from a K_2(3) object and a ManualKeysetupResultListener tagged 0
        // to 3, in the order file chooser, search, password, license; the tag is the only
        // difference between them.
        this.fileChooserLauncher = (r_2) this.q(new K_2(3), new ManualKeysetupResultListener(this, 0));
        this.searchLauncher = (r_2) this.q(new K_2(3), new ManualKeysetupResultListener(this, 1));
        this.passwordLauncher = (r_2) this.q(new K_2(3), new ManualKeysetupResultListener(this, 2));
        this.licenseLauncher = (r_2) this.q(new K_2(3), new ManualKeysetupResultListener(this, 3));
    }

    @Override
    public final View getContentView() {
        return findViewById(R.id.keysetup_content_layout);
    }

    @Override
    public final boolean isKeysetupScreen() {
        return true;
    }

    @Override
    public final int getNavigationIconRes() {
        // With more than one keysetup mode available the screen shows a back arrow, otherwise the
        // drawer menu icon; closeDrawer follows the same test.
        return KeysetupMode.isMultipleAvailable() ? R.drawable.ic_arrow_back_black : R.drawable.ic_menu;
    }

    @Override
    public final void closeDrawer() {
        // A back arrow means leaving the screen, so the activity finishes instead of closing a
        // drawer.
        if (KeysetupMode.isMultipleAvailable()) {
            this.finish();
        } else {
            super.closeDrawer();
        }
    }

    /**
     * Takes a picked DST, from onDstFileResult or from onResume in this class; dialogPassword is
     * passed unchanged into the password intent. A null URI only posts an error on the UI thread
     * and leaves the stored URI as it was.
     */
    public final void onDstSelected(Uri uri, String dialogPassword) {
        if (uri == null) {
            this.runOnUiThread(new DispatchRunnable("There is no dst!", 1, this));
            return;
        }

        // The URI is stored before any copying, so it persists even when the copy or the key check
        // below fails.
        this.selectedDstUri.set(properties[2], uri);
        logger.trace("Selected DST URI: {}", uri);

        String dstFilePath;

        String path = uri.getPath();
        // Both the scheme and the exact path must match: file: with the temp DST path is used in
        // place, while a file: URI with any other path, or a content: URI, goes through the
        // copier.
        if (Intrinsics.areEqual(uri.getScheme(), "file") && Intrinsics.areEqual(this.workspace.getTempDstPath(), path)) {
            dstFilePath = path;
        } else {
            // Anything other than the expected local file is copied first
            DstFileCopier fileUtils = new DstFileCopier(this, this.workspace);
            dstFilePath = fileUtils.copyDstFile(uri);
        }

        // A null or empty path from the copier counts as a selection error and the key check is
        // skipped.
        if (dstFilePath != null && dstFilePath.length() != 0) {
            CheckDstEntry checkDstEntry = new CheckDstEntry(new File(dstFilePath));
            VpnCore vpnCore = this.core;
            if (vpnCore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("core");
                throw null;
            }
            CheckDstInfo checkDstInfo = checkDstEntry.checkDst(vpnCore);
            // Only a first result equal to SUCCESS counts as valid; an empty array, or any other
            // first code, goes to the error screen even if SUCCESS appears later in the array.
            if (checkDstInfo.getResults().length != 0 && checkDstInfo.getResults()[0].equals(ErrorCode.SUCCESS)) {
                // The path is stored only for a DST that passed the check.
                this.selectedDstPath.set(properties[3], dstFilePath);

                // password_for_node is used as a format pattern, and the node name from the check
                // result fills its placeholder.
                String nodeName = String.format(this.getString(R.string.password_for_node), checkDstInfo.getNodeName());
                Intent passwordIntent = PasswordIntents.createPasswordIntent(this, dialogPassword, nodeName);
                this.passwordLauncher.a(passwordIntent);
            } else {
                Intent intent = new Intent();
                List badResults = E4.i.N(checkDstInfo.getResults());
                ArrayList arrayList = new ArrayList<>(badResults);
                // When the list built from the results is empty, a single KEYS_FILE_ERROR is put
                // in its place so DstErrorsActivity always receives at least one code.
                if (arrayList.isEmpty()) {
                    logger.error("Keys install results list is empty!");
                    arrayList = E4.l.y(new ErrorCode[]{ErrorCode.KEYS_FILE_ERROR});
                }

                // The codes travel as a parcelable list under badDstResultsExtra, which
                // DstErrorsActivity is started with.
                intent.putParcelableArrayListExtra("badDstResultsExtra", arrayList);
                intent.setClass(this, DstErrorsActivity.class);
                this.startActivity(intent);
            }

        } else {
            this.runOnUiThread(new DispatchRunnable("Dst file select error", 1, this));
        }
    }

    /**
     * Checks run in this order: any status other than NO_DST means keys arrived from elsewhere and
     * the result is ignored; a result code other than -1 is a file select error; a missing intent
     * is a separate error; otherwise the data URI goes to onDstSelected with no password.
     */
    public final void onDstFileResult(Intent intent, int resultCode) {
        VpnStatusStore statusStore = this.sessionStore;
        if (statusStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusPrefs");
            throw null;
        }
        if (VpnStatus.NO_DST != statusStore.getMainStatus()) {
            logger.debug("Keys have been installed from other source");
        } else if (resultCode != -1) {
            this.runOnUiThread(new DispatchRunnable("File select error", 1, this));
        } else if (intent == null) {
            this.runOnUiThread(new DispatchRunnable("Dst file select error", 1, this));
        } else {
            Uri dstFileUri = intent.getData();
            this.onDstSelected(dstFileUri, null);
        }
    }

    /**
     * FILE_SEARCH goes through the permission-checked search path in openSearchDst, and
     * FILE_SELECTOR opens a chooser over the get-content intent from Utils. Any other Mode throws
     * InitializationException(4).
     */
    public final void startFileAction(Mode fileAction) {
        switch (fileAction) {
            case FILE_SEARCH:
                openSearchDst();
                break;
            case FILE_SELECTOR:
                Intent searchIntent = Utils.createGetContentIntent();
                Intent kChooser = Intent.createChooser(searchIntent, this.getString(R.string.choose_key_file));

                try {
                    this.fileChooserLauncher.a(kChooser);
                } catch (ActivityNotFoundException e) {
                    throw new IllegalStateException("Can't find file chooser activity", e);
                }
                break;
            default:
                throw new InitializationException(4);
        }
    }

    public final void openSearchDst() {
        // Writes the current mode back to its saved state
        Mode fileAction = (Mode) this.mode.get(properties[0]);
        this.mode.set(properties[0], fileAction);
        int[] permissions = {2};
        // SearchDstActivity is launched only when u_2.b(this, permissions) returns true. Otherwise
        // u_2.e is called with request code 8765, the same code that onRequestPermissionsResult
        // tests for.
        if (u_2.b(this, permissions)) {
            Intent intent = new Intent(this, SearchDstActivity.class);
            try {
                this.searchLauncher.a(intent);
            } catch (ActivityNotFoundException e) {
                throw new IllegalStateException("Can't find dst search chooser activity", e);
            }
        } else {
            u_2.e(this, 8765, permissions);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.debug("Manual keysetup activity created, injecting...");
        AppComponent component = app.version.library.AppHolder.getSharedStore().component;
        AppLockController lockController = component.getAppLockController();
        l4.n_2.f(lockController);
        this.appLockController = lockController;
        this.workspace = component.getAppDirectories();
        this.sessionStore = component.getStatusStore();
        this.accountStore = component.getFeatureFlags();
        AppUpdateManager updateManager = component.getAppUpdateManager();
        l4.n_2.f(updateManager);
        this.inAppUpdateManager = updateManager;
        l4.n_2.f(component.getDataProvider());
        this.core = component.getVpnCore();
        AppInitializer initializer = (AppInitializer) component.appInitializerProvider.get();
        l4.n_2.f(initializer);
        this.manager = initializer;
        component.injectDependencies();
        logger.debug("Manual keysetup activity created, injected");
        if (this.manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("manger");
            throw null;
        }
        // A RuntimeException from starting the service is only logged, so the screen is still
        // built when the service cannot start.
        try {
            Context appContext = AppInitializer.appContext;
            appContext.startForegroundService(new Intent(appContext, CaltaLioService.class)
                    .setAction("vipnetandroidclient.intent.action.START_VPN"));
        } catch (RuntimeException e) {
            AppInitializer.logger.error("Couldn't start service!", e);
        }
        View root = this.getLayoutInflater().inflate(R.layout.manual_keysetup, null, false);
        DrawerLayout drawerLayout = (DrawerLayout) root;
        // Two IDs are tracked because the children of keysetup_content are searched inside
        // content, while keysetup_content, keysetup_content_layout and toolbar are searched inside
        // root; each throw uses the resources of the view it searched.
        int missingRootId = R.id.keysetup_content;
        View content = ViewBindings.findChildViewById(root, R.id.keysetup_content);
        // Generated view binding lookup: reports the first required view that is missing
        lookup:
        {
            if (content != null) {
                // app_bar_spacer and image_optional are looked up, but their absence is not an
                // error.
                ViewBindings.findChildViewById(content, R.id.app_bar_spacer);
                int missingContentId = R.id.header_text;
                if ((TextView) ViewBindings.findChildViewById(content, R.id.header_text) != null) {
                    ImageView optionalImage = (ImageView) ViewBindings.findChildViewById(content, R.id.image_optional);
                    missingContentId = R.id.image_manual;
                    if ((ImageView) ViewBindings.findChildViewById(content, R.id.image_manual) != null) {
                        missingContentId = R.id.keysetup_button;
                        MaterialButton button = ViewBindings.findChildViewById(content, R.id.keysetup_button);
                        if (button != null) {
                            missingContentId = R.id.keysetup_divider;
                            if (ViewBindings.findChildViewById(content, R.id.keysetup_divider) != null) {
                                missingContentId = R.id.keysetup_manual_text;
                                if ((TextView) ViewBindings.findChildViewById(content, R.id.keysetup_manual_text) != null) {
                                    missingContentId = R.id.keysetup_separator;
                                    if (ViewBindings.findChildViewById(content, R.id.keysetup_separator) != null) {
                                        missingContentId = R.id.keysetup_message;
                                        if ((TextView) ViewBindings.findChildViewById(content, R.id.keysetup_message) != null) {
                                            missingContentId = R.id.layout_content;
                                            View insetsView = ViewBindings.findChildViewById(content, R.id.layout_content);
                                            if (insetsView != null) {
                                                // The content view is expected to be a ScrollView;
                                                // any other type throws ClassCastException here.
                                                ScrollView scrollView = (ScrollView) content;
                                                ReportHolder holder = new ReportHolder(button, 8, insetsView);
                                                missingRootId = R.id.keysetup_content_layout;
                                                if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.keysetup_content_layout) != null) {
                                                    missingRootId = R.id.toolbar;
                                                    if ((InsetsToolBar) ViewBindings.findChildViewById(root, R.id.toolbar) != null) {
                                                        // The binding keeps the drawer root plus the holder,
                                                        // and it is set before setContentView so the insets
                                                        // step can read it.
                                                        this.binding = new TaggedDelegate(drawerLayout, 15, holder);
                                                        setContentView(drawerLayout);
                                                        TaggedDelegate currentBinding = this.binding;
                                                        if (currentBinding == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }

                                                        // Insets go on layout_content, the holder's second,
                                                        // before initViews runs.
                                                        InsetsUtils.applyWindowInsets((View) ((ReportHolder) currentBinding.payload).second, true, true, false, true, 4);
                                                        this.initViews();
                                                        currentBinding = this.binding;
                                                        if (currentBinding == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }

                                                        ((MaterialButton) ((ReportHolder) currentBinding.payload).first).setOnClickListener(new ActionClickListener2(11, this));
                                                        return;
                                                    }
                                                }
                                                // Reached when keysetup_content_layout or toolbar is
                                                // missing; execution leaves the block for the
                                                // root-level throw, with missingRootId naming the
                                                // missing view.
                                                break lookup;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when a child of content is missing, and missingContentId holds the ID
                // that failed. For example, if the button is absent it still holds
                // keysetup_button.
                String message = "Missing required view with ID: ".concat(content.getResources().getResourceName(missingContentId));
                throw new NullPointerException(message);
            }
        }
        // Also reached when keysetup_content itself is absent, in which case missingRootId still
        // holds its initial keysetup_content.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingRootId));
        throw new NullPointerException(message);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        FeatureFlags flags = this.accountStore;
        if (flags == null) {
            Intrinsics.throwUninitializedPropertyAccessException("featuresPrefs");
            throw null;
        }

        // The search menu is inflated only in debug mode, but true is returned either way.
        if (flags.isDebugMode()) {
            MenuInflater menuInflater = this.getMenuInflater();
            menuInflater.inflate(R.menu.keysetup_menu, menu);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Items other than action_search also return true, so they count as handled without doing
        // anything.
        if (item.getItemId() == R.id.action_search) {
            logger.debug("Search keys");
            this.startFileAction(Mode.FILE_SEARCH);
        }

        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 8765 from openSearchDst is handled; u_2.d receives ManualKeysetupRunnable tags
        // 0 and 1, and other codes are only logged.
        if (requestCode == 8765) {
            u_2.d(this, permissions, new ManualKeysetupRunnable(this, 0), new ManualKeysetupRunnable(this, 1));
        } else {
            logger.error("Unhandled permission request: {}", requestCode);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A finishing activity skips intent handling altogether.
        if (!this.isFinishing()) {
            Intent intent = this.getIntent();
            if (intent != null) {
                String debugString = Utils.getStringOfIntent(intent);
                logger.debug("Manual keysetup with intent: {}", debugString);
                int action = intent.getIntExtra("main_activity_action_extra", 0);
                // The action extra is removed right after reading, so a later resume with the same
                // intent does not open the DST a second time.
                intent.removeExtra("main_activity_action_extra");
                // Action 2 is the value that openLicenseWithDst in OpenDstActivity writes; the DST
                // is opened only when both the data URI and open_dst are present.
                if (action == 2) {
                    Uri dstFileUri = intent.getData();
                    String dstPassword = intent.getStringExtra("open_dst");
                    logger.trace("Open external DST: {}", dstFileUri);
                    if (dstPassword != null && dstFileUri != null) {
                        // open_dst is removed and externalDst is set before the check, so the flag
                        // is recorded even when the DST then fails.
                        intent.removeExtra("open_dst");
                        externalDst.set(properties[1], true);
                        this.onDstSelected(dstFileUri, null);
                    }
                }

            }
        }
    }
}

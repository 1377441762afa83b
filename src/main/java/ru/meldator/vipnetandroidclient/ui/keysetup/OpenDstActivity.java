/*
 * Routes a DST file URI received through an intent. With no intent or no data it finishes; with
 * the key system ready it restarts through InsetsUtils; with a ROC installation active it forwards
 * to RocActivity; otherwise it copies the file and opens LicenseActivity with the copy. A
 * permission request may come first, and its result goes to u_2.d with OpenDstRunnable tags 0 and
 * 1. Intents that arrive later are merged into the current one by mergeIntentExtras.
 */
package ru.meldator.vipnetandroidclient.ui.keysetup;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.work.u_2;

import di.AppComponent;

import app.axml.DstFileCopier;

import app.core.AppInitializer;

import java.io.File;

import k.i;

import app.keysetup.OpenDstRunnable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.roc.v2.RocPrefs;
import ru.meldator.vipnetandroidclient.ui.main.LicenseActivity;
import ru.meldator.vipnetandroidclient.ui.roc.v2.RocActivity;

import insets.InsetsUtils;

import app.vpn.AppDirectories;

public class OpenDstActivity extends i {
    public static final Logger logger = LoggerFactory.getLogger(OpenDstActivity.class);

    /**
     * Workspace directories that DstFileCopier copies into; set in onCreate before any copy.
     */
    public AppDirectories core;
    public RocPrefs rocPrefs;
    /**
     * Taken from the launching intent in onCreate and read by openLicenseWithDst; a null value
     * finishes the activity before any use.
     */
    public Uri dstUri;

    /**
     * Copies only values that are present: a zero action code, null data or a missing open_dst
     * leave the existing value alone, and a null new intent changes nothing. For example, a new
     * intent with action 2 and no data keeps the old URI and sets the action to 2.
     */
    public static void mergeIntentExtras(Intent existingIntent, Intent newIntent) {
        if (newIntent == null) {
            return;
        }
        int actionCode = newIntent.getIntExtra("main_activity_action_extra", 0);

        if (actionCode != 0) {
            existingIntent.putExtra("main_activity_action_extra", actionCode);
        }

        if (newIntent.getData() != null) {
            existingIntent.setData(newIntent.getData());
        }

        String dstPassword = newIntent.getStringExtra("open_dst");
        if (dstPassword != null) {
            existingIntent.putExtra("open_dst", dstPassword);
        }
    }

    /**
     * The copy becomes the data URI, while the original URI string goes under open_dst together
     * with action 2. The activity finishes in both outcomes, so a failed copy leaves only a log
     * line.
     */
    public final void openLicenseWithDst() {
        DstFileCopier fileUtils = new DstFileCopier(this, this.core);
        String result = fileUtils.copyDstFile(this.dstUri);
        if (result != null) {
            Intent intent = new Intent(this, LicenseActivity.class);
            intent.putExtra("open_dst", this.dstUri.toString());
            intent.putExtra("main_activity_action_extra", 2);
            intent.setData(Uri.fromFile(new File(result)));
            intent.setFlags(268468224);
            this.startActivity(intent);
        } else {
            logger.error("dst is null!");
        }

        this.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        (Build.VERSION.SDK_INT >= 31 ? new Q.b(this) : new app.version.library.AppHolder(11, this)).u();
        // u() on the SDK-dependent object runs before super.onCreate.
        super.onCreate(savedInstanceState);
        AppComponent component = app.version.library.AppHolder.getSharedStore().component;
        this.core = component.getAppDirectories();
        RocPrefs prefs = component.getRocPrefs();
        l4.n_2.f(prefs);
        this.rocPrefs = prefs;
        Intent myIntent = this.getIntent();
        if (myIntent == null) {
            logger.error("Null intent");
            this.finish();
        } else {
            this.dstUri = this.getIntent().getData();
            if (this.dstUri == null) {
                logger.error("Null dst URI");
                this.finish();
            } else {
                logger.trace("URI: {}", this.dstUri);
                // A ready key system ends the flow here, and the URI is not used.
                if (AppInitializer.getProfileManager().dstStorage.isKeySystemReady()) {
                    InsetsUtils.finishAndRestart(this);
                    return;
                }

                if (this.rocPrefs.isRocInstallationActive()) {
                    Intent intent = new Intent(this, RocActivity.class);
                    intent.putExtra("showInterruptionExtra", true);
                    // The base activity of the first task in the running-task list decides whether
                    // a new RocActivity is created or flag 131072 is added to the intent.
                    ActivityManager manager = (ActivityManager) this.getSystemService("activity");
                    boolean onlyOpenDstInStack = false;
                    // With a null ActivityManager, onlyOpenDstInStack stays false, so the flag is
                    // added.
                    if (manager != null) {
                        ActivityManager.RunningTaskInfo taskInfo = (ActivityManager.RunningTaskInfo) manager.getRunningTasks(2147483647).get(0);
                        ComponentName baseActivity = taskInfo.baseActivity;
                        onlyOpenDstInStack = OpenDstActivity.class.getName().equals(baseActivity.getClassName());
                    }
                    if (onlyOpenDstInStack) {
                        logger.debug("Only OpenDstActivity is running now. Create new RocActivity");
                    } else {
                        logger.debug("There is existing instance of RocActivity");
                        intent.setFlags(131072);
                    }

                    this.startActivity(intent);
                    // finish runs right after forwarding, in both branches.
                    this.finish();
                } else {
                    int[] permissions = {2};
                    // Storage permission is only requested below API 33
                    if (!u_2.b(this, permissions) && Build.VERSION.SDK_INT < 33) {
                        // The flow continues in onRequestPermissionsResult under code 8765. On API
                        // 33 and above, or when u_2.b returns true, openLicenseWithDst runs
                        // directly.
                        u_2.e(this, 8765, permissions);
                    } else {
                        this.openLicenseWithDst();
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((CaltaLioClientApp) this.getApplicationContext()).lockWatcher.onActivityDestroyed(this, this.getClass().getSimpleName());
    }

    @Override
    public final void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        logger.trace("New intent for MainActivity: {}", newIntent);
        Intent existingIntent = this.getIntent();
        if (existingIntent == null) {
            this.setIntent(newIntent);
        } else {
            mergeIntentExtras(existingIntent, newIntent);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 8765 from onCreate is handled; other codes are only logged.
        if (requestCode == 8765) {
            u_2.d(this, permissions, new OpenDstRunnable(this, 0), new OpenDstRunnable(this, 1));
        } else {
            logger.error("Unhandled permission request: {}", requestCode);
        }
    }
}

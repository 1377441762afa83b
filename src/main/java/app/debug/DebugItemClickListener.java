/*
 * Performs the action behind each row of the debug menu; one listener class serves all rows, and
 * the index given at construction picks the branch in onClick. Every branch first asks the owning
 * DebugFragment for its hosting DebugActivity, so clicks only work while that fragment is attached
 * to a DebugActivity. Branches 0 to 7 open a file in FileViewer, and 8 to 15 send command lines to
 * StringUtils.executeIplirCommand. Branches 16 and 17 and the default put a new fragment into
 * R.id.container on the back stack; 15 and 16 show an N/A toast instead when no profile is
 * available.
 */
package app.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.ProfileManager;
import app.util.StringUtils;
import app.version.library.AppHolder;
import app.vpn.AppDirectories;
import app.vpn.VpnCore;
import app.vpn.util.VpnEnumUtils;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import ru.meldator.vipnetandroidclient.core.ProfileInformation;
import ru.meldator.vipnetandroidclient.ui.debug.DebugActivity;
import ru.meldator.vipnetandroidclient.R;

public final class DebugItemClickListener implements View.OnClickListener {

    /**
     * Matches the value DebugFragment.onViewCreated passes for a row. Values 0 to 17 have explicit
     * cases; any other value, including 18, runs the default branch.
     */
    public final int index;
    public final DebugFragment fragment;

    public DebugItemClickListener(DebugFragment debugFragment, int i) {
        this.index = i;
        this.fragment = debugFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DebugFragment debugFragment = this.fragment;

        switch (this.index) {
            case 0: {
                // Checks that the captured fragment is non-null; the same check opens every
                // branch.
                Intrinsics.checkNotNullParameter(debugFragment, "this$0");
                AppHolder holder = debugFragment.getDebugActivity();
                DebugActivity activity = (DebugActivity) holder.value;
                // The file name is appended directly to getConfigDirPath() with no separator
                // added, so that path must already end in one for the result to name a file inside
                // the config directory.
                FileViewer.viewFile(activity, activity.getDirectories().getConfigDirPath() + "iplir.conf");
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(debugFragment, "this$0");
                DebugActivity value = (DebugActivity) debugFragment.getDebugActivity().value;
                VpnCore core = value.core;
                if (core == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("core");
                    throw null;
                }
                // dumpNodeInfo is called before the viewer opens nodeInfoFile. core must already
                // be set on the activity; otherwise the uninitialized-property error is thrown and
                // no file is shown.
                core.dumpNodeInfo();
                FileViewer.viewFile(value, value.getDirectories().nodeInfoFile.getAbsolutePath());
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(debugFragment, "this$0");
                AppHolder holder = debugFragment.getDebugActivity();
                DebugActivity activity = (DebugActivity) holder.value;
                // && evaluates hasKeySystem first, so getKeySystemVersion is only read when a key
                // system exists. A missing key system or any version other than 5 falls back to
                // the data directory: version 4 gives dataDir/dns.txt, while version 5 gives
                // rootDir/refbook/dns.txt.
                AppDirectories directories = activity.getDirectories();
                // in mode 5 the DNS list is kept in the refbook directory
                FileViewer.viewFile(activity,
                        (directories.provider.hasKeySystem() && directories.provider.getKeySystemVersion() == 5
                                ? new File(new File(directories.getRootDir(), "refbook"), "dns.txt")
                                : new File(directories.getDataDir(), "dns.txt")).getAbsolutePath());
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(debugFragment, "this$0");
                AppHolder holder = debugFragment.getDebugActivity();
                DebugActivity activity = (DebugActivity) holder.value;
                FileViewer.viewFile(activity, activity.getDirectories().getTunnelFile().getAbsolutePath());
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(debugFragment, "this$0");
                AppHolder holder = debugFragment.getDebugActivity();
                DebugActivity activity = (DebugActivity) holder.value;
                FileViewer.viewFile(activity, activity.getDirectories().getUserFile().getAbsolutePath());
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(debugFragment, "this$0");
                AppHolder holder = debugFragment.getDebugActivity();
                DebugActivity value2 = (DebugActivity) holder.value;
                AppDirectories directories = value2.getDirectories();
                // custom.yaml is resolved against the data directory, while branch 6 gets its file
                // from getEditCustomFile instead.
                FileViewer.viewFile(value2, new File(directories.getDataDir(), "custom.yaml").getAbsolutePath());
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(debugFragment, "this$0");
                AppHolder holder = debugFragment.getDebugActivity();
                DebugActivity activity = (DebugActivity) holder.value;
                FileViewer.viewFile(activity, activity.getDirectories().getEditCustomFile().getAbsolutePath());
                return;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(debugFragment, "this$0");
                AppHolder holder = debugFragment.getDebugActivity();
                DebugActivity activity = (DebugActivity) holder.value;
                FileViewer.viewFile(activity, activity.getDirectories().getImportFile().getAbsolutePath());
                return;
            }
            case 8: {
                Intrinsics.checkNotNullParameter(debugFragment, "this$0");
                AppHolder debugActivity = debugFragment.getDebugActivity();
                // Each entry is one complete command line with its words separated by single
                // spaces; all five are passed together in this order in a single call.
                final String[] args = new String[]{"-s adapters --info", "-s adapters --stats", "-s ipsettings --stats",
                        "-s ipsettings --v-table", "-s ipsettings --v-tun-table"};
                StringUtils.executeIplirCommand((DebugActivity) debugActivity.value, args);
                return;
            }
            // Branches 9 to 14 differ only in the command lines they send.
            case 9: {
                Intrinsics.checkNotNullParameter(debugFragment, "this$0");
                AppHolder debugActivity = debugFragment.getDebugActivity();
                final String[] args = new String[]{"-s cipher --info"};
                StringUtils.executeIplirCommand((DebugActivity) debugActivity.value, args);
                return;
            }
            case 10: {
                Intrinsics.checkNotNullParameter(debugFragment, "this$0");
                AppHolder debugActivity = debugFragment.getDebugActivity();
                final String[] args = new String[]{"-s firewall --stats"};
                StringUtils.executeIplirCommand((DebugActivity) debugActivity.value, args);
                return;
            }
            case 11: {
                Intrinsics.checkNotNullParameter(debugFragment, "this$0");
                AppHolder debugActivity = debugFragment.getDebugActivity();
                final String[] args = new String[]{"-s groupserver --info"};
                StringUtils.executeIplirCommand((DebugActivity) debugActivity.value, args);
                return;
            }
            case 12: {
                Intrinsics.checkNotNullParameter(debugFragment, "this$0");
                AppHolder debugActivity = debugFragment.getDebugActivity();
                final String[] args = new String[]{"-s firewall --natal-bindings", "-s firewall --wait-rule"};
                StringUtils.executeIplirCommand((DebugActivity) debugActivity.value, args);
                return;
            }
            case 13: {
                Intrinsics.checkNotNullParameter(debugFragment, "this$0");
                AppHolder debugActivity = debugFragment.getDebugActivity();
                final String[] args = new String[]{"-s dnsproxy --info"};
                StringUtils.executeIplirCommand((DebugActivity) debugActivity.value, args);
                return;
            }
            case 14: {
                Intrinsics.checkNotNullParameter(debugFragment, "this$0");
                AppHolder debugActivity = debugFragment.getDebugActivity();
                final String[] args = new String[]{"-s updates --info"};
                StringUtils.executeIplirCommand((DebugActivity) debugActivity.value, args);
                return;
            }
            case 15: {
                Intrinsics.checkNotNullParameter(debugFragment, "this$0");
                AppHolder debugActivity = debugFragment.getDebugActivity();
                // The profile is read from the ProfileManager held by the shared store's
                // component. When that field is null, only a short N/A toast appears and no
                // command runs.
                ProfileInformation profileInformation = ((ProfileManager) AppHolder.getSharedStore().component.profileManagerProvider.get()).profile;
                DebugActivity activity = (DebugActivity) debugActivity.value;

                if (profileInformation != null) {
                    StringUtils.executeIplirCommand(activity,
                            VpnEnumUtils.concatStrings("-s ipsettings --node-info ", profileInformation.getPointId()));
                } else {
                    Toast.makeText(activity, "N/A", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 16: {
                Intrinsics.checkNotNullParameter(debugFragment, "this$0");
                AppHolder debugActivity = debugFragment.getDebugActivity();
                ProfileInformation profileInformation = ((ProfileManager) AppHolder.getSharedStore().component.profileManagerProvider.get()).profile;
                AppCompatActivity activity = (DebugActivity) debugActivity.value;

                // Same profile guard as branch 15: TrafficStatsFragment is only opened when a
                // profile exists.
                if (profileInformation != null) {
                    TrafficStatsFragment trafficStatsFragment = new TrafficStatsFragment();
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // replace swaps out whatever R.id.container holds, and addToBackStack(null)
                    // lets Back undo the swap and restore the previous content. commit schedules
                    // the transaction rather than running it immediately.
                    transaction.replace(R.id.container, trafficStatsFragment, null);
                    transaction.addToBackStack(null);
                    transaction.commit();
                } else {
                    Toast.makeText(activity, "N/A", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 17: {
                Intrinsics.checkNotNullParameter(debugFragment, "this$0");
                AppHolder debugActivity = debugFragment.getDebugActivity();
                AppCompatActivity activity = (DebugActivity) debugActivity.value;
                BlobSizeFragment blobSizeFragment = new BlobSizeFragment();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, blobSizeFragment, null);
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            }
            // Handles index 18 and every other index without its own case. The log viewer is given
            // an empty Bundle as its arguments rather than none.
            default: {
                Intrinsics.checkNotNullParameter(debugFragment, "this$0");
                AppHolder debugActivity = debugFragment.getDebugActivity();
                AppCompatActivity activity = (DebugActivity) debugActivity.value;
                Bundle bundle = new Bundle();
                Fragment logViewerFragment = new LogViewerFragment();
                logViewerFragment.setArguments(bundle);
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, logViewerFragment, null);
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            }
        }
    }
}

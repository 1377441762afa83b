/*
 * Handles clicks on the debug settings screen; the index fixed at construction picks the action.
 * Index 0 flips the logSqlTrace preference and updates its switch. Index 1 opens a numeric input
 * dialog seeded with the stored algTraceMask. Any other index logs a warning and passes crash
 * reports, log files and .dmp files to ReportManager.rotateFiles, then shows a done toast.
 */
package app.debug;

import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

import java.io.File;
import java.util.Arrays;

import app.io.FileFilterSpec;
import app.journal.report.ReportManager;
import eldatra.LambdaDispatcher;
import app.vpn.util.VpnEnumUtils;
import kotlin.jvm.internal.Intrinsics;
import org.apache.commons.io.IOCase;
import ui.binding.ProfileLayoutBinding;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.R;

public final class LogsItemClickListener implements View.OnClickListener {
    public final int index;
    public final DebugSettingsFragment fragment;

    public LogsItemClickListener(DebugSettingsFragment debugSettingsFragment, int i) {
        this.index = i;
        this.fragment = debugSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DebugSettingsFragment debugSettingsFragment = this.fragment;

        switch (this.index) {
            case 0: {
                Intrinsics.checkNotNullParameter(debugSettingsFragment, "this$0");
                final boolean logSqlTrace = debugSettingsFragment.getIplirPrefs().isSqlTraceEnabled();

                final boolean enabled = !logSqlTrace;
                final String sqlTraceText = !logSqlTrace ? "on" : "off";

                debugSettingsFragment.logger.debug("USER: set sql trace to {}", sqlTraceText);

                // The preference is written before the binding check, so a missing binding still
                // leaves the new value stored. The switch is then set from a fresh
                // isSqlTraceEnabled read rather than from enabled, so it shows what the
                // preferences now hold.
                VpnEnumUtils.putBooleanPref(debugSettingsFragment.getIplirPrefs().preferences, "logSqlTrace", enabled);
                final ProfileLayoutBinding profileLayoutBinding = debugSettingsFragment.binding;
                if (profileLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final boolean newSqlPref = debugSettingsFragment.getIplirPrefs().isSqlTraceEnabled();
                ((Switch) profileLayoutBinding.sqlTraceSwitch).setChecked(newSqlPref);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(debugSettingsFragment, "this$0");

                // 0 is used when no mask has been stored; that value seeds the dialog, and the
                // LambdaDispatcher built around the fragment receives the result.
                final int algTraceMask = debugSettingsFragment.getIplirPrefs().preferences.getInt("algTraceMask", 0);

                debugSettingsFragment.showNumericInputDialog(algTraceMask, 0, R.string.debug_alg_trace_mask,
                        new LambdaDispatcher(4, debugSettingsFragment));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(debugSettingsFragment, "this$0");
                debugSettingsFragment.logger.warn("USER: Clear all logs and reports");

                // The returned context is unused: requireContext throws IllegalStateException when
                // the fragment is not attached, which stops the clear before any file is handed
                // over.
                debugSettingsFragment.requireContext();

                final ReportManager reportManager = CaltaLioClientApp.Holder.reportManager;

                final File reportsDir = new File(reportManager.settings.getCrashesDir());
                // listFiles returns null when the crashes path is not a directory or cannot be
                // read, and then this step is skipped.
                final File[] listFiles = reportsDir.listFiles();
                if (listFiles != null) {
                    final String absoluteReportsDirPath = reportsDir.getAbsolutePath();
                    ReportManager.LOG.trace("Found {} files in dir {}", listFiles.length, absoluteReportsDirPath);
                    ReportManager.rotateFiles(0, 0L, 0, Arrays.asList(listFiles));
                }

                debugSettingsFragment.requireContext();

                final ReportManager reportManager2 = CaltaLioClientApp.Holder.reportManager;
                // A null filter is passed for the log directory, unlike the dump step below, which
                // builds one.
                ReportManager.rotateFiles(0, 0L, 0, ReportManager.listReportFiles(reportManager2.logDir, null));

                // core dumps are kept next to the reports
                final File dumpDir = new File(reportManager2.settings.getCommonDir());
                // The filter is built from ".dmp" with case-sensitive matching, so only names
                // carrying that exact suffix are meant to be selected.
                ReportManager.rotateFiles(0, 0L, 0,
                        ReportManager.listReportFiles(dumpDir, new FileFilterSpec(".dmp", IOCase.SENSITIVE, 2)));

                Toast.makeText(debugSettingsFragment.getActivity(), R.string.done, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}

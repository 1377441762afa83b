/*
 * Turns a SEND_REPORT broadcast into a silent report. It picks a report name from the
 * "report_name" extra, registers the files found in the app's log directory with ReportManager,
 * and then passes a non-fatal exception carrying that name to ACRA. Any other action is rejected
 * with an exception and nothing is sent.
 */
package ru.meldator.vipnetandroidclient.reports.broadcast;

import java.io.File;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.axml.LoggingReceiver;

import app.journal.report.ReportManager;

import org.acra.ACRA;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

public class SendReportReceiver extends LoggingReceiver
{
    public static final Logger logger;

    static {
        logger = LoggerFactory.getLogger(SendReportReceiver.class);
    }

    public SendReportReceiver()
    {

    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String reportName;
        // The base receiver runs first for every intent, including the ones rejected below.
        super.onReceive(context, intent);
        if(intent.getAction().equals("vipnetandroidclient.intent.action.SEND_REPORT")) {
            logger.trace("Send report");
            String extraName = intent.getStringExtra("report_name");
            // A missing (null) or empty extra falls back to the fixed default name, so the
            // exception message is never empty.
            if(TextUtils.isEmpty(((CharSequence)extraName))) {
                reportName = "Report from SendReportReceiver";
            }
            else {
                reportName = extraName;
            }

            // The log files are attached before the report is triggered on the next line.
            ReportManager.attachFilePaths(ReportManager.listReportFiles(new File(CaltaLioClientApp.instance.directories.logDir), null));
            ACRA.getErrorReporter().handleSilentException(new Exception(reportName));
            return;
        }

        // Reached only for an unexpected action, after the base receiver has already handled the
        // intent.
        throw new IllegalArgumentException("Action must be [vipnetandroidclient.intent.action.SEND_REPORT]");
    }
}

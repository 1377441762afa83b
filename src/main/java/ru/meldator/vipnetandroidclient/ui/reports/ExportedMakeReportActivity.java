package ru.meldator.vipnetandroidclient.ui.reports;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The report export for other apps under the client's older package name: the same screen as
 * com.valtavo.ui.reports.ExportedMakeReportActivity (same allowed callers, same "connect" report
 * written to the caller's Uri), with its own log.
 */
public class ExportedMakeReportActivity extends com.valtavo.ui.reports.ExportedMakeReportActivity {
    public static final Logger LOGGER = LoggerFactory.getLogger(ExportedMakeReportActivity.class);
}

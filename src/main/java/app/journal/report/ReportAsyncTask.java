/*
 * Runs ReportManager.makeReport with Boolean.TRUE on a background thread, using the first
 * parameter as the comment, or null when no parameters are given.
 */
package app.journal.report;

import android.os.AsyncTask;

public final class ReportAsyncTask extends AsyncTask<String, Object, Object> {
    public final ReportManager reporter;

    public ReportAsyncTask(ReportManager reporter) {
        this.reporter = reporter;
    }

    @Override
    public final Object doInBackground(String[] params) {
        String comment = params != null && params.length > 0 ? params[0] : null;
        this.reporter.makeReport(comment, Boolean.TRUE);
        return null;
    }
}

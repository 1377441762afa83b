package ru.meldator.vipnetandroidclient.ui.reports;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import activities.ParentActivity;

import app.status2.TaskCallbackAdapter;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import reporting.ReportProgress;
import reporting.ReportViewModel;

import ru.meldator.vipnetandroidclient.R;

/**
 * The manual report: the button makes the "manual" report, attaches it to a silent crash report
 * and so hands it to the report sender (e-mail through the report provider). The screen closes
 * once the report is made.
 */
public class ManualReportActivity extends ParentActivity {
    public static final Logger LOG = LoggerFactory.getLogger(ManualReportActivity.class);

    public ReportViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keysapi_manual_report);
        this.viewModel = new ViewModelProvider(this).get(ReportViewModel.class);

        View button = findViewById(R.id.keysapi_make_report);
        View progressBar = findViewById(R.id.keysapi_report_progress);
        button.setOnClickListener(v -> makeReport());
        this.viewModel.progress.observe(this, progress -> {
            LOG.debug("Report progress: {}", progress);
            boolean running = progress == ReportProgress.IN_PROGRESS;
            progressBar.setVisibility(running ? View.VISIBLE : View.GONE);
            button.setEnabled(!running);
            if (progress == ReportProgress.FINISHED) {
                finish();
            }
        });
    }

    /** The report is made on the main thread by the view model's adapter, which sets FINISHED. */
    public final void makeReport() {
        if (this.viewModel.progress.getValue() == ReportProgress.IN_PROGRESS) {
            return;
        }
        LOG.info("USER: make manual report");
        this.viewModel.progress.setValue(ReportProgress.IN_PROGRESS);
        Observable.just(Boolean.TRUE).observeOn(e4.b.a()).subscribe(new TaskCallbackAdapter(0, this.viewModel), error -> {
            LOG.error("Manual report failed", (Throwable) error);
            this.viewModel.progress.setValue(ReportProgress.IDLE);
        });
    }
}

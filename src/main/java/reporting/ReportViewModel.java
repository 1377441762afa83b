package reporting;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Keeps the progress of a manual report across the report screen's recreation. */
public class ReportViewModel extends ViewModel {
    public static final Logger LOG = LoggerFactory.getLogger(ReportViewModel.class);

    public final MutableLiveData<ReportProgress> progress = new MutableLiveData<>(ReportProgress.IDLE);
}

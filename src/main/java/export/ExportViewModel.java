package export;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Keeps the state of a report export across the exporting activity's recreation. */
public class ExportViewModel extends ViewModel {
    public final StateData state = new StateData();

    public StateData getState() {
        return this.state;
    }

    public StateData getExportState() {
        return this.state;
    }

    public StateData exportState() {
        return this.state;
    }

    /** The export state, starting at IDLE. */
    public static final class StateData extends MutableLiveData<ExportState> {
        public StateData() {
            super(ExportState.IDLE);
        }

        public void post(ExportState value) {
            postValue(value);
        }
    }
}

/*
 * Callbacks for a LinearProgressBar, used as both a consumer and a predicate. As a consumer, kind
 * 1 sets each received Integer as the progress, while other kinds hide the bar and reset its
 * progress to 0. As a predicate, test passes while the current progress is below 15000.
 */
package app.dispatch2;

import h4.f_2;
import h4.o_2;

import org.slf4j.Logger;

import ru.meldator.vipnetandroidclient.ui.main.status.connectioncheck.LinearProgressBar;

public final class ProgressBarCallbacks implements o_2, f_2 {
    public final int kind;
    public final LinearProgressBar progressBar;

    public ProgressBarCallbacks(LinearProgressBar linearProgressBar, int kind) {
        this.kind = kind;
        this.progressBar = linearProgressBar;
    }

    @Override
    public void accept(Object obj) {
        LinearProgressBar linearProgressBar = this.progressBar;
        switch (this.kind) {
            case 1:
                linearProgressBar.setProgress(((Integer) obj).intValue());
                return;
            default:
                Logger logger = LinearProgressBar.LOG;
                // Visibility value 4 is View.INVISIBLE, so the bar keeps its layout space while
                // hidden.
                linearProgressBar.setVisibility(4);
                linearProgressBar.setProgress(0);
                return;
        }
    }

    @Override
    public boolean test(Object obj) {
        Logger logger = LinearProgressBar.LOG;
        // The argument is ignored. For example, progress 14999 passes and progress 15000 fails.
        return this.progressBar.getProgress() < 15000;
    }
}

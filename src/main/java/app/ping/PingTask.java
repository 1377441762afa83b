/*
 * Timer task whose every run asks its PingViewModel to read any pending ping output.
 */
package app.ping;

import java.util.TimerTask;

import org.slf4j.Logger;

public final class PingTask extends TimerTask {
    public final PingViewModel owner;

    public PingTask(PingViewModel pingViewModel) {
        this.owner = pingViewModel;
    }

    @Override
    public final void run() {
        Logger logger = PingViewModel.LOG;
        owner.readOutput();
    }
}

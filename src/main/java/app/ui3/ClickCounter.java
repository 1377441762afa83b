/*
 * Counts clicks toward a fixed threshold and, on the click that reaches it, resets the count
 * before calling run, which each subclass supplies as the action to trigger.
 */
package app.ui3;

public abstract class ClickCounter implements Runnable {
    public int count;
    public final int threshold;

    public ClickCounter(final int threshold) {
        this.threshold = threshold;
        this.reset();
    }

    public void registerClick() {
        ++this.count;
        AboutFragment.LOG.trace("{}: {}/{} click detected, {} to go", new Object[] { this.getClass().getSimpleName(), this.count, this.threshold, this.threshold - this.count });
        // Reset happens before run, so the next series starts from zero even if run throws or
        // triggers further clicks.
        if (this.count == this.threshold) {
            this.reset();
            this.run();
        }
    }

    public void reset() {
        this.count = 0;
    }
}

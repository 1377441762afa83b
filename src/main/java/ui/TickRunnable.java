package ui;

import ru.meldator.vipnetandroidclient.ui.roc.v2.password.PasswordFragment;

/**
 * A countdown tick shown on the UI thread; kind 1: the key password screen redraws its state,
 * whose wait text and button follow the seconds left.
 */
public final class TickRunnable implements Runnable {
    public final Object target;
    public final int secondsLeft;
    public final int kind;

    public TickRunnable(Object target, int secondsLeft, int kind) {
        this.target = target;
        this.secondsLeft = secondsLeft;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                PasswordFragment fragment = (PasswordFragment) target;
                fragment.logger.trace("Countdown tick: {}", secondsLeft);
                fragment.updateView(fragment.getCountdownViewModel().state);
                return;
            }
            default:
                throw new IllegalStateException("No body for kind " + kind);
        }
    }
}

/*
 * Serves a countdown stream in two roles. As a filter it drops ticks while the CountdownTimer is
 * paused, and as a consumer it stores each remaining-seconds value and forwards it to the view
 * model's countdownEvents.
 */
package app.roc.passwordflow;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;

public final class CountdownTickHandler implements Predicate, Consumer {
    public final CountdownTimer countdown;

    public CountdownTickHandler(CountdownTimer countdownTimer) {
        this.countdown = countdownTimer;
    }

    @Override
    public void accept(Object obj) {
        Integer num = (Integer) obj;
        CountdownTimer countdownTimer = this.countdown;
        // secondsLeft is stored before forwarding, so the timer already matches the value
        // subscribers receive.
        countdownTimer.secondsLeft = num;
        ((PasswordViewModel) countdownTimer.listener.c).countdownEvents.accept(num);
    }

    @Override
    public boolean test(Object obj) {
        // Passes values only while the countdown is not paused; the emitted value is ignored.
        Long l = (Long) obj;
        return !this.countdown.paused;
    }
}

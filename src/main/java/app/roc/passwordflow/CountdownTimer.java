/*
 * Holds mutable countdown state shared directly by its users. The view model creates and clears
 * it, and the tick handler reads paused and updates secondsLeft.
 */
package app.roc.passwordflow;

import com.google.firebase.messaging.A_2;

import io.reactivex.rxjava3.disposables.Disposable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.roc.v2.RocPrefs;

public final class CountdownTimer {
    public static final Logger logger = LoggerFactory.getLogger(CountdownTimer.class);
    public Disposable subscription;
    public int secondsLeft;
    public boolean paused;
    public A_2 listener;
    public RocPrefs rocPrefs;
}

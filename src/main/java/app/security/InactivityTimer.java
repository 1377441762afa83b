package app.security;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import app.axml.MultiTask;
import app.applock.AppLockTypeNavigator;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.provider.DispatchCallback;

/**
 * Класс для реализации таймера неактивности пользователя.
 * <p>
 * Таймер запускается в {@link #startTimer()}, останавливается в {@link #stopTimer()}.
 * По истечении таймаута у контроллера владельца вызывается {@code setLocked(true)}.
 * </p>
 */
public final class InactivityTimer {

    public static final Logger logger = LoggerFactory.getLogger(InactivityTimer.class);

    public final AppLockTypeNavigator owner;
    /** момент запуска таймера (в мс.) */
    public long startTime = 0;
    /** таймаут неактивности: 5 минут */
    public final int timeoutMillis = 300000;

    public ConsumerSingleObserver timerSubscription;

    public InactivityTimer(AppLockTypeNavigator owner) {
        this.owner = owner;
    }

    /**
     * Запускает таймер. Если таймер уже запущен, ничего не происходит.
     */
    public final void startTimer() {
        // Calling again while running keeps the original start time and subscription.
        if (timerSubscription != null) {
            return;
        }
        startTime = System.currentTimeMillis();

        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Waits 300000 ms on the background scheduler, then delivers on the main thread.
        Scheduler scheduler = Schedulers.computation();
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        Single<Long> task = Single.timer(timeoutMillis, unit, scheduler)
            .observeOn(AndroidSchedulers.mainThread());

        ConsumerSingleObserver subscriber = new ConsumerSingleObserver(
            new MultiTask(23, this),
            new DispatchCallback(24)
        );
        task.subscribe(subscriber);
        // Kept so stopTimer can cancel it and startTimer can detect a running timer.
        timerSubscription = subscriber;
    }

    /**
     * Останавливает таймер. Если таймер не запущен, ничего не происходит.
     */
    public final void stopTimer() {
        if (timerSubscription == null) {
            return;
        }
        timerSubscription.dispose();
        timerSubscription = null;

        // Handles a timeout whose finish event never arrived: started at 10000 ms and stopped at
        // 310000 ms or later, it locks now; at 309999 ms nothing happens.
        if ((startTime != 0) && (System.currentTimeMillis() - startTime >= timeoutMillis)) {
            logger.debug("Finish timer event swallowed, triggering!");
            // Cleared so a later stop cannot lock again.
            startTime = 0;
            logger.debug("Timeout reached");

            this.owner.controller.setLocked(true);

            // The subscription is already null, so this call returns at once.
            stopTimer();
        }
    }
}

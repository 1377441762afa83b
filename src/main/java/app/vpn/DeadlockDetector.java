/*
 * Builds a Handler on the main looper and, unless the deadlockDetectorPref feature flag is off (it
 * defaults to on), starts a one-thread scheduled executor that runs a TaskDispatcher with this
 * detector every minute, after a one-minute delay. lastTickMillis holds the last main-thread tick
 * time and is seeded when the schedule starts.
 */
package app.vpn;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import eldatra.TaskDispatcher;

/**
 * This class is used to periodically check if main thread is stuck.
 */
public final class DeadlockDetector {
    public static final Logger LOG = LoggerFactory.getLogger(DeadlockDetector.class);
    public final VpnCore driver;
    public final Handler handler;
    public ScheduledFuture detectorTask;
    /** Last time (ms) when main thread tick was updated. */
    public long lastTickMillis;

    public DeadlockDetector(FeatureFlags featureFlags, VpnCore driver) {
        this.driver = driver;
        this.handler = new Handler(Looper.getMainLooper());

        if (featureFlags.prefs.getBoolean("deadlockDetectorPref", true)) {
            start();
        }
    }

    public final void start() {
        // A non-null future means a schedule already exists, so repeat calls neither create a
        // second executor nor reset lastTickMillis.
        if (detectorTask != null) {
            LOG.trace("Deadlock detector is already running");
            return;
        }
        LOG.trace("Deadlock detector started");
        lastTickMillis = SystemClock.uptimeMillis();
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        detectorTask = executor.scheduleAtFixedRate(new TaskDispatcher(2, this), 1, 1, TimeUnit.MINUTES);
    }

}

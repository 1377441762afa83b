/*
 * Stand-in: firebase-common's ExecutorsRegistrar (Firebase, not served) under its obfuscated field
 * names: a = the background, b_2 = the lite and c = the blocking scheduled executor, each created
 * on first use.
 */
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class ExecutorsRegistrar {
    public static final Provider<ScheduledExecutorService> a = new Pool(4);
    public static final Provider<ScheduledExecutorService> b_2 = new Pool(2);
    public static final Provider<ScheduledExecutorService> c = new Pool(8);

    private ExecutorsRegistrar() {
    }

    private static final class Pool implements Provider<ScheduledExecutorService> {
        private final int threads;
        private ScheduledExecutorService executor;

        Pool(int threads) {
            this.threads = threads;
        }

        @Override
        public synchronized ScheduledExecutorService get() {
            if (executor == null) {
                executor = Executors.newScheduledThreadPool(threads);
            }
            return executor;
        }
    }
}

package net.ixrino;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedDeque;

import ru.meldator.vipnetandroidclient.connectivity.NetworkConnectivityEvent;

/**
 * Posts connectivity changes on the app's event bus and keeps the recent connectivity events,
 * newest first, for the connectivity strip of the status screen.
 */
public final class ConnectivityEventBus {
    /** How far back events are kept: the strip shows two minutes. */
    public static final long KEEP_MILLIS = 2 * 60 * 1000L;

    /** The newest connectivity event; before any, no transport. */
    public static volatile NetworkConnectivityEvent lastEvent = new NetworkConnectivityEvent();

    /** The recent events, newest first; one older than the kept span stays as the strip's start. */
    public static final ConcurrentLinkedDeque<NetworkConnectivityEvent> events = new ConcurrentLinkedDeque<>();

    private ConnectivityEventBus() {
    }

    public static void post(Object event) {
        if (event instanceof NetworkConnectivityEvent) {
            NetworkConnectivityEvent connectivityEvent = (NetworkConnectivityEvent) event;
            lastEvent = connectivityEvent;
            events.addFirst(connectivityEvent);
            trim(System.currentTimeMillis() - KEEP_MILLIS);
        }
        b4.c_2.c().f(event);
    }

    /** Drops the events after the first one older than bound. */
    private static void trim(long bound) {
        boolean olderSeen = false;
        Iterator<NetworkConnectivityEvent> iterator = events.iterator();
        while (iterator.hasNext()) {
            NetworkConnectivityEvent event = iterator.next();
            if (olderSeen) {
                iterator.remove();
            } else if (event.getTime().getTime() < bound) {
                olderSeen = true;
            }
        }
    }
}

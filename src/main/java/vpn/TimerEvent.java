package vpn;

/** The core asks for an update: published on the event hub's timer stream (it carries no data). */
public final class TimerEvent {
}

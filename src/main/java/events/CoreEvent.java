package events;

/** Requests that the VPN core makes of the service; they are service actions. */
public final class CoreEvent {
    private CoreEvent() {
    }

    public static ServiceAction create(int code, String reason) {
        return ServiceAction.create(code, reason);
    }
}

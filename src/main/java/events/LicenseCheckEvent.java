package events;

/** Asks the service to check the licence; type 1 checks without the cached result. */
public class LicenseCheckEvent {
    public final int type;

    public LicenseCheckEvent(int type) {
        this.type = type;
    }
}

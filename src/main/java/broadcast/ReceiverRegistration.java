package broadcast;

/** A receiver to register: the context that registers it and the filter it listens with. */
public final class ReceiverRegistration {
    public final Object context;
    public final Object intentFilter;

    public ReceiverRegistration(Object context, Object intentFilter) {
        this.context = context;
        this.intentFilter = intentFilter;
    }
}

package resolve;

/**
 * Declared from its implementer AppServiceFactory: get hands out the object it provides (the
 * upload scheduler's configuration), reset drops any state it keeps.
 */
public interface Resolver {
    Object get();

    void reset();
}

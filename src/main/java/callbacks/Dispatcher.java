package callbacks;

/**
 * Work handed on through a runnable: eldatra.TaskDispatcher kind 23 calls dispatch(dispatcher),
 * which runs the dispatcher's work. Declared from that use, its only one.
 */
public abstract class Dispatcher {
    /** The work itself. */
    public abstract void perform();

    public static void dispatch(Dispatcher dispatcher) {
        dispatcher.perform();
    }
}

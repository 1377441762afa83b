/*
 * Predicate that AwaitableResult applies to each bus event before mapping it.
 */
package app.async;

public interface EventFilter {
    boolean test(Object event);
}

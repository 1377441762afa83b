/*
 * Turns an accepted bus event into the value that await() returns.
 */
package app.async;

public interface EventMapper {
    Object map(Object event);
}

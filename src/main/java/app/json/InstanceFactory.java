package app.json;

/**
 * Makes an empty container (map or set) for a value being read.
 */
public interface InstanceFactory {
    Object createInstance();
}

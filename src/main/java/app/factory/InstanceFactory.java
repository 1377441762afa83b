package app.factory;

import app.dispatch.PreferenceWriter;

/**
 * Makes the instance of a registered component from the container it is given.
 */
public interface InstanceFactory {
    Object resolve(PreferenceWriter container);
}

package components;

import app.dispatch.PreferenceWriter;

/**
 * Makes the instance of a registered component (the executors of the app's registrar).
 */
public interface InstanceFactory {
    Object createScheduledExecutor(PreferenceWriter container);
}

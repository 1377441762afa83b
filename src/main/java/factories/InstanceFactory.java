package factories;

import components.ComponentResolver;

/**
 * Makes the instance of a registered component from the resolver it is given.
 */
public interface InstanceFactory {
    Object create(ComponentResolver resolver);
}

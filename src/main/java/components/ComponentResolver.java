package components;

/**
 * What a component factory is handed to look up the instances it depends on.
 */
public interface ComponentResolver {
}

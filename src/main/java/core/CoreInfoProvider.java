package core;

/**
 * Marks a provider of the native core's profile data (paths, binding, stored credentials); the
 * data itself is read through VpnDataSource.
 */
public interface CoreInfoProvider {
}

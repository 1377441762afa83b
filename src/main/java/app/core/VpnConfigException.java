/*
 * A checked exception type declaring no members of its own.
 */
package app.core;

public final class VpnConfigException extends Exception {
}

/*
 * Adds reverse lookup from an IP string to a name.
 */
package ru.meldator.caltalio.dst;

public interface NodeIpNameResolver extends NodeIpResolver {
    String getName(String ip);
}

/*
 * Declares lookup of an IP string from a node id string.
 */
package ru.meldator.caltalio.dst;

public interface NodeIpResolver {
    String getIp(String id);
}

package vpn.tasks;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class IpAddresses {



    public static final Logger LOG = LoggerFactory.getLogger(IpAddresses.class);



    /**
     * Translates a 32-bit IP address into dotted-decimal string
     */
    public static String toDottedString(long ip) {
        return ((ip >> 24) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + (ip & 0xFF);
    }



    /**
     * Parses hex IP address string in format "0x01234567" or "01234567"
     *
     * @return 32-bit IP, 0 for null input or null if can't parse
     */
    public static Long parseHexAddress(String sHost) {
        if (sHost == null) {
            return 0L;
        }

        // Only a lowercase "0x" prefix is stripped; "0X..." fails to parse and yields null.
        if (sHost.startsWith("0x")) {
            sHost = sHost.substring(2);
        }

        try {
            return Long.parseLong(sHost, 16);
        }
        catch (NumberFormatException e) {
            return null;
        }
    }



    /**
     * Converts String hostname into 32-bit IP address.
     */
    public static long hostToLong(String host) {
        try {
            byte[] address = InetAddress.getByName(host).getAddress();

            long ip = 0;
            // Big-endian fold of the first four bytes, e.g. {10,0,0,1} becomes 0x0A000001. For an
            // IPv6 host only the first four of its sixteen bytes are read.
            for (int i = 0; i < 4; ++i) {
                ip += ((long) (address[i] & 0xFF)) << (8 * (3 - i));
            }
            return ip;
        }
        catch (UnknownHostException e) {
            // An unresolvable host is logged and mapped to 0.
            LOG.error("Cannot parse address {}", host, e);
            return 0L;
        }
    }



}

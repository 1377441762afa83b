/*
 * Matches IPv4 addresses, possibly partial, against IpRangeRule bounds held as dotted strings, and
 * formats a 32-bit address held in a long as dotted text.
 */
package app.vpn;

import java.util.ArrayList;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroid.core.Utils;
import vpn.tasks.IpRangeRule;

public abstract class IpAddressUtils {
    public static final Logger log = LoggerFactory.getLogger(IpAddressUtils.class);
    /**
     * Entry n is the int with its top n bits set, which is -2^(32-n); entry 0 is 0 and entry 32 is
     * -1.
     */
    public static final int[] prefixMasks = new int[]{0, Integer.MIN_VALUE, -1073741824, -536870912, -268435456, -134217728, -67108864, -33554432, -16777216, -8388608, -4194304, -2097152, -1048576, -524288, -262144, -131072, -65536, -32768, -16384, -8192, -4096, -2048, -1024, -512, -256, -128, -64, -32, -16, -8, -4, -2, -1};

    // Returns the result of the first rule whose B or A range contains the given address octets.
    public static String matchRoute(int[] addr, ArrayList ipRangeRules) {
        Iterator iterator = ipRangeRules.iterator();

        while (iterator.hasNext()) {
            IpRangeRule rule = (IpRangeRule) iterator.next();
            int[] aMax = Utils.strArrayToIntArray(rule.aMax.split("\\."));
            int[] aMin = Utils.strArrayToIntArray(rule.aMin.split("\\."));
            int[] bMax = Utils.strArrayToIntArray(rule.bMax.split("\\."));
            int[] bMin = Utils.strArrayToIntArray(rule.bMin.split("\\."));
            // An address of n octets is aligned with the bounds at starting octets 0 to 4-n; a
            // full four-octet address is tried only at octet 0.
            for (int i = 0; i < 4; ++i) {
                // Each starting octet is tried afresh.
                boolean aOk = true;
                boolean bOk = true;
                for (int j = 0; j < addr.length && i + j < 4; ++j) {
                    if (j > 0) {
                        aMax[i + j] = aOk & addr[j - 1] < aMax[i + j - 1] ? 255 : aMax[i + j];
                        bMax[i + j] = bOk & addr[j - 1] < bMax[i + j - 1] ? 255 : bMax[i + j];
                        bMin[i + j] = bOk & bMin[i + j - 1] < addr[j - 1] ? 0 : bMin[i + j];
                        aMin[i + j] = aOk & aMin[i + j - 1] < addr[j - 1] ? 0 : aMin[i + j];
                    }

                    bOk = bOk && addr[j] <= bMax[i + j] && addr[j] >= bMin[i + j];
                    aOk = aOk && addr[j] <= aMax[i + j] && addr[j] >= aMin[i + j];
                    if (!bOk && !aOk) {
                        break;
                    }

                    if (j == addr.length - 1) {
                        // B wins when both ranges hold; an empty list, or no match in any rule,
                        // gives null.
                        return bOk ? rule.resultB() : rule.resultA();
                    }
                }

                if (addr.length == 4) {
                    break;
                }
            }
        }

        return null;
    }

    public static String toIpString(long ipLong) {
        return "" + (ipLong >>> 24) + "." + ((16777215L & ipLong) >>> 16) + "." + ((65535L & ipLong) >>> 8) + "." + (255L & ipLong);
    }
}

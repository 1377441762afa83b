/*
 * Stand-in: the obfuscated name a6.a_2 for org.apache.commons.io.function.IOFunction (commons-io) in its
 * role of ThresholdingOutputStream's stream getter, whose apply R8 renamed to e. It cannot extend the real
 * IOFunction: its one implementer also implements rxjava's Function, and both apply methods would clash.
 * commons-io's own streams use their own getters, so nothing in the build calls it.
 */
package a6;

import org.apache.commons.io.output.ThresholdingOutputStream;

public interface a_2 {
    Object e(ThresholdingOutputStream stream);
}

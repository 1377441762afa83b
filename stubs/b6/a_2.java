/* Stand-in: forwards the obfuscated name b6.a_2 to org.apache.commons.io.output.NullOutputStream (commons-io): its instance. */
package b6;

import org.apache.commons.io.output.NullOutputStream;

public final class a_2 {
    /** NullOutputStream.INSTANCE. */
    public static final NullOutputStream b = NullOutputStream.INSTANCE;

    private a_2() {
    }
}

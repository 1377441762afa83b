/*
 * Stand-in: datatransport's ClientMetrics.Builder (transport-runtime; not served) under the obfuscated
 * name K5.d_2: b_2 = time window, c_3 = the log source metrics, d = global metrics, e = app namespace.
 */
package K5;

import java.util.List;

public final class d_2 {
    public final int kind;
    public Object b_2;
    public List c_3;
    public Object d;
    public String e;

    public d_2(int kind) {
        this.kind = kind;
    }
}

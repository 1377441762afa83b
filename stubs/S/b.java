/* Stand-in: androidx.core.util.Pair (core) under the obfuscated name S.b; a/b are first/second. */
package S;

import androidx.core.util.Pair;

public class b extends Pair<Object, Object> {
    public final Object a;
    public final Object b;

    public b(Object first, Object second) {
        super(first, second);
        this.a = first;
        this.b = second;
    }
}

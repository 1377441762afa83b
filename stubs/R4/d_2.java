// Stand-in: R4.d_2.b stands for the private map FUNCTION_CLASSES of
// kotlin.jvm.internal.ClassReference (kotlin-stdlib): each kotlin.jvm.functions.FunctionN
// interface to its arity N. (Values of the class reference type itself are typed as KClass.)
package R4;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class d_2 {
    public static final Map<Class<?>, Integer> b;

    static {
        Map<Class<?>, Integer> arities = new HashMap<>();
        for (int arity = 0; arity <= 22; arity++) {
            try {
                arities.put(Class.forName("kotlin.jvm.functions.Function" + arity), arity);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        b = Collections.unmodifiableMap(arities);
    }

    private d_2() {
    }
}

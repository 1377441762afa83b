// Stand-in: forwards the half-renamed R4.Reflection to kotlin.jvm.internal.Reflection
// (kotlin-stdlib); the field a stands for its private factory (only null-checked by callers).
package R4;

import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

public final class Reflection {
    public static final ReflectionFactory a = new ReflectionFactory();

    private Reflection() {
    }

    public static KClass a(Class jClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(jClass);
    }

    public static KClass getOrCreateKotlinClass(Class jClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(jClass);
    }
}

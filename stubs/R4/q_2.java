// Stand-in: forwards the obfuscated name R4.q_2 to kotlin.jvm.internal.Reflection (kotlin-stdlib).
package R4;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class q_2 {
    private q_2() {
    }

    public static KClass a(Class jClass) {
        return Reflection.getOrCreateKotlinClass(jClass);
    }
}

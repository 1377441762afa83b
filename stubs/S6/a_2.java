// Stand-in: forwards the obfuscated name S6.a_2 to kotlin.jvm.JvmClassMappingKt (kotlin-stdlib).
package S6;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class a_2 {
    private a_2() {
    }

    public static <T> Class<T> q(KClass<T> kClass) {
        return JvmClassMappingKt.getJavaClass(kClass);
    }

    public static <T> Class<T> r(KClass<T> kClass) {
        return JvmClassMappingKt.getJavaObjectType(kClass);
    }
}

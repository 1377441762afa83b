// Stand-in: the obfuscated name Q4.p_2 for kotlin.jvm.functions.Function2 (kotlin-stdlib), implemented by
// the app's function classes. Typed with Object: its implementers extend SuspendLambda, which
// implements Function<Object>.
package Q4;

import kotlin.jvm.functions.Function2;

public interface p_2 extends Function2<Object,Object,Object> {
}

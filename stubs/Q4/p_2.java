// Stand-in: the obfuscated name Q4.p_2 for kotlin.jvm.functions.Function2 (kotlin-stdlib), implemented by
// the app's function classes.
package Q4;

import kotlin.jvm.functions.Function2;

public interface p_2<P1,P2,R> extends Function2<P1,P2,R> {
}

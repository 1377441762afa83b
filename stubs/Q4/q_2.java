// Stand-in: the obfuscated name Q4.q_2 for kotlin.jvm.functions.Function3 (kotlin-stdlib), implemented by
// the app's function classes.
package Q4;

import kotlin.jvm.functions.Function3;

public interface q_2<P1,P2,P3,R> extends Function3<P1,P2,P3,R> {
}

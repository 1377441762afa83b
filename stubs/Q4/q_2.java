// Stand-in: the obfuscated name Q4.q_2 for kotlin.jvm.functions.Function3 (kotlin-stdlib), implemented by
// the app's function classes.
package Q4;

import kotlin.jvm.functions.Function3;

public interface q_2 extends Function3 {
}

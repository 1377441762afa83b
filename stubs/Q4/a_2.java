// Stand-in: the obfuscated name Q4.a_2 for kotlin.jvm.functions.Function0 (kotlin-stdlib), implemented by
// the app's function classes.
package Q4;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0 {
}

// Stand-in: the obfuscated name Q4.l for kotlin.jvm.functions.Function1 (kotlin-stdlib), implemented by
// the app's function classes.
package Q4;

import kotlin.jvm.functions.Function1;

public interface l extends Function1 {
}

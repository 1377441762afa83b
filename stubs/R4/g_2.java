// Stand-in: the obfuscated name R4.g_2 for kotlin.jvm.internal.FunctionBase (kotlin-stdlib),
// implemented by app function classes.
package R4;

import kotlin.jvm.internal.FunctionBase;

public interface g_2 extends FunctionBase {
}

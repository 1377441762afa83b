// Stand-in: forwards the obfuscated name R4.r_2 to kotlin.jvm.internal.Reflection.renderLambdaToString
// (kotlin-stdlib).
package R4;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public final class r_2 {
    private r_2() {
    }

    public static String a(FunctionBase function) {
        return Reflection.renderLambdaToString(function);
    }
}

// Stand-in: the obfuscated name R4.j_2 for kotlin.jvm.internal.Lambda (kotlin-stdlib), extended by
// the app's lambda classes.
package R4;

import kotlin.jvm.internal.Lambda;

public abstract class j_2 extends Lambda {
    public j_2(int arity) {
        super(arity);
    }
}

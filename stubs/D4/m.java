// Stand-in: forwards the obfuscated name D4.m to kotlin.Unit (kotlin-stdlib): a = Unit.INSTANCE.
package D4;

import kotlin.Unit;

public final class m {
    public static final Unit a = Unit.INSTANCE;

    private m() {
    }
}

// Stand-in: forwards the half-renamed D4.Unit to kotlin.Unit (kotlin-stdlib): a = Unit.INSTANCE.
package D4;

public final class Unit {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}

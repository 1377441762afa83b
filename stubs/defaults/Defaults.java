// Stand-in: the obfuscated defaults.Defaults, the shared default object of a library's sparse
// table (a singleton with no state).
package defaults;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();

    private Defaults() {
    }
}

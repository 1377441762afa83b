/*
 * Stand-in for the obfuscated merge target B0.c_2: unchecked exceptions of several libraries that R8
 * merged into one class by kind. Kind 4 is kotlin's NoWhenBranchMatchedException (kotlin-stdlib;
 * thrown where no branch of an exhaustive when matches); kind 13 is snakeyaml-engine's
 * YamlEngineException, the base of the app's parser errors (message and cause).
 */
package B0;

public class c_2 extends RuntimeException {
    public final int kind;

    public c_2(int kind) {
        super();
        this.kind = kind;
    }

    public c_2(int kind, String message, Throwable cause) {
        super(message, cause);
        this.kind = kind;
    }
}

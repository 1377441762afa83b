/* Stand-in for the input-mask FormatError under the obfuscated name A1.b (input-mask-android is not served). */
package A1;

public final class b extends Exception {
    public b() {
        super("Wrong format");
    }
}

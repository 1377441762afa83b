package A1;

/** Stand-in for the input-mask FormatError under the obfuscated name A1.b (input-mask-android is not served). */
public final class b extends Exception {
    public b() {
        super("Wrong format");
    }
}

package B0;

/**
 * The app's merged unchecked exception, by kind: 4 is a switch that met a value it has no branch
 * for; 13 is an error with a message and a cause (the parsers' syntax errors).
 */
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

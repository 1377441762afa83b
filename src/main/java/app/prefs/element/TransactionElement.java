package app.prefs.element;

/** One key of a file preference store in a transaction: action 2 writes content, 3 deletes the key's file. */
public final class TransactionElement {
    public static final byte[] EMPTY_CONTENT = new byte[0];

    public final int action;
    public final String name;
    public final byte[] content;

    public TransactionElement(int action, String name, byte[] content) {
        this.action = action;
        this.name = name;
        this.content = content;
    }
}

package widgets;

/** The views of the "manual key setup disabled" screen: its root, the icon and the text. */
public final class LockProvider {
    public final Object root;
    public final Object icon;
    public final Object text;
    public final int kind;

    public LockProvider(Object root, Object icon, Object text, int kind) {
        this.root = root;
        this.icon = icon;
        this.text = text;
        this.kind = kind;
    }
}

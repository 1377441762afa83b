package app.binding;

/**
 * View holder of the build info dialog (kind 10): its root, the debug mode switch and the build
 * details text.
 */
public final class LockProvider {
    public final int kind;
    public final Object root;
    public final Object debugSwitch;
    public final Object buildDetailsText;

    public LockProvider(Object root, Object debugSwitch, Object buildDetailsText, int kind) {
        this.kind = kind;
        this.root = root;
        this.debugSwitch = debugSwitch;
        this.buildDetailsText = buildDetailsText;
    }
}

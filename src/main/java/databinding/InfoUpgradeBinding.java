package databinding;

/** View holder of the upgrade information dialog (kind 8): its root, OK button and info text. */
public final class InfoUpgradeBinding {
    public final int kind;
    public final Object root;
    public final Object okButton;
    public final Object info;

    public InfoUpgradeBinding(Object root, Object okButton, Object info, int kind) {
        this.kind = kind;
        this.root = root;
        this.okButton = okButton;
        this.info = info;
    }
}

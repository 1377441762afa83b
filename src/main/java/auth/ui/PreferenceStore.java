package auth.ui;

/**
 * Kind of a second-factor login type offered by the server. Each kind may carry its own text
 * (type name), label and hint; -1 means none, and the screens then show the raw API name or their
 * fixed strings.
 */
public enum PreferenceStore {
    UNKNOWN(-1, -1, -1);

    public final int textResId;
    public final int labelResId;
    public final int hintResId;

    PreferenceStore(int textResId, int labelResId, int hintResId) {
        this.textResId = textResId;
        this.labelResId = labelResId;
        this.hintResId = hintResId;
    }
}

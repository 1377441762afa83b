package app.settings.binding;

/**
 * Merged class: the status database's DAO of the extra info row (its database, inserter and
 * update adapter), and the view holder of the debug page that resets the active coordinator
 * (root, reset button, title, value).
 */
public final class ExtraInfoDao {
    // DAO.
    public Object database;
    public Object inserter;
    public Object updateAdapter;

    // Debug page views.
    public Object root;
    public Object resetButton;
    public Object titleText;
    public Object valueText;

    public ExtraInfoDao() {
    }

    public ExtraInfoDao(Object root, Object resetButton, Object titleText, Object valueText) {
        this.root = root;
        this.resetButton = resetButton;
        this.titleText = titleText;
        this.valueText = valueText;
    }
}

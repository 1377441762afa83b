package app.settings.binding;

/**
 * Merged class: the status database's DAO of the client status rows (its database and inserter),
 * and the view holder of the licence page (container, toolbar, WebView).
 */
public final class ClientStatusDao {
    // DAO.
    public Object database;
    public Object inserter;

    // Licence page views.
    public Object container;
    public Object toolbar;
    public Object webView;

    public ClientStatusDao() {
    }

    public ClientStatusDao(Object database, Object inserter) {
        this.database = database;
        this.inserter = inserter;
    }
}

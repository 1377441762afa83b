package app.settings.binding;

/**
 * Merged class: the status database's DAO of the client status rows (its database and inserter),
 * the view holder of the licence page (container, toolbar, WebView), and the builder of a
 * transport context read back from the event store (backend name, priority, extras).
 */
public final class ClientStatusDao {
    // DAO.
    public Object database;
    public Object inserter;

    // Licence page views.
    public Object container;
    public Object toolbar;
    public Object webView;

    // Transport context builder.
    public String backendName;
    public k1.d_2 priority;
    public byte[] extras;

    public ClientStatusDao() {
    }

    public ClientStatusDao setBackendName(String backendName) {
        this.backendName = backendName;
        return this;
    }

    /** The transport context: this holder with the values set. */
    public ClientStatusDao build() {
        return this;
    }

    public ClientStatusDao(Object database, Object inserter) {
        this.database = database;
        this.inserter = inserter;
    }
}

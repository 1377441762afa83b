package app.hosts;

/**
 * The app's node store: the export database's node, tunnel and user rows, read through the
 * client's content provider.
 */
public final class NodeRepository {
    public final ru.meldator.vipnetandroidclient.provider.NodeRepository nodeStore = new ru.meldator.vipnetandroidclient.provider.NodeRepository();
}

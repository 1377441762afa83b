package util.key;

/**
 * The connection of an API client to its service: handleConnected() runs once it is connected;
 * client is the client it belongs to.
 */
public interface ApiConnection {
    void handleConnected();

    Client getClient();

    /** The API client; disconnect gives the reason in its log. */
    interface Client {
        void disconnect(String reason);
    }
}

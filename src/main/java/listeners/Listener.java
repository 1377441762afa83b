package listeners;

import java.io.Serializable;

/** Receives a status code with its payload, and tags. */
public interface Listener {
    void onStatus(int statusCode, Serializable payload);

    void onTag(String tag);
}

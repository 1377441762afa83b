/*
 * Push server client that stores the client id, server address and package name and builds its
 * RetrofitClient lazily on a background thread. Each request method fetches that client first,
 * which blocks the caller until the client exists, then passes the stored id along as the sender.
 */
package ru.meldator.vipnetcomm.push_notifications.http;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpClient {
    /**
     * One thread shared by all instances, so RetrofitClient construction never runs concurrently.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(1);
    private static final Logger L = LoggerFactory.getLogger(HttpClient.class);
    private String applicationId;
    private Future<RetrofitClient> httpClient;
    private int id;
    private String serverIp;

    public HttpClient(int id, String serverIp, String applicationId) {
        this.id = id;
        this.serverIp = serverIp;
        this.applicationId = applicationId;
    }

    public static String getServerIp(HttpClient httpClient) {
        return httpClient.serverIp;
    }

    /**
     * The pending Future is cached, so later calls reuse the same RetrofitClient. If building it
     * fails, the field is cleared so the next call submits a fresh attempt, and the error is
     * rethrown wrapped in a RuntimeException.
     */
    private RetrofitClient getClient() {
        if (this.httpClient == null) {
            this.httpClient = executor.submit(new Callable<RetrofitClient>() {
                @Override
                public RetrofitClient call() {
                    return new RetrofitClient(getServerIp(HttpClient.this));
                }
            });
        }
        try {
            return this.httpClient.get();
        } catch (Exception e) {
            this.httpClient = null;
            throw new RuntimeException(e);
        }
    }

    public void register(String token, String deviceType) {
        // A null address skips the request with a warning instead of building a client.
        if (this.serverIp != null) {
            getClient().registerDevice(this.id, token, this.applicationId, deviceType);
        } else {
           L.warn("Skip push server registration since IP address is not known");
        }
    }

    public void sendCallNotification(int recipientId, String body) {
        RetrofitClient client = getClient();
        client.sendCallNotification(this.id, recipientId, body);
    }

    public void sendMessageNotification(int recipientId, String body) {
        RetrofitClient client = getClient();
        client.sendMessageNotification(this.id, recipientId, body);
    }

}

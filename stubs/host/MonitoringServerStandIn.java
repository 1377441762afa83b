// Robolectric host stand-in: the monitoring server on loopback (takes the uploads, answers settings and tasks).
package host;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the monitoring server on loopback: it keeps each request it gets (method, path and
 * body). A client's data (POST .../appdata/client/{device}) is answered with the settings it holds
 * (monitored, sending period in minutes) and the tasks queued for the clients, each handed out
 * once; an upload (POST .../{logs|iplogs}/client/{device}) is kept and answered with its size.
 */
public final class MonitoringServerStandIn implements AutoCloseable {
    /** One request as the stand-in received it. */
    public static final class Received {
        public final String method;
        public final String path;
        public final String body;

        Received(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + body;
        }
    }

    public final List<Received> received = new CopyOnWriteArrayList<>();
    /** Task names ("logsRequest", "iplogsRequest") waiting for the next client data. */
    public final Queue<String> tasks = new ConcurrentLinkedQueue<>();
    public volatile boolean monitored = true;
    public volatile int sendingPeriod = 60;
    private final HttpServer server;

    public MonitoringServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes;
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                bytes = out.toByteArray();
            }
            String path = exchange.getRequestURI().getPath();
            received.add(new Received(exchange.getRequestMethod(), path,
                    new String(bytes, StandardCharsets.ISO_8859_1)));
            String reply;
            if (path.contains("/appdata/client/")) {
                List<String> names = new ArrayList<>();
                for (String task; (task = tasks.poll()) != null; ) {
                    names.add("{\"task\":\"" + task + "\"}");
                }
                reply = "{\"monitored\":" + monitored + ",\"sendingPeriod\":" + sendingPeriod
                        + ",\"tasks\":[" + String.join(",", names) + "]}";
            } else {
                reply = "{\"size\":" + bytes.length + "}";
            }
            byte[] answer = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    /** The base URL, ending in "/", as the app's settings take it. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (Received request : received) {
            text.append(request.method).append(' ').append(request.path).append(' ')
                    .append(request.body, 0, Math.min(400, request.body.length())).append('\n');
        }
        return text.toString();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

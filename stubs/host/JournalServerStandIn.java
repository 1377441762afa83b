// Robolectric host stand-in: the journal (client statistics) server on loopback (takes statistics and log uploads, answers tasks).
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
 * Stand-in for the journal server on loopback: it keeps each request (method, path, body). Client
 * statistics (POST /api/v1/Statistics/Client) are answered with the tasks queued for the clients
 * ({"tasks":[...]}, each handed out once); a log upload (POST /api/v1/Log/{device}/client) is
 * kept and answered with its size.
 */
public final class JournalServerStandIn implements AutoCloseable {
    /** One request as the stand-in received it. */
    public static final class Received {
        public final String path;
        public final String body;

        Received(String path, String body) {
            this.path = path;
            this.body = body;
        }
    }

    public final List<Received> received = new CopyOnWriteArrayList<>();
    /** Task names ("logsRequest") waiting for the next statistics. */
    public final Queue<String> tasks = new ConcurrentLinkedQueue<>();
    private final HttpServer server;

    public JournalServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes;
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                bytes = out.toByteArray();
            }
            String path = exchange.getRequestURI().getPath();
            received.add(new Received(path, new String(bytes, StandardCharsets.ISO_8859_1)));
            String reply;
            if (path.equals("/api/v1/Statistics/Client")) {
                List<String> names = new ArrayList<>();
                for (String task; (task = tasks.poll()) != null; ) {
                    names.add("\"" + task + "\"");
                }
                reply = "{\"tasks\":[" + String.join(",", names) + "]}";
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

    /** The base URL, as the app's journal server setting takes it. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (Received request : received) {
            text.append(request.path).append(' ')
                    .append(request.body, 0, Math.min(400, request.body.length())).append('\n');
        }
        return text.toString();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

// Robolectric host stand-in: the product registration server (a licence server) on loopback; it never registers.
package host;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the registration server on the address the app's setting names (string
 * regsys_server, http://127.0.0.1:8080/). It takes the form POSTs to /reg_ser and keeps their
 * fields. A request for the SMS code (the form with a phone) is taken with "08" (code sent; the
 * stand-in sends no SMS); a request with an auth code, which would get the registration code, is
 * always refused with "01". It never hands out a registration code.
 */
public final class RegistrationServerStandIn implements AutoCloseable {
    public static final int PORT = 8080;

    /** The form fields of each request, in order. */
    public final List<Map<String, String>> received = new CopyOnWriteArrayList<>();
    /** The answer to each request, in order. */
    public final List<String> answered = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public RegistrationServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/reg_ser", exchange -> {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                body = out.toString(StandardCharsets.UTF_8);
            }
            Map<String, String> form = new HashMap<>();
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            received.add(form);
            String answer = "POST".equals(exchange.getRequestMethod()) && form.containsKey("phone")
                    && !form.containsKey("auth_code") ? "08" : "01";
            answered.add(answer);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/plain");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

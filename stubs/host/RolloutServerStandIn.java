// Stand-in for the key rollout (ROC) server, which commands other machines and cannot be had here.
// It runs on loopback (HTTPS with a throw-away certificate made by the JDK's keytool) and speaks
// the rollout API the app calls: a key request (POST /api/client-dst) gets a request id, its status
// (GET /api/client-dst/<id>) answers 202 while the key file is "being made" (a number of polls the
// test sets) and then 302 to the download, which is a zip holding the key file the test gave it.
// It makes no key file of its own. Requests without the expected Authorization header get 401,
// all requests 403 while the test has it refuse the device;
// the rollout configuration (the sign-in server and tenant the test gives it) is open to all.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class RolloutServerStandIn implements AutoCloseable {
    private final HttpsServer server;
    private final byte[] keyFile;
    private final String keyFileName;
    /** The Authorization header every request must carry; null takes any request. */
    public volatile String expectedAuthorization;
    /** The sign-in (OpenID) server named by /.well-known/rollout-configuration; null: none (404). */
    public volatile String authServer;
    /** The tenant named with the sign-in server. */
    public volatile String tenant;
    /** Whether the server refuses the device's requests (403, as to a client it does not serve). */
    public volatile boolean forbidden;
    /** How many status polls answer 202 before the key file is ready. */
    public volatile int pendingPolls;
    /** The requests seen, as "METHOD path". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public RolloutServerStandIn(File keyStoreDir, byte[] keyFile, String keyFileName) throws Exception {
        this.keyFile = keyFile;
        this.keyFileName = keyFileName;
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers(keyStoreDir), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
    }

    /** host:port of the server, as the app's rollout server setting holds it. */
    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + path);
        try (InputStream body = exchange.getRequestBody()) {
            body.readAllBytes();
        }
        if (path.equals("/.well-known/rollout-configuration")) {
            if (authServer == null) {
                send(exchange, 404, "application/json", new byte[0]);
            } else {
                send(exchange, 200, "application/json", ("{\"authentication-service\":[\"" + authServer
                        + "\"],\"tenant\":\"" + tenant + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (expectedAuthorization != null && !expectedAuthorization.equals(auth)) {
            send(exchange, 401, "application/json", new byte[0]);
            return;
        }
        if (forbidden) {
            send(exchange, 403, "application/json", new byte[0]);
            return;
        }
        if (path.equals("/api/client-dst") && exchange.getRequestMethod().equals("POST")) {
            send(exchange, 200, "application/json",
                    "{\"requestId\":\"req-1\"}".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/api/client-dst/req-1")) {
            if (pendingPolls > 0) {
                pendingPolls--;
                send(exchange, 202, "application/json", new byte[0]);
            } else {
                exchange.getResponseHeaders().add("Location", "https://" + address() + "/download/req-1");
                send(exchange, 302, "application/json", new byte[0]);
            }
        } else if (path.equals("/download/req-1")) {
            send(exchange, 200, "application/octet-stream", zip());
        } else {
            send(exchange, 404, "application/json", new byte[0]);
        }
    }

    private byte[] zip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(keyFileName));
            zip.write(keyFile);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** A throw-away self-signed key for localhost (also 127.0.0.1), made with the JDK's keytool. */
    static javax.net.ssl.KeyManager[] keyManagers(File dir) throws Exception {
        File store = new File(dir, "roc-standin-san.p12");
        if (!store.exists()) {
            dir.mkdirs();
            String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "roc", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "2", "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", "standin", "-keypass", "standin")
                    .redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            ks.load(in, "standin".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "standin".toCharArray());
        return kmf.getKeyManagers();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** The bytes of a file, for handing a key file to the stand-in. */
    public static byte[] read(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}

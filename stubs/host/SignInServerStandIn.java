// Stand-in for the key rollout's sign-in (OpenID Connect) service, which cannot be had here. It
// runs on loopback (HTTPS, the throw-away certificate of RolloutServerStandIn) and answers what the
// app's AppAuth flow asks: the discovery document, the authorization endpoint (the browser's page:
// it takes the request, keeps its parameters and sends the browser back to the app's redirect URI
// with a one-time code and the request's state) and the token endpoint (the code traded for the
// access token when client, redirect URI and the PKCE verifier match the request; an id token
// carrying the request's nonce). It signs no one in on its own and hands out only its one token.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLContext;

public final class SignInServerStandIn implements AutoCloseable {
    private final HttpsServer server;
    /** The access token a successful code exchange gets. */
    public final String accessToken = UUID.randomUUID().toString();
    /** The parameters of the last authorization request (the browser's page). */
    public volatile Map<String, String> lastAuthorization = Collections.emptyMap();
    /** The form of the last token request and its Authorization header ("authorization"). */
    public volatile Map<String, String> lastTokenRequest = Collections.emptyMap();
    private final Map<String, Map<String, String>> codes = Collections.synchronizedMap(new HashMap<>());

    public SignInServerStandIn(File keyStoreDir) throws Exception {
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(RolloutServerStandIn.keyManagers(keyStoreDir), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
    }

    /** The service's base URL (its issuer), as the rollout configuration names it. */
    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (path.equals("/.well-known/openid-configuration")) {
            String issuer = url();
            send(exchange, 200, "{\"issuer\":\"" + issuer + "\",\"authorization_endpoint\":\"" + issuer + "/authorize\","
                    + "\"token_endpoint\":\"" + issuer + "/token\",\"jwks_uri\":\"" + issuer + "/jwks\","
                    + "\"response_types_supported\":[\"code\"],\"subject_types_supported\":[\"public\"],"
                    + "\"id_token_signing_alg_values_supported\":[\"none\"],\"code_challenge_methods_supported\":[\"S256\"]}");
        } else if (path.equals("/authorize")) {
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            lastAuthorization = params;
            String redirect = params.get("redirect_uri");
            if (redirect == null || params.get("client_id") == null || !"code".equals(params.get("response_type"))) {
                send(exchange, 400, "{\"error\":\"invalid_request\"}");
                return;
            }
            String code = UUID.randomUUID().toString();
            codes.put(code, params);
            String location = redirect + "?code=" + code
                    + (params.get("state") != null ? "&state=" + URLEncoder.encode(params.get("state"), StandardCharsets.UTF_8) : "");
            exchange.getResponseHeaders().add("Location", location);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        } else if (path.equals("/token") && exchange.getRequestMethod().equals("POST")) {
            Map<String, String> params = form(body);
            params.put("authorization", exchange.getRequestHeaders().getFirst("Authorization"));
            lastTokenRequest = params;
            Map<String, String> request = codes.remove(params.get("code"));
            if (request == null || !"authorization_code".equals(params.get("grant_type"))
                    || !request.get("redirect_uri").equals(params.get("redirect_uri"))
                    || !matchesChallenge(params.get("code_verifier"), request.get("code_challenge"))) {
                send(exchange, 400, "{\"error\":\"invalid_grant\"}");
                return;
            }
            long now = System.currentTimeMillis() / 1000;
            String claims = "{\"iss\":\"" + url() + "\",\"sub\":\"user\",\"aud\":\"" + request.get("client_id") + "\","
                    + "\"exp\":" + (now + 3600) + ",\"iat\":" + now
                    + (request.get("nonce") != null ? ",\"nonce\":\"" + request.get("nonce") + "\"" : "") + "}";
            Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
            String idToken = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + b64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".";
            send(exchange, 200, "{\"access_token\":\"" + accessToken + "\",\"token_type\":\"Bearer\",\"expires_in\":3600,"
                    + "\"id_token\":\"" + idToken + "\"}");
        } else {
            send(exchange, 404, "{}");
        }
    }

    /** PKCE (S256): the challenge is the unpadded URL-safe Base64 of the verifier's SHA-256. */
    private static boolean matchesChallenge(String verifier, String challenge) {
        if (verifier == null || challenge == null) {
            return false;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest).equals(challenge);
        } catch (Exception e) {
            return false;
        }
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

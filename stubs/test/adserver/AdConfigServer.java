// Stand-in for the ad config server behind api.example, which can't be had here: a small HTTP
// server on 127.0.0.1 that answers GET /ad with the code, app id and splash position id it was
// started with. start() points the JVM's HTTP proxy at it, so the app's URL reaches it unchanged.
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class AdConfigServer {
    private final HttpServer server;

    private AdConfigServer(HttpServer server) {
        this.server = server;
    }

    public static AdConfigServer start(int code, String appId, String pid) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad", exchange -> {
            String json = "{\"code\":" + code + ",\"data\":{\"appId\":\"" + appId + "\",\"pid\":\"" + pid + "\"}}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return new AdConfigServer(server);
    }

    public void stop() {
        server.stop(0);
    }
}

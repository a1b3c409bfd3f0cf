package applist;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the app-list server, on 127.0.0.1. GET /&lt;key&gt;/&lt;app id&gt; answers with the
 * JSON stored for that key as &lt;key&gt;.json in the folder it is given, or 404 for an unknown
 * key. Point the app at it with the system property api_splash = baseUrl().
 */
public class AppListServer {

    private final HttpServer server;

    public AppListServer(final File folder, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", (HttpExchange exchange) -> {
            String[] parts = exchange.getRequestURI().getPath().split("/");
            File list = parts.length == 3 ? new File(folder, parts[1] + ".json") : null;
            byte[] body = list != null && list.isFile() ? Files.readAllBytes(list.toPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}

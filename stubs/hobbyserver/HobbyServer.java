package hobbyserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the hobby server, which can't be had here: it answers the hobby list of the
 * requested language from hobbies.json beside it, English when it has none of that language.
 */
public final class HobbyServer {
    public static HttpServer start(int port) throws IOException {
        JsonObject lists = JsonParser.parseReader(new InputStreamReader(
                HobbyServer.class.getResourceAsStream("hobbies.json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/hobby/list", exchange -> {
            JsonObject request = JsonParser.parseReader(new InputStreamReader(
                    exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            String language = request.has("language") ? request.get("language").getAsString() : "en";
            JsonObject response = new JsonObject();
            response.add("dataList", lists.has(language) ? lists.get(language) : lists.get("en"));
            byte[] bytes = response.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Hobby server on http://127.0.0.1:" + port + "/hobby/list");
    }
}

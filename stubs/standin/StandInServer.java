package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the servers that the app reaches and that can't be had here, on a free loopback
 * port: the CDN (files from stubs/data), the accounts server's guest login (visitorRegister) and
 * the log server (log/main). HttpUtil is pointed at it with the system property HttpUtil.SERVER.
 */
public class StandInServer {
    private static final Path DATA = Paths.get("stubs", "data");
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** Every event received by log/main, in order. */
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();

    public StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::file);
        server.createContext("/apiserv/user/visitorRegister", this::visitorRegister);
        server.createContext("/log/main", this::log);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void file(HttpExchange exchange) throws IOException {
        Path file = DATA.resolve(exchange.getRequestURI().getPath().substring(1));
        if (!Files.isRegularFile(file)) {
            answer(exchange, 404, "text/plain", "not found".getBytes());
            return;
        }
        answer(exchange, 200, file.toString().endsWith(".png") ? "image/png" : "application/json", Files.readAllBytes(file));
    }

    /** The form field onlyId names the guest: made on its first call, the same one after. */
    private void visitorRegister(HttpExchange exchange) throws IOException {
        String onlyId = "";
        for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            if (field.startsWith("onlyId=")) {
                onlyId = URLDecoder.decode(field.substring(7), "UTF-8");
            }
        }
        if (onlyId.isEmpty()) {
            answer(exchange, 400, "text/plain", "onlyId is required".getBytes());
            return;
        }
        JsonObject user = users.computeIfAbsent(onlyId, id -> {
            JsonObject data = new JsonObject();
            data.addProperty("userName", "Guest " + id.substring(0, Math.min(6, id.length())));
            data.addProperty("userIcon", url() + "/icon.png");
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        answer(exchange, 200, "application/json", user.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Takes {"log":[event, ...]}: keeps and prints each event. */
    private void log(HttpExchange exchange) throws IOException {
        JsonObject body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement event : body.getAsJsonArray("log")) {
            events.add(event.getAsJsonObject());
            System.out.println("log/main: " + event);
        }
        answer(exchange, 200, "application/json", "{}".getBytes());
    }

    private static void answer(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

// Stand-in for the app's outside servers: the licence server (login-server.example) and the
// content server (iptv-backend.example, iptv-service.example, media-portal.example), reached
// through Java's proxy setting (http.proxyHost / http.proxyPort). Answers come from a JSON data
// file (stubs/server/data.json) and from in-memory favourites and claims; logos from files/.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StandInServer {
    private static final String LICENCE_HOST = "login-server.example";
    private static final List<String> CONTENT_HOSTS = Arrays.asList(
            "iptv-backend.example", "iptv-service.example", "media-portal.example");
    private static final String PROTOCOL = "/protocol/android3/";
    private static final String FILES = "/assets/uploads/files/";
    private static final int FAVOURITES = 23;

    private final HttpServer server;
    private final JsonObject data;
    private final Path filesDir;
    private final Map<String, Set<Integer>> favourites = new HashMap<>();
    private final Map<String, List<String>> claims = new HashMap<>();

    private StandInServer(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        filesDir = dataFile.toAbsolutePath().getParent().resolve("files");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StandInServer start(int port, Path dataFile) throws IOException {
        return new StandInServer(port, dataFile);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        StandInServer s = start(port, dataFile);
        System.out.println("Stand-in servers on 127.0.0.1:" + s.port() + ", data " + dataFile);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestURI().getHost();
        if (host == null) {
            host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).split(":")[0];
        }
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = readForm(exchange);
        JsonElement answer = new JsonArray();
        if (host.equals(LICENCE_HOST) && path.equals(PROTOCOL + "req_receiver.php")) {
            answer = licence(form.get("request"));
        } else if (CONTENT_HOSTS.contains(host) && path.equals(PROTOCOL + "req_all.php")) {
            answer = content(form);
        } else if (CONTENT_HOSTS.contains(host) && path.startsWith(FILES)) {
            String name = path.substring(FILES.length());
            if (name.matches("[A-Za-z0-9_-][A-Za-z0-9._-]*") && Files.isRegularFile(filesDir.resolve(name))) {
                send(exchange, "image/png", Files.readAllBytes(filesDir.resolve(name)));
                return;
            }
        }
        send(exchange, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    // The licence stand-in always refuses, whatever it is sent: activation answers 1 (invalid code),
    // the subscription check "not active". It issues no key and no date.
    private static JsonElement licence(String request) {
        JsonObject refusal = new JsonObject();
        if ("inscription".equals(request)) {
            refusal.addProperty("success", 1);
        } else if ("getDetails".equals(request)) {
            refusal.addProperty("success", 0);
            refusal.addProperty("status", "not active");
        } else {
            return new JsonArray();
        }
        return refusal;
    }

    private JsonElement content(Map<String, String> form) {
        String request = String.valueOf(form.get("request"));
        String user = String.valueOf(form.get("user"));
        switch (request) {
            case "catiptv":
            case "langue_movies":
            case "langue_series":
                return data.get(request);
            case "iptv":
                Integer categorie = number(form.get("categorie"));
                return categorie != null && categorie == FAVOURITES ? favouriteChannels(user) : listFor(request, categorie);
            case "categorie_movies":
                return listFor(request, number(form.get("langue")));
            case "movies":
                return listFor(request, number(form.get("categorie")));
            case "series":
                return listFor(request, number(form.get("langue_series")));
            case "episode":
                return listFor(request, number(form.get("ref_serie")));
            case "fav":
                Integer chaine = number(form.get("chaine"));
                if (chaine == null || channel(chaine) == null) {
                    return new JsonArray();
                }
                Set<Integer> set = favourites.computeIfAbsent(user, k -> new LinkedHashSet<>());
                boolean added = set.add(chaine);
                if (!added) {
                    set.remove(chaine);
                }
                JsonObject fav = new JsonObject();
                fav.addProperty("message", added ? "insert" : "delete");
                return fav;
            case "claim":
                claims.computeIfAbsent(user, k -> new ArrayList<>()).add(String.valueOf(form.get("name")));
                return new JsonPrimitive("ok");
            default:
                return new JsonArray();
        }
    }

    private JsonElement listFor(String key, Integer id) {
        JsonElement list = id == null ? null : data.getAsJsonObject(key).get(String.valueOf(id));
        return list == null ? new JsonArray() : list;
    }

    private JsonArray favouriteChannels(String user) {
        JsonArray list = new JsonArray();
        Set<Integer> set = favourites.get(user);
        if (set != null) {
            for (Integer id : set) {
                JsonObject copy = new JsonObject();
                for (Map.Entry<String, JsonElement> e : channel(id).entrySet()) {
                    copy.add(e.getKey(), e.getValue());
                }
                copy.addProperty("refChaine", id);
                list.add(copy);
            }
        }
        return list;
    }

    private JsonObject channel(int id) {
        for (Map.Entry<String, JsonElement> categorie : data.getAsJsonObject("iptv").entrySet()) {
            for (JsonElement c : categorie.getValue().getAsJsonArray()) {
                if (c.getAsJsonObject().get("idChaine").getAsInt() == id) {
                    return c.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static Integer number(String value) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

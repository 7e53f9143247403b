/*
 * Stand-in for the app's media API server (http://<host>.example/api/v1/...), which can't be had
 * here. It answers whatever host a request names, by path only, and computes every answer from a
 * catalogue data file (stubs/catalogue.json) and the request. The app reaches it through the JVM's
 * http proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=<port>), so request lines come in
 * absolute form.
 */
package stub.mediaapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Paths: /api/v1/home (latest items of each type, slides, genres, update), /api/v1/{movies,
 * videos,channels,music} (one page of that type's items, filtered by title=*x*, sorted by
 * order_by=field,dir|field,dir, paged by limit and page, with links.next), and
 * /api/v1/channels/views/{id} (counts a view). /img/... gives the placeholder image; anything else
 * is 404.
 * <p>
 * The JDK's HttpServer answers 400 to a request target with a character a URI may not hold, and
 * the app sends "|" in order_by as it is. So the public port is a small front that percent-encodes
 * such characters in each request line and hands the connection on to the HttpServer.
 */
public class MediaApiServer {

    private static final String[] TYPES = {"movies", "videos", "channels", "music"};
    private static final int HOME_LATEST = 10;
    private static final int DEFAULT_LIMIT = 20;
    private static final String URI_CHARS = "-._~:/?#[]@!$&'()*+,;=%";
    private static final Pattern CONTENT_LENGTH = Pattern.compile("(?im)^content-length:\\s*(\\d+)");

    private final JSONObject catalogue;
    private final Path placeholder;
    private final HttpServer server;
    private final ServerSocket front;

    private MediaApiServer(int port, Path cataloguePath) throws IOException {
        try {
            catalogue = new JSONObject(new String(Files.readAllBytes(cataloguePath), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("bad catalogue " + cataloguePath, e);
        }
        placeholder = cataloguePath.toAbsolutePath().resolveSibling(catalogue.optString("placeholder", "placeholder.png"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /**
     * Starts a server on the given port (0 for a free one) with the given catalogue file. Image
     * requests get the catalogue's "placeholder" file, by default placeholder.png beside it.
     */
    public static MediaApiServer start(int port, Path catalogue) throws IOException {
        MediaApiServer s = new MediaApiServer(port, catalogue);
        s.server.start();
        daemon(() -> {
            while (!s.front.isClosed()) {
                try {
                    Socket client = s.front.accept();
                    daemon(() -> s.relay(client));
                } catch (IOException e) {
                    // closed by stop
                }
            }
        });
        return s;
    }

    public int port() {
        return front.getLocalPort();
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        server.stop(0);
    }

    /**
     * Arguments or system properties: port (mediaapi.port, default 8089), then catalogue path
     * (mediaapi.catalogue, default stubs/catalogue.json).
     */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("mediaapi.port", "8089"));
        Path catalogue = Paths.get(args.length > 1 ? args[1] : System.getProperty("mediaapi.catalogue", "stubs/catalogue.json"));
        System.out.println("Media API stand-in on http://127.0.0.1:" + start(port, catalogue).port() + "/");
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "media-api");
        t.setDaemon(true);
        t.start();
        return t;
    }

    /**
     * Copies one client connection to the HttpServer, encoding each request line's target, and
     * copies the answers back.
     */
    private void relay(Socket client) {
        try (Socket c = client; Socket up = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            Thread back = daemon(() -> {
                try {
                    up.getInputStream().transferTo(c.getOutputStream());
                    c.close();
                } catch (IOException ignored) {
                }
            });
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = up.getOutputStream();
            String head;
            while ((head = readHead(in)) != null) {
                int end = head.indexOf("\r\n");
                String[] line = head.substring(0, end).split(" ", 3);
                StringBuilder target = new StringBuilder();
                for (char ch : line.length == 3 ? line[1].toCharArray() : new char[0]) {
                    boolean plain = ch < 128 && (Character.isLetterOrDigit(ch) || URI_CHARS.indexOf(ch) >= 0);
                    target.append(plain ? String.valueOf(ch) : String.format("%%%02X", (int) ch));
                }
                String fixed = line.length == 3 ? line[0] + " " + target + " " + line[2] + head.substring(end) : head;
                out.write(fixed.getBytes(StandardCharsets.ISO_8859_1));
                Matcher m = CONTENT_LENGTH.matcher(head);
                if (m.find()) {
                    out.write(in.readNBytes(Integer.parseInt(m.group(1))));
                }
                out.flush();
            }
            up.shutdownOutput();
            back.join();
        } catch (IOException | InterruptedException ignored) {
        }
    }

    /** One request head up to its blank line, as ISO-8859-1 text, or null at the end. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        for (int b, last = 0; (b = in.read()) >= 0; ) {
            head.write(b);
            last = last << 8 | b;
            if (last == 0x0d0a0d0a) {
                return head.toString(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String path = uri.getPath();
        try {
            if (path.startsWith("/img/") && Files.isRegularFile(placeholder)) {
                send(ex, 200, "image/png", Files.readAllBytes(placeholder));
                return;
            }
            String[] parts = path.startsWith("/api/v1/") ? path.substring(8).split("/") : new String[0];
            JSONObject answer = null;
            if (parts.length == 1 && parts[0].equals("home")) {
                answer = home();
            } else if (parts.length == 1 && List.of(TYPES).contains(parts[0])) {
                answer = list(parts[0], uri, ex.getRequestHeaders().getFirst("Host"));
            } else if (parts.length == 3 && parts[0].equals("channels") && parts[1].equals("views")) {
                answer = view(parts[2]);
            }
            if (answer == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (NumberFormatException e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /**
     * {"status":200,"data":{movies, videos, channels, music: {"data":[latest items]},
     * "slider":{"slides":[...]}, "genres":{type:{"data":[...]}}, "update":{"data":{version, URL}}}}
     */
    private JSONObject home() throws JSONException {
        JSONObject data = new JSONObject();
        JSONObject genres = new JSONObject();
        JSONObject typeGenres = catalogue.optJSONObject("genres");
        for (String type : TYPES) {
            List<JSONObject> items = items(type);
            sort(items, "adate,desc|id,desc");
            data.put(type, new JSONObject().put("data", new JSONArray(items.subList(0, Math.min(HOME_LATEST, items.size())))));
            JSONArray list = typeGenres == null ? null : typeGenres.optJSONArray(type);
            genres.put(type, new JSONObject().put("data", list == null ? new JSONArray() : list));
        }
        JSONArray slides = catalogue.optJSONArray("slides");
        data.put("slider", new JSONObject().put("slides", slides == null ? new JSONArray() : slides));
        data.put("genres", genres);
        data.put("update", new JSONObject().put("data", catalogue.getJSONObject("update")));
        return new JSONObject().put("status", 200).put("data", data);
    }

    /**
     * {"status":200,"data":[one page],"links":{"next": the same URL with page+1, or null},
     * "total":n}
     */
    private JSONObject list(String type, URI uri, String hostHeader) throws JSONException {
        Map<String, String> query = new HashMap<>();
        String raw = uri.getRawQuery() == null ? "" : uri.getRawQuery();
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        List<JSONObject> items = items(type);
        String title = query.get("title");
        if (title != null && !title.isEmpty()) {
            // stars are wildcards, the rest is taken literally
            Pattern p = Pattern.compile(Pattern.quote(title).replace("*", "\\E.*\\Q"), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL);
            items.removeIf(item -> !p.matcher(item.optString("title")).matches());
        }
        if (query.containsKey("order_by")) {
            sort(items, query.get("order_by"));
        }
        int limit = Math.max(1, Integer.parseInt(query.getOrDefault("limit", String.valueOf(DEFAULT_LIMIT)).trim()));
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1").trim()));
        int from = Math.min(items.size(), (page - 1) * limit);
        int to = Math.min(items.size(), from + limit);
        Object next = JSONObject.NULL;
        if (to < items.size()) {
            String host = uri.getHost() != null ? uri.getRawAuthority() : hostHeader;
            String rest = raw.replaceAll("(^|&)page=[^&]*", "").replaceAll("^&", "");
            next = "http://" + host + uri.getRawPath() + "?" + rest + (rest.isEmpty() ? "" : "&") + "page=" + (page + 1);
        }
        return new JSONObject().put("status", 200).put("data", new JSONArray(items.subList(from, to)))
                .put("links", new JSONObject().put("next", next)).put("total", items.size());
    }

    /**
     * Adds one view to the channel's "views" (kept in the catalogue in memory, so lists show and
     * sort by it): {"status":200,"data":{"id":id,"views":n}}, or null (404) for no such channel.
     */
    private JSONObject view(String id) throws JSONException {
        for (JSONObject channel : items("channels")) {
            if (channel.optString("id").equals(id)) {
                channel.put("views", channel.optInt("views", 0) + 1);
                return new JSONObject().put("status", 200)
                        .put("data", new JSONObject().put("id", channel.getInt("id")).put("views", channel.getInt("views")));
            }
        }
        return null;
    }

    /** The catalogue's items of one type, in a new list (the items themselves are shared). */
    private List<JSONObject> items(String type) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        JSONArray array = catalogue.optJSONArray(type);
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(array.getJSONObject(i));
        }
        return items;
    }

    /**
     * Sorts by "field,dir|field,dir": numbers as numbers, the rest as case-blind text, a missing
     * field as "". Unknown fields (such as "random") leave the order as it was.
     */
    private static void sort(List<JSONObject> items, String orderBy) {
        Comparator<JSONObject> order = (a, b) -> 0;
        for (String key : orderBy.split("\\|")) {
            String[] fd = key.split(",");
            Comparator<JSONObject> by = (a, b) -> {
                Object x = a.opt(fd[0]);
                Object y = b.opt(fd[0]);
                if (x instanceof Number && y instanceof Number) {
                    return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
                }
                return String.valueOf(x == null ? "" : x).compareToIgnoreCase(String.valueOf(y == null ? "" : y));
            };
            order = order.thenComparing(fd.length > 1 && fd[1].trim().equalsIgnoreCase("desc") ? by.reversed() : by);
        }
        items.sort(order);
    }
}

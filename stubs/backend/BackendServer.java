/*
 * Answers each request in handle by testing the raw path against the routes in a fixed order, so a
 * path that fits an earlier test never reaches a later one; JSON answers are built as one-key
 * objects and sent with status 200, unmatched paths get 404 and any RuntimeException a 500
 * carrying its text. Articles are rendered through full and withImages on deep copies, with the
 * request's Host header as the base of every image address. mComments is the array held inside
 * mData, so posted comments are appended to the loaded data under the instance lock that comments
 * also takes.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the magazine's backend, which can't be had here: serves the paths RequestManager
 * asks for on 127.0.0.1, every answer computed from stubs/backend/data.json and the request.
 * Posted comments are kept in memory. Image paths of the data are served as plain placeholders.
 * Run alone with: java -cp target/classes backend.BackendServer [port]
 */
public class BackendServer {

    public static final int DEFAULT_PORT = 8089;

    private static final Pattern CATEGORY = Pattern.compile("/feed/list/app-categorie-([^/]+)/\\(limit\\)/(\\d+)/\\(offset\\)/(\\d+)");
    private static final Pattern TESTS = Pattern.compile("/feed/list/app-tests/\\(limit\\)/(\\d+)/\\(offset\\)/(\\d+)");
    private static final Pattern SEARCH = Pattern.compile("/feed/list/app-recherche/\\(limit\\)/(\\d+)/\\(s\\)/(.*)");

    private final JsonObject mData;
    private final JsonArray mComments;
    private final HttpServer mServer;

    public BackendServer(int port, Path dataFile) throws IOException {
        mData = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        mComments = mData.getAsJsonArray("comments");
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new BackendServer(port, Paths.get("stubs/backend/data.json")).start();
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/");
    }

    public void start() {
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            Matcher m;
            if (path.startsWith("/images/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", placeholder(path));
            } else if (path.equals("/feed/list/app-arbo")) {
                sendJson(exchange, wrap("list", mData.get("rubrics")));
            } else if (path.equals("/feed/list/app-home")) {
                sendJson(exchange, home(base));
            } else if (path.startsWith("/feed/content/app/")) {
                JsonArray list = new JsonArray();
                JsonObject article = findArticle(path.substring("/feed/content/app/".length()));
                if (article != null) list.add(full(article, base));
                sendJson(exchange, wrap("list", list));
            } else if ((m = CATEGORY.matcher(path)).matches()) {
                List<JsonObject> articles = articlesOf(m.group(1));
                sendJson(exchange, wrap("list", page(articles, m.group(2), m.group(3), a -> full(a, base))));
            } else if ((m = SEARCH.matcher(path)).matches()) {
                sendJson(exchange, wrap("list", search(URLDecoder.decode(m.group(2), "UTF-8"), Integer.parseInt(m.group(1)), base)));
            } else if (path.startsWith("/api/ezcomment/comment/list/")) {
                sendJson(exchange, wrap("comments", comments(path.substring("/api/ezcomment/comment/list/".length()))));
            } else if (path.startsWith("/api/ezcomment/comment/addcomment/") && "POST".equals(exchange.getRequestMethod())) {
                addComment(exchange, path.substring("/api/ezcomment/comment/addcomment/".length()));
            } else if ((m = TESTS.matcher(path)).matches()) {
                sendJson(exchange, wrap("list", page(objects(mData.getAsJsonArray("tests")), m.group(1), m.group(2), t -> withImages(t, base, "image"))));
            } else if (path.startsWith("/video/")) {
                sendVideoPage(exchange, path.substring("/video/".length()));
            } else if (path.equals("/app/visuals.json")) {
                JsonArray visuals = new JsonArray();
                for (JsonObject visual : objects(mData.getAsJsonArray("visuals"))) {
                    visuals.add(withImages(visual, base, "tab_image", "smartphone_image"));
                }
                sendJson(exchange, wrap("visualshow", visuals));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private interface Render {
        JsonObject apply(JsonObject item);
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) list.add(element.getAsJsonObject());
        return list;
    }

    private static JsonArray page(List<JsonObject> items, String limit, String offset, Render render) {
        JsonArray page = new JsonArray();
        int from = Integer.parseInt(offset);
        int to = Math.min(items.size(), from + Integer.parseInt(limit));
        for (int i = from; i < to; i++) page.add(render.apply(items.get(i)));
        return page;
    }

    /**
     * Articles newest first, of the rubric with this node and of its subrubrics.
     */
    private List<JsonObject> articlesOf(String node) {
        List<String> nodes = new ArrayList<>();
        nodes.add(node);
        for (JsonObject rubric : objects(mData.getAsJsonArray("rubrics"))) {
            if (rubric.get("node_id").getAsString().equals(node)) {
                for (JsonObject child : objects(rubric.getAsJsonArray("children"))) nodes.add(child.get("node_id").getAsString());
            }
        }
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject article : newest()) {
            if (nodes.contains(article.get("node").getAsString())) result.add(article);
        }
        return result;
    }

    private List<JsonObject> newest() {
        List<JsonObject> articles = objects(mData.getAsJsonArray("articles"));
        articles.sort(Comparator.comparingLong((JsonObject a) -> a.get("published").getAsLong()).reversed());
        return articles;
    }

    private JsonObject home(String base) {
        JsonArray lastItems = new JsonArray();
        List<JsonObject> newest = newest();
        for (int i = 0; i < Math.min(10, newest.size()); i++) lastItems.add(full(newest.get(i), base));
        JsonArray byRubric = new JsonArray();
        for (JsonObject rubric : objects(mData.getAsJsonArray("rubrics"))) {
            JsonObject block = new JsonObject();
            block.add("name", rubric.get("name"));
            block.add("node_id", rubric.get("node_id"));
            block.add("list", page(articlesOf(rubric.get("node_id").getAsString()), "4", "0", a -> full(a, base)));
            byRubric.add(block);
        }
        JsonObject home = wrap("last_items", lastItems);
        home.add("last_items_by_rubric", byRubric);
        return home;
    }

    private JsonObject findArticle(String id) {
        for (JsonObject article : objects(mData.getAsJsonArray("articles"))) {
            if (article.get("id").getAsString().equals(id)) return article;
        }
        return null;
    }

    /**
     * An article as the app reads it: rubric names from the tree, absolute addresses, and the
     * folder's items filled from the articles they name.
     */
    private JsonObject full(JsonObject stored, String base) {
        JsonObject article = stored.deepCopy();
        String node = article.remove("node").getAsString();
        for (JsonObject rubric : objects(mData.getAsJsonArray("rubrics"))) {
            if (rubric.get("node_id").getAsString().equals(node)) {
                article.add("rubric", rubric.get("name"));
                article.add("sub_rubric", rubric.get("name"));
            }
            for (JsonObject child : objects(rubric.getAsJsonArray("children"))) {
                if (child.get("node_id").getAsString().equals(node)) {
                    article.add("rubric", rubric.get("name"));
                    article.add("sub_rubric", child.get("name"));
                }
            }
        }
        if (!article.has("type")) article.addProperty("type", "article");
        article.addProperty("link", mData.get("site").getAsString() + "articles/" + article.get("id").getAsString());
        article = withImages(article, base, "image");
        if (article.has("video")) article.add("video", withImages(article.getAsJsonObject("video"), base, "url"));
        if (article.has("photos")) {
            JsonArray photos = new JsonArray();
            for (JsonObject photo : objects(article.getAsJsonArray("photos"))) photos.add(withImages(photo, base, "src"));
            article.add("photos", photos);
        }
        if (article.has("articles_dossier")) {
            for (JsonObject item : objects(article.getAsJsonArray("articles_dossier"))) {
                JsonObject target = findArticle(item.get("ID").getAsString());
                item.add("title", target.get("title"));
                item.addProperty("image", base + target.get("image").getAsString());
            }
        }
        return article;
    }

    /**
     * A copy of item whose addresses under keys are made absolute.
     */
    private static JsonObject withImages(JsonObject item, String base, String... keys) {
        JsonObject copy = item.deepCopy();
        for (String key : keys) {
            if (copy.has(key)) copy.addProperty(key, base + copy.get(key).getAsString());
        }
        return copy;
    }

    /**
     * Articles whose title, abstract or tags hold every word, accents and case aside.
     */
    private JsonArray search(String query, int limit, String base) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        String[] words = normalize(query).trim().split("\\s+");
        JsonArray results = new JsonArray();
        for (JsonObject article : newest()) {
            String text = normalize(article.get("title").getAsString() + " " + article.get("abstract").getAsString() + " " + article.get("tags").getAsString());
            boolean matches = true;
            for (String word : words) matches &= text.contains(word);
            if (matches && results.size() < limit) {
                JsonObject found = full(article, base);
                JsonObject result = new JsonObject();
                result.add("id", found.get("id"));
                result.add("headline", found.get("title"));
                result.add("summary", found.get("abstract"));
                result.add("preview", found.get("image"));
                result.add("link", found.get("link"));
                result.add("type", found.get("type"));
                result.addProperty("published", iso.format(new Date(found.get("published").getAsLong() * 1000)));
                results.add(result);
            }
        }
        return results;
    }

    private static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "").toLowerCase(Locale.ROOT);
    }

    /**
     * The player page of a video: the article's title over its image, no video being had here.
     */
    private void sendVideoPage(HttpExchange exchange, String videoId) throws IOException {
        for (JsonObject article : objects(mData.getAsJsonArray("articles"))) {
            JsonObject video = article.getAsJsonObject("video");
            if (video != null && video.get("id").getAsString().equals(videoId)) {
                String page = "<html><body><h1>" + article.get("title").getAsString() + "</h1><img src=\"/"
                        + article.get("image").getAsString() + "\" width=\"100%\"></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(exchange, 404, "text/plain", "no such video".getBytes(StandardCharsets.UTF_8));
    }

    private synchronized JsonArray comments(String objectId) {
        JsonArray result = new JsonArray();
        for (int i = mComments.size() - 1; i >= 0; i--) {
            JsonObject comment = mComments.get(i).getAsJsonObject();
            if (comment.get("ContentObjectID").getAsString().equals(objectId)) {
                JsonObject shown = comment.deepCopy();
                shown.addProperty("ID", String.valueOf(i + 1));
                shown.add("Modified", comment.get("Created"));
                result.add(shown);
            }
        }
        return result;
    }

    private void addComment(HttpExchange exchange, String objectId) throws IOException {
        String form = new String(readAll(exchange), StandardCharsets.UTF_8);
        JsonObject comment = new JsonObject();
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                String key = URLDecoder.decode(parts[0], "UTF-8");
                if (key.equals("CommentName")) comment.addProperty("Name", URLDecoder.decode(parts[1], "UTF-8"));
                if (key.equals("CommentContent")) comment.addProperty("Text", URLDecoder.decode(parts[1], "UTF-8"));
            }
        }
        if (!comment.has("Text") || comment.get("Text").getAsString().isEmpty()) {
            send(exchange, 400, "text/plain", "empty comment".getBytes(StandardCharsets.UTF_8));
            return;
        }
        comment.addProperty("ContentObjectID", objectId);
        comment.addProperty("Created", String.valueOf(System.currentTimeMillis() / 1000));
        synchronized (this) {
            mComments.add(comment);
        }
        sendJson(exchange, wrap("status", new Gson().toJsonTree("ok")));
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = exchange.getRequestBody().read(buffer)) != -1) out.write(buffer, 0, read);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, JsonObject body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A 64x40 PNG of one colour taken from the path, so each image is told apart.
     */
    private static byte[] placeholder(String path) throws IOException {
        int rgb = path.hashCode() & 0x7F7F7F;
        int width = 64, height = 40;
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * (1 + width * 3) + 1 + x * 3;
                raw[i] = (byte) (rgb >> 16);
                raw[i + 1] = (byte) (rgb >> 8);
                raw[i + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) compressed.write(buffer, 0, deflater.deflate(buffer));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) width, 0, 0, 0, (byte) height, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        png.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        png.write(typeBytes);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        long value = crc.getValue();
        png.write(new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value});
    }
}

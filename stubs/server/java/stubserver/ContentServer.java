/*
 * Stand-in for the app's content server (categories, books, book downloads, search, alias look-up,
 * part history, related documents and the About pages), which these machines cannot reach. A small
 * HTTP server on 127.0.0.1 that computes each answer from the request and the data files under
 * stubs/server/data (or the folder named by the system property stubserver.data).
 *
 * Tests: ContentServer server = ContentServer.start(0); ... "http://127.0.0.1:" + server.port() + "/"
 * ... server.stop(). By hand: java -cp <gson.jar>:<classes> stubserver.ContentServer [port]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ContentServer {

    private static final Pattern BOOK_ZIP = Pattern.compile("/api/v1/books/(\\d+)/zip");
    private static final Pattern PART_HISTORY = Pattern.compile("/api/v1/parts/(\\d+)/history");
    private static final Pattern PART_RELATED = Pattern.compile("/api/v1/parts/(\\d+)/relatedarticles(/search)?");
    private static final Pattern ABOUT_PAGE = Pattern.compile("/static/about/([A-Za-z0-9_-]+\\.html)");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Path dataDir;
    private final ContentData data;
    private final HttpServer server;
    private final ExecutorService executor;

    private ContentServer(int port) throws IOException {
        dataDir = Paths.get(System.getProperty("stubserver.data", "stubs/server/data")).toAbsolutePath();
        data = ContentData.load(dataDir, gson);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static ContentServer start(int port) {
        try {
            return new ContentServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("content server could not start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        ContentServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Content server on http://127.0.0.1:" + s.port() + "/ (data: " + s.dataDir + ")");
        new CountDownLatch(1).await();
    }

    // ---- routing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Matcher m;
            if (path.equals("/api/v1/categories")) {
                if (expect(ex, "GET")) sendJson(ex, data.categories());
            } else if (path.equals("/api/v1/books")) {
                if (expect(ex, "GET")) sendJson(ex, books(query(ex).getOrDefault("filterIds", new ArrayList<>())));
            } else if ((m = BOOK_ZIP.matcher(path)).matches()) {
                if (expect(ex, "GET")) bookZip(ex, Long.parseLong(m.group(1)));
            } else if (path.equals("/api/v1/books/search")) {
                if (expect(ex, "POST")) sendJson(ex, search(body(ex)));
            } else if (path.equals("/api/v1/books/part/alias")) {
                if (expect(ex, "POST")) alias(ex, str(body(ex), "alias"));
            } else if ((m = PART_HISTORY.matcher(path)).matches()) {
                long partId = Long.parseLong(m.group(1));
                if (expect(ex, "GET") && known(ex, partId)) sendJson(ex, data.history(partId));
            } else if ((m = PART_RELATED.matcher(path)).matches()) {
                long partId = Long.parseLong(m.group(1));
                boolean search = m.group(2) != null;
                if (expect(ex, search ? "POST" : "GET") && known(ex, partId)) {
                    if (search) {
                        sendJson(ex, relatedSearch(partId, body(ex)));
                    } else {
                        List<String> type = query(ex).get("type");
                        sendJson(ex, ContentData.docsJson(data.docsOf(partId, type == null ? null : type.get(0))));
                    }
                }
            } else if (path.equals("/api/v1/relatedarticles")) {
                if (expect(ex, "POST")) sendJson(ex, relatedByDocumentId(str(body(ex), "documentId")));
            } else if ((m = ABOUT_PAGE.matcher(path)).matches()) {
                Path file = dataDir.resolve("about").resolve(m.group(1));
                if (!expect(ex, "GET")) {
                    return;
                } else if (Files.isRegularFile(file)) {
                    send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(file));
                } else {
                    sendError(ex, 404, "no such page: " + m.group(1));
                }
            } else {
                sendError(ex, 404, "no such path: " + path);
            }
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            sendError(ex, 400, "bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            sendError(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    // ---- endpoints ----

    /** GET api/v1/books?filterIds=..: the books that carry every filter id given. */
    private JsonArray books(List<String> filterIds) {
        JsonArray out = new JsonArray();
        for (ContentData.Book b : data.books) {
            boolean all = true;
            for (String id : filterIds) all &= b.filters.contains(Long.parseLong(id));
            if (all) out.add(data.bookJson(b, false));
        }
        return out;
    }

    /** GET api/v1/books/{id}/zip: one DEFLATE entry holding the book's BookResponse JSON. */
    private void bookZip(HttpExchange ex, long id) throws IOException {
        ContentData.Book b = data.book(id);
        if (b == null) {
            sendError(ex, 404, "no book " + id);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.setMethod(ZipOutputStream.DEFLATED);
            zip.putNextEntry(new ZipEntry("book_" + id + ".json"));
            zip.write(gson.toJson(data.bookJson(b, true)).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        send(ex, 200, "application/zip", bytes.toByteArray());
    }

    /**
     * POST api/v1/books/search (BookSearchRequest → BooksSearchResponse): parts whose plain text
     * holds searchText, in the set setFilterId (when above 0) and, when filterIds is not empty, in
     * the books those filters select (any filter chosen of a type, for every type chosen).
     */
    private JsonObject search(JsonObject req) {
        String text = ContentData.lower(str(req, "searchText")).trim();
        long setId = num(req, "setFilterId", 0);
        int index = (int) num(req, "index", 0);
        int max = (int) num(req, "maxResults", 200);
        int maxText = (int) num(req, "maxTextSize", 300);
        Map<Long, Set<Long>> chosen = new LinkedHashMap<>();
        if (req.has("filterIds") && req.get("filterIds").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("filterIds")) {
                ContentData.Filter f = data.filter(e.getAsLong());
                chosen.computeIfAbsent(f == null ? -1L : f.typeId, k -> new LinkedHashSet<>()).add(e.getAsLong());
            }
        }
        JsonArray hits = new JsonArray();
        Set<Long> filterIds = new LinkedHashSet<>();
        int total = 0;
        for (ContentData.Book b : data.books) {
            if (text.isEmpty() || (setId > 0 && !b.filters.contains(setId)) || !selected(b, chosen)) continue;
            boolean hit = false;
            for (ContentData.Part p : b.parts) {
                String plain = ContentData.plain(ContentData.current(p).html);
                int at = ContentData.lower(plain).indexOf(text);
                if (at < 0) continue;
                hit = true;
                if (total >= index && total < index + max) {
                    JsonObject o = new JsonObject();
                    o.addProperty("bookId", b.id);
                    o.addProperty("bookTitle", b.title);
                    o.addProperty("partId", p.id);
                    o.addProperty("partPlainText", snippet(plain, at, maxText));
                    o.addProperty("partTitle", p.title);
                    o.addProperty("tocId", p.toc);
                    hits.add(o);
                }
                total++;
            }
            if (hit) filterIds.addAll(b.filters);
        }
        JsonArray filters = new JsonArray();
        for (ContentData.Filter f : data.catalog.filters) {
            if (filterIds.contains(f.id)) filters.add(data.filterMetaJson(f));
        }
        JsonObject out = new JsonObject();
        out.add("books", hits);
        out.add("filters", filters);
        out.addProperty("totalResultSize", total);
        return out;
    }

    private static boolean selected(ContentData.Book b, Map<Long, Set<Long>> chosen) {
        for (Set<Long> sameType : chosen.values()) {
            if (java.util.Collections.disjoint(b.filters, sameType)) return false;
        }
        return true;
    }

    /** At most max characters of the text, starting a little before the hit. */
    private static String snippet(String text, int at, int max) {
        if (max <= 0 || text.length() <= max) return text;
        int from = Math.max(0, Math.min(at - max / 4, text.length() - max));
        return text.substring(from, from + max);
    }

    /**
     * POST api/v1/books/part/alias: the ids of the part (or book) with this link alias. The app
     * sends the link text from "regeling=" on, so that prefix is dropped; a book alias gives no
     * tocID.
     */
    private void alias(HttpExchange ex, String alias) throws IOException {
        String wanted = decode(alias.startsWith("regeling=") ? alias.substring("regeling=".length()) : alias);
        for (ContentData.Book b : data.books) {
            Long tocId = null;
            boolean found = b.alias.equalsIgnoreCase(wanted);
            for (ContentData.Part p : b.parts) {
                if (p.alias.equalsIgnoreCase(wanted)) {
                    tocId = p.toc;
                    found = true;
                }
            }
            if (found) {
                ContentData.SetDef set = data.setOf(b);
                long filterId = set.id;
                for (Long id : b.filters) {
                    if (set.related.contains(id)) {
                        filterId = id;
                        break;
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("bookID", b.id);
                o.addProperty("filterID", filterId);
                o.addProperty("setID", set.id);
                if (tocId != null) o.addProperty("tocID", tocId);
                sendJson(ex, o);
                return;
            }
        }
        sendError(ex, 404, "no alias " + wanted);
    }

    /**
     * POST api/v1/parts/{partId}/relatedarticles/search: the part's related documents of
     * articleType whose title (or, with shouldSearchInFullText, title or full text) holds
     * searchQuery.
     */
    private JsonObject relatedSearch(long partId, JsonObject req) {
        String q = ContentData.lower(str(req, "searchQuery")).trim();
        boolean fullText = req.has("shouldSearchInFullText") && req.get("shouldSearchInFullText").getAsBoolean();
        int index = (int) num(req, "index", 0);
        int max = (int) num(req, "maxResults", 200);
        List<ContentData.Doc> found = new ArrayList<>();
        for (ContentData.Doc d : data.docsOf(partId, str(req, "articleType"))) {
            boolean hit = ContentData.lower(d.title).contains(q)
                    || (fullText && ContentData.lower(ContentData.plain(d.fullText)).contains(q));
            if (hit) found.add(d);
        }
        JsonObject out = new JsonObject();
        out.add("relatedArticleReponses",
                ContentData.docsJson(found.subList(Math.min(index, found.size()), Math.min(index + max, found.size()))));
        out.addProperty("numberOfResults", found.size());
        return out;
    }

    /** POST api/v1/relatedarticles: the documents whose documentId is the one asked for. */
    private JsonArray relatedByDocumentId(String documentId) {
        String wanted = decode(documentId).trim();
        List<ContentData.Doc> found = new ArrayList<>();
        for (ContentData.Doc d : data.docs) if (d.documentId.equalsIgnoreCase(wanted)) found.add(d);
        return ContentData.docsJson(found);
    }

    // ---- helpers ----

    private boolean expect(HttpExchange ex, String method) throws IOException {
        if (method.equals(ex.getRequestMethod())) return true;
        ex.getResponseHeaders().set("Allow", method);
        sendError(ex, 405, "use " + method);
        return false;
    }

    private boolean known(HttpExchange ex, long partId) throws IOException {
        if (data.part(partId) != null) return true;
        sendError(ex, 404, "no part " + partId);
        return false;
    }

    private JsonObject body(HttpExchange ex) {
        JsonObject o = gson.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        if (o == null) throw new IllegalStateException("empty body");
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static long num(JsonObject o, String key, long fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : fallback;
    }

    /** Query parameters; a repeated name (filterIds=7&filterIds=3) or a comma list gives several values. */
    private static Map<String, List<String>> query(HttpExchange ex) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            for (String value : decode(pair.substring(eq + 1)).split(",")) {
                if (!value.isEmpty()) out.computeIfAbsent(decode(pair.substring(0, eq)), k -> new ArrayList<>()).add(value);
            }
        }
        return out;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void sendJson(HttpExchange ex, JsonElement json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private void sendError(HttpExchange ex, int code, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("status", code);
        o.addProperty("message", message);
        send(ex, code, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

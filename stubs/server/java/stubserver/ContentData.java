/*
 * Stand-in for the app's content server (its data side): the books, filters and related documents
 * the real server holds, read from the JSON files under stubs/server/data, and the answers built
 * from them in the JSON shapes of the app's response classes (data/repository/cloud/response).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ContentData {

    // Shapes of the data files (catalog.json, books.json, related.json).
    static final class Catalog { List<FilterType> filterTypes; List<Filter> filters; List<SetDef> sets; }
    static final class FilterType { long id; String type; }
    static final class Filter { long id; String filter; long typeId; }
    static final class SetDef { long id; List<Long> related; }
    static final class Book { long id; String title, foreignId, alias, created, modified; List<Long> filters; List<Part> parts; }
    static final class Part { long toc, id, seq; String title, alias; List<Version> versions; }
    static final class Version { long id; String from, html; }
    static final class Doc {
        long id; String type, documentId, documentDate, author, title, abstractText, fullText, linkText; List<Long> parts;
    }

    final Catalog catalog;
    final List<Book> books;
    final List<Doc> docs;

    private ContentData(Catalog catalog, List<Book> books, List<Doc> docs) {
        this.catalog = catalog;
        this.books = books;
        this.docs = docs;
    }

    static ContentData load(Path dir, Gson gson) throws IOException {
        return new ContentData(read(dir.resolve("catalog.json"), Catalog.class, gson),
                java.util.Arrays.asList(read(dir.resolve("books.json"), Book[].class, gson)),
                java.util.Arrays.asList(read(dir.resolve("related.json"), Doc[].class, gson)));
    }

    private static <T> T read(Path file, Class<T> type, Gson gson) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type);
        }
    }

    // ---- look-ups ----

    Filter filter(long id) {
        for (Filter f : catalog.filters) if (f.id == id) return f;
        return null;
    }

    SetDef setOf(Book book) {
        for (SetDef s : catalog.sets) if (book.filters.contains(s.id)) return s;
        return null;
    }

    Book book(long id) {
        for (Book b : books) if (b.id == id) return b;
        return null;
    }

    Book bookOfPart(long partId) {
        for (Book b : books) for (Part p : b.parts) if (p.id == partId) return b;
        return null;
    }

    Part part(long partId) {
        Book b = bookOfPart(partId);
        if (b == null) return null;
        for (Part p : b.parts) if (p.id == partId) return p;
        return null;
    }

    static Version current(Part p) {
        return p.versions.get(p.versions.size() - 1);
    }

    static boolean hasContent(Part p) {
        return !current(p).html.isEmpty();
    }

    List<Doc> docsOf(long partId, String type) {
        List<Doc> out = new ArrayList<>();
        for (Doc d : docs) {
            if (d.parts.contains(partId) && (type == null || type.isEmpty() || type.equalsIgnoreCase(d.type))) out.add(d);
        }
        return out;
    }

    // ---- JSON in the shapes of the app's response classes ----

    /** Joda's ISO parser reads this form; the data files give plain dates. */
    static String iso(String date) {
        return date == null ? null : date.length() == 10 ? date + "T00:00:00.000Z" : date;
    }

    /** Text without tags or surplus white space, as the server's plain-text fields carry it. */
    static String plain(String html) {
        return html.replaceAll("</p>|<br ?/?>", " ").replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim();
    }

    static JsonObject filterJson(Filter f) {
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("filter", f.filter);
        return o;
    }

    /** FilterMetaResponse: {filter, filterType}. */
    JsonObject filterMetaJson(Filter f) {
        JsonObject o = new JsonObject();
        o.add("filter", filterJson(f));
        for (FilterType t : catalog.filterTypes) {
            if (t.id == f.typeId) {
                JsonObject type = new JsonObject();
                type.addProperty("id", t.id);
                type.addProperty("type", t.type);
                o.add("filterType", type);
            }
        }
        return o;
    }

    /** CategoryResponse list: one entry per set, with its sub-category filters. */
    JsonArray categories() {
        JsonArray out = new JsonArray();
        for (SetDef s : catalog.sets) {
            JsonObject o = new JsonObject();
            o.add("filter", filterJson(filter(s.id)));
            JsonArray related = new JsonArray();
            for (Long id : s.related) related.add(filterJson(filter(id)));
            o.add("relatedFilters", related);
            out.add(o);
        }
        return out;
    }

    /** BookResponse; the table of contents only for the download. */
    JsonObject bookJson(Book b, boolean withToc) {
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("title", b.title);
        o.addProperty("foreignId", b.foreignId);
        o.addProperty("linkAlias", b.alias);
        o.addProperty("created", iso(b.created));
        o.addProperty("modified", iso(b.modified));
        JsonArray metas = new JsonArray();
        for (Long id : b.filters) metas.add(filterMetaJson(filter(id)));
        o.add("filterMetas", metas);
        if (withToc) {
            JsonArray toc = new JsonArray();
            for (int i = 0; i < b.parts.size(); i++) {
                Part p = b.parts.get(i);
                JsonObject t = new JsonObject();
                t.addProperty("id", p.toc);
                t.addProperty("sortOrder", i + 1);
                t.addProperty("nodeTitle", p.title);
                t.addProperty("hasPartWithContent", hasContent(p));
                t.add("part", partJson(b, p));
                toc.add(t);
            }
            o.add("tableOfContents", toc);
        }
        return o;
    }

    /** PartResponse: the current version of a part with its flags. */
    JsonObject partJson(Book b, Part p) {
        Version v = current(p);
        JsonObject o = partBase(b, p, p.versions.size() - 1);
        o.addProperty("text", plain(v.html));
        o.addProperty("sequenceId", p.seq);
        o.addProperty("hasContent", hasContent(p));
        o.addProperty("hasHistory", p.versions.size() > 1);
        o.addProperty("relatedBArticles", !docsOf(p.id, "b").isEmpty());
        o.addProperty("relatedJArticles", !docsOf(p.id, "j").isEmpty());
        o.addProperty("relatedGArticles", !docsOf(p.id, "g").isEmpty());
        return o;
    }

    /** Fields PartResponse and PartHistoryResponse share, for version index i of the part. */
    private JsonObject partBase(Book b, Part p, int i) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("title", p.title);
        o.addProperty("filterSet", filter(setOf(b).id).filter);
        o.add("version", versionJson(p, i));
        o.addProperty("html", p.versions.get(i).html);
        o.addProperty("linkAlias", p.alias);
        o.addProperty("tableOfContentId", p.toc);
        return o;
    }

    /** VersionResponse: valid from its own date until the next version's date (open for the current one). */
    static JsonObject versionJson(Part p, int i) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.versions.get(i).id);
        o.addProperty("validFrom", iso(p.versions.get(i).from));
        if (i + 1 < p.versions.size()) o.addProperty("validTo", iso(p.versions.get(i + 1).from));
        return o;
    }

    /** PartHistoryResponse list, newest first; each diffHtml marks what changed since the version before. */
    JsonArray history(long partId) {
        Book b = bookOfPart(partId);
        Part p = part(partId);
        JsonArray out = new JsonArray();
        for (int i = p.versions.size() - 1; i >= 0; i--) {
            String html = p.versions.get(i).html;
            JsonObject o = partBase(b, p, i);
            o.addProperty("diffHtml", i == 0 ? html : diff(p.versions.get(i - 1).html, html));
            out.add(o);
        }
        return out;
    }

    /**
     * Word diff (longest common subsequence over words, punctuation, white space and tags): added
     * words are wrapped in class='highlightNw', removed ones in class='wodHighlight', the classes
     * hideHighlights swaps. Removed tags are left out.
     */
    static String diff(String oldHtml, String newHtml) {
        List<String> a = tokens(oldHtml), b = tokens(newHtml);
        int[][] lcs = new int[a.size() + 1][b.size() + 1];
        for (int i = a.size() - 1; i >= 0; i--) {
            for (int j = b.size() - 1; j >= 0; j--) {
                lcs[i][j] = a.get(i).equals(b.get(j)) ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
            }
        }
        StringBuilder out = new StringBuilder();
        String open = null;
        int i = 0, j = 0;
        while (i < a.size() || j < b.size()) {
            String token, cls;
            if (i < a.size() && j < b.size() && a.get(i).equals(b.get(j))) {
                token = a.get(i++);
                j++;
                cls = null;
            } else if (i < a.size() && (j == b.size() || lcs[i + 1][j] >= lcs[i][j + 1])) {
                token = a.get(i++);
                cls = "wodHighlight";
                if (token.startsWith("<")) continue;
            } else {
                token = b.get(j++);
                cls = token.startsWith("<") ? null : "highlightNw";
            }
            boolean space = token.trim().isEmpty();
            if (open != null && !space && !open.equals(cls)) {
                out.append("</span>");
                open = null;
            }
            if (cls != null && !space && open == null) {
                out.append("<span class='").append(cls).append("'>");
                open = cls;
            }
            out.append(token);
        }
        return open == null ? out.toString() : out.append("</span>").toString();
    }

    private static List<String> tokens(String html) {
        List<String> out = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<[^>]*>|\\s+|[\\p{L}\\p{N}]+|[^\\s<]").matcher(html);
        while (m.find()) out.add(m.group());
        return out;
    }

    /** RelatedArticleResponse. */
    static JsonObject docJson(Doc d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("title", d.title);
        o.addProperty("author", d.author);
        o.addProperty("documentId", d.documentId);
        o.addProperty("documentDate", iso(d.documentDate));
        o.addProperty("abstractText", d.abstractText);
        o.addProperty("fullText", d.fullText);
        o.addProperty("linkText", d.linkText);
        o.addProperty("plainText", plain(d.fullText));
        o.addProperty("type", d.type);
        return o;
    }

    static JsonArray docsJson(List<Doc> list) {
        JsonArray out = new JsonArray();
        for (Doc d : list) out.add(docJson(d));
        return out;
    }

    static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}

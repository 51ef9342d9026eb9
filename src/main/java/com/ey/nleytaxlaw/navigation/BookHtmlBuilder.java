/*
 * Builds full HTML pages for the book WebView from Book and Toc models and bundled assets. Each
 * page builder first stores the given Resources in a static field. wrapInTemplate then reads
 * base_book.html, style.css and javascript.js through ResourceReader, fills the placeholders and
 * writes the page to the static html field, which the builder returns through getHtml. Because the
 * Resources and the result live in shared static fields, one build must finish before the next
 * starts. toAboutHtml and hideHighlights are plain string rewrites that touch neither field.
 */
package com.ey.nleytaxlaw.navigation;

import android.content.res.Resources;

import com.ey.nleytaxlaw.data.model.Book;
import com.ey.nleytaxlaw.data.model.Toc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BookHtmlBuilder {
    /**
     * Set by applyResources before each build and read by wrapInTemplate; it persists between
     * builds.
     */
    private static Resources resources;
    /**
     * Holds the most recently built page, which is overwritten by every build.
     */
    private static String html = "";

    public static final BookHtmlBuilder.Companion Companion = new BookHtmlBuilder.Companion((DefaultConstructorMarker)null);

    public static final class Companion {


        @NotNull
        public final String buildTocHtml(@NotNull Book book, @NotNull Resources resources1) {
            Intrinsics.checkParameterIsNotNull(book, "book");
            Intrinsics.checkParameterIsNotNull(resources1, "resources");
            applyResources(resources1);
            String body = "";
            // getTocs may return null, which leaves the body empty and yields an empty toc
            // section.
            Iterable<Toc> tocs = book.getTocs();

            List<String> listPart;
            if (tocs != null) {
                // Sizes the list from the collection size, or 10 when the Iterable is not a
                // Collection.
                List<String> destination = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(tocs, 10));

                for (Toc it : tocs) {
                    destination.add(BookHtmlBuilder.Companion.buildPartHtml(it));
                }

                listPart = destination;
            } else {
                listPart = null;
            }

            if (listPart != null) {
                // The separator, prefix and postfix are empty and the limit is -1, so parts are
                // joined back to back and the "..." truncation never applies.
                body = CollectionsKt.joinToString(listPart, "", "", "", -1, "...", null);


            }

            wrapInTemplate("<section class=\"toc\">" + body + "</section>");
            return getHtml();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String buildArticleHtml(@NotNull String article, @Nullable String related, @NotNull Resources resources1) {
            Intrinsics.checkParameterIsNotNull(article, "articleHtml");
            Intrinsics.checkParameterIsNotNull(resources1, "resources");

            String links = "";
            // With no related html the links div is omitted, but the section still carries the
            // "related" class.
            if(related!=null) {
                links = "<div class=\"links\">" + related + "</div>";
            }
            // Must run before wrapInTemplate, which loads its assets through getResources.
            applyResources(resources1);
            wrapInTemplate("<section class=\"article related\"> " + links + "  "+ article + "</section>");

            return getHtml();
        }

        public final String toAboutHtml(String html, Resources resources1) {

            // Three exact, case-sensitive replacements: the stylesheet link becomes inline
            // style.css, the body gains class "about" and the base tag becomes a viewport meta
            // tag. A literal that is absent leaves the html unchanged at that step.
            String html1 = StringsKt.replace(html, "<link rel=\"stylesheet\" href=\"../web/app.css\">",
                    "<style>"+ ResourceReader.readAsset(resources1, "style.css") +"</style>", false),
                    html2 = StringsKt.replace(html1, "<body>",
                            "<body class=\"about\">", false),
                    html3 = StringsKt.replace(html2, "<base href=\"http://203.0.113.10:8080/static/\">",
                            "<meta name=\"viewport\" content=\"initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">", false);
            return html3;

        }

        // Fills the book template with the style sheet, the script and the given content
        private final void wrapInTemplate(String html){
            String baseTemplate = ResourceReader.readAsset(getResources(), "base_book.html");
            String css = ResourceReader.readAsset(getResources(), "style.css");
            String javascript = ResourceReader.readAsset(getResources(), "javascript.js");

            // readAsset returns null when an asset cannot be read, and these checks then throw
            // IllegalStateException.
            Intrinsics.checkExpressionValueIsNotNull(baseTemplate, "htmlTemplate");
            Intrinsics.checkExpressionValueIsNotNull(css, "css");
            // Each replace works on the previous result and the content goes in last, so
            // placeholder text inside the content is left as it is.
            String css1 = StringsKt.replace(baseTemplate, "%CSS_FILE%", css, false);

            Intrinsics.checkExpressionValueIsNotNull(javascript, "javascript");
            String javascript1 = StringsKt.replace(css1, "%JAVASCRIPT_FILE%", javascript, false);

            String content = StringsKt.replace(javascript1, "%HTML_CONTENT%", html, false);

            setHtml(content);

        }

        public final String hideHighlights(@NotNull String html) {
            Intrinsics.checkParameterIsNotNull(html, "content");
            // Matches only single-quoted class attributes, so double-quoted ones are unchanged.
            String html1 = StringsKt.replace(html, "class='highlightNw'", "class='noHighlight'", false);
            return StringsKt.replace(html1, "class='wodHighlight'", "class='hideChanges'", false);
        }

        /**
         * Parts with content get an h2 with a link carrying action, articleId and sequenceId,
         * which ArticleWebViewClient turns into onArticleActionClicked. Other parts get an h1.
         */
        private final String buildPartHtml(Toc part) {
            String actionLink = "";
            long articleId = part.getArticle().getId();
            Long sequenceId = part.getArticle().getSequenceId();
            String title = part.getTitle();
            String content = part.getArticle().getHtml();
            Long id = part.getId();

            // areEqual against true treats a null flag as false, giving an h1 with no action link.
            if(Intrinsics.areEqual(part.getHasPartWithContent(), true)){
                // The href is only a query string, so it resolves against the current page and
                // reaches ArticleWebViewClient with action, articleId and sequenceId.
                actionLink = "<a class=\"action\" href=\"?action=article&articleId=" + articleId
                        + "&sequenceId=" + sequenceId + "\"></a>";
            }


            String header = Intrinsics.areEqual(part.getHasPartWithContent(), true) ?
                    "<h2 class=\"header\">" + (title + " " + actionLink + " <span class=\"line\">") + "</span></h2>" :
                    "<h1 class=\"header\">" + (title + " " + actionLink + " <span class=\"line\">") + "</span></h1>";


            Integer contentLength = content != null ? content.length(): null;

            // A null article html throws here. Empty html gives a part that has only its header.
            if(contentLength == null){
                Intrinsics.throwNpe();
            }

            String textHtml = "";
            if(contentLength > 0) {
                textHtml = "<div class=\"text\">"+content+"<hr /></div>";
            }

            // The toc id becomes the element id, e.g. id 12 gives id="12".
            return "<article class=\"part\" id=\"" + id + "\">" + header + textHtml + "</article>";


        }

        private final void applyResources(Resources res){
            BookHtmlBuilder.setResources(res);
        }

    } // end companion

    public static final String getHtml() {

        return html;
    }

    public static final void setHtml(String html) {

        BookHtmlBuilder.html = html;
    }
    public static final Resources getResources() {
        return resources;
    }

    public static final void setResources(Resources resources) {
        BookHtmlBuilder.resources = resources;
    }
}

/*
 * Routes link taps inside an article WebView and scrolls to a stored element once a page has
 * loaded. The constructor fixes an optional scroll target and a LinkClickListener. onPageFinished
 * passes the target to the Companion's scrollToElement, which runs a page script.
 * shouldOverrideUrlLoading reads the tapped URL's query through UrlQuerySanitizer and derives
 * substring flags and ids from it. It then hands the link to one listener callback and returns
 * true, or returns false so the WebView loads the link itself.
 */
package com.ey.nleytaxlaw.navigation;

import android.net.UrlQuerySanitizer;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ey.nleytaxlaw.view.callback.LinkClickListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class ArticleWebViewClient extends WebViewClient {



    /**
     * Holds the scroll helper as a static member, so it can be called without a client instance.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Element id to scroll to after each finished page load; null turns scrolling off.
     */
    private final Long scrollTarget;
    private final LinkClickListener presenter;


    public ArticleWebViewClient(@Nullable Long scrollTarget, @NotNull LinkClickListener eyWebPresenter) {
        super();
        this.scrollTarget = scrollTarget;
        this.presenter = eyWebPresenter;

    }

    public static final class Companion {
        private Companion() {
        }

        public final void scrollToElement(@NotNull WebView view, long id) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            // The id is wrapped in quotes, so the page function receives a string: id 42 loads
            // "javascript:scrollToElement('42')".
            String js = "javascript:scrollToElement('" + id + "')";
            view.loadUrl(js);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    @Override
    public void onPageFinished(@NotNull WebView view, @NotNull String url) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(url, "url");

        super.onPageFinished(view, url);

        // The target is final, so every page this client finishes, reloads included, scrolls to
        // the same element.
        Long target = scrollTarget;
        if (target != null) {
            Companion.scrollToElement(view,target.longValue());
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NotNull WebView view, @NotNull String url) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(url, "url");

        super.shouldOverrideUrlLoading(view, url);

        // The checks run in order and the first match wins: article action, regeling, images,
        // ecli, then any URL without http(s) is left to the WebView. Everything else goes to
        // onUrlClicked.
        Pair<UrlQuerySanitizer,String> sanitizerPair = parseUrl(url);
        UrlQuerySanitizer sanitizer = sanitizerPair.getFirst();
        String action = sanitizerPair.getSecond();

        boolean regelingInUrl = StringsKt.contains(url, "regeling=", false);
        boolean imagesInUrl = StringsKt.contains(url, "images/", false);

        boolean ecliInUrl = StringsKt.contains(url, "ecli=", false);
        boolean httpInUrl = StringsKt.contains(url, "http://", false);
        boolean httpsInUrl = StringsKt.contains(url, "https://", false);

        // Both ids are parsed for every URL before any branch is chosen, so a non-numeric
        // articleId or sequenceId throws NumberFormatException out of this method whichever branch
        // would apply.
        long sequenceId = parseSequenceId(sanitizer);
        long articleId = parseArticleId(sanitizer);


         /*
         *   Handle internal links
         * */
        if (Intrinsics.areEqual(action,"article") && sequenceId!=0l && articleId!=0l){
            presenter.onArticleActionClicked(sequenceId,articleId);

            return true;
        } else if (regelingInUrl) {
            // The alias keeps the "regeling=" prefix and everything after it: "x?regeling=abc&y=1"
            // gives "regeling=abc&y=1".
            String message = url.substring(StringsKt.indexOf(url, "regeling=", 0, false), url.length());
            Intrinsics.checkExpressionValueIsNotNull(message, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");

            presenter.onAliasClicked(message);

            return true;
        } else if (imagesInUrl) {
            // image links are not followed
            return true;
        } /*
         *   Handle external links
         * */
        else if (ecliInUrl) {
            // ecliInUrl already guarantees the delimiter, so the url fallback is not used here and
            // the result is the text after the first "ecli=": "...?ecli=abc" gives "abc".
            String title = StringsKt.substringAfter(url, "ecli=", url);

            presenter.onEcliClicked(title);

            return true;
        } else if (!httpInUrl && !httpsInUrl) {
            // Returning false lets the WebView load non-http links itself, such as relative or
            // anchor links.
            return false;
        } else {
            presenter.onUrlClicked(url);

            return true;
        }
    }

    /**
     * Returns the articleId query value as a long, or 0 when the parameter is absent, which the
     * article branch treats as missing.
     */
    private long parseArticleId(UrlQuerySanitizer sanitizer) {
        long articleId;
        if (sanitizer.getValue("articleId")!=null){
            String strArticle = sanitizer.getValue("articleId");
            Intrinsics.checkExpressionValueIsNotNull(strArticle, "sanitizer.getValue(\"articleId\")");
            articleId = Long.parseLong(strArticle);
        }else{
            articleId=0;
        }
        return articleId;
    }

    /**
     * Parses the URL once and returns the sanitizer together with the action value, which is null
     * when absent, so both id parsers reuse the same parse.
     */
    private Pair<UrlQuerySanitizer,String> parseUrl(String url){
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
        String action = sanitizer.getValue("action");
        return new Pair<>(sanitizer,action);

    }

    /**
     * Same rule as parseArticleId for sequenceId: the parsed value, or 0 when absent.
     */
    private long parseSequenceId(UrlQuerySanitizer sanitizer) {
        long sequenceId;
        if (sanitizer.getValue("sequenceId")!=null){

            String strSequence = sanitizer.getValue("sequenceId");
            Intrinsics.checkExpressionValueIsNotNull(strSequence, "sanitizer.getValue(\"sequenceId\")");
            sequenceId = Long.parseLong(strSequence);

        }else{
            sequenceId=0;
        }

        return sequenceId;
    }



}

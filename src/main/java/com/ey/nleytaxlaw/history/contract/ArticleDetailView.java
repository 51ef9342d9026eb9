/*
 * Declares how a view shows an article's book at a page anchor, an entry by title and position, or
 * a list of recent articles, plus LoadingView hooks. The nested helper fills in the boolean before
 * forwarding.
 */
package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.data.model.Book;
import com.ey.nleytaxlaw.reading.model.RecentArticle;

import java.util.List;

public interface ArticleDetailView extends LoadingView{
    void showArticleBook(Book article, long pageAnchor);
    void showArticleDetailAtPosition(String title, int position, boolean title1);
    void showArticleList(List<RecentArticle> recentViews);

    final class DefaultImpls {
        // Applies the default value (false) to the third argument when bit 4 of the mask is set
        public static void showArticleDetailAtPosition(ArticleDetailView view, String title, int position, boolean title1, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showArticleDetailAtPosition");
            }
            // Mask 4 or 5 passes false. Mask 0, 1 or 8 passes title1 unchanged.
            view.showArticleDetailAtPosition(title, position, (mask & 4) != 0 ? false : title1);
        }
    }
}

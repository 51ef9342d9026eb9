/*
 * Records and lists recently read articles through the recent-article data source. Saving resolves
 * a table-of-contents id within a book to its article's sequence id and title, then stores them
 * together with the book's id and title. Listing forwards to the data source.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.model.Book;
import com.ey.nleytaxlaw.data.model.Toc;
import com.ey.nleytaxlaw.database.datasource.RecentArticleDataSource;
import com.ey.nleytaxlaw.reading.model.RecentArticle;

import java.util.Iterator;
import java.util.List;

public final class RecentArticleInteractor {
    private final RecentArticleDataSource recentArticleDataSource;

    public RecentArticleInteractor(RecentArticleDataSource recentArticleDataSource) {
        this.recentArticleDataSource = recentArticleDataSource;
    }

    // Records the article behind the given table-of-contents entry as recently read.
    public final void saveRecentArticle(Book book, long tocId) {
        Iterable tocs = book.getTocs();
        Number sequenceId = null;
        String title = null;
        if (tocs != null) {
            Iterator iterator = tocs.iterator();

            while (iterator.hasNext()) {
                Toc it = (Toc) iterator.next();
                Long id = it.getId();
                // Unboxes id for a numeric compare; the loop does not stop at a match, so if
                // several entries share tocId the last one wins.
                if (id != null && id == tocId) {
                    sequenceId = it.getArticle().getSequenceId();
                    title = it.getArticle().getTitle();
                }
            }
        }

        // Nothing is stored when the book has no tocs, no entry matches tocId, or the matched
        // sequence id or title is null.
        if (sequenceId != null) {
            if (title != null) {
                this.recentArticleDataSource.addRecentArticle(sequenceId.longValue(), tocId, book.getId(), title, book.getTitle());
            }
        }

    }

    public final List<RecentArticle> getRecentArticles() {
        return this.recentArticleDataSource.getRecentArticles();
    }
}

/*
 * Declares setting a list of BookSummary entries as the contents, and refreshing, showing and
 * hiding it.
 */
package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.reading.model.BookSummary;

import java.util.List;

public interface TocView extends LoadingView {
    void setToc(List<BookSummary> books);
    void refreshToc();
    void showToc();
    void hideToc();
}

package com.ey.nleytaxlaw.history.contract;

/**
 * The TOC panel is passed in through attachTocView.
 */
public interface PageView extends BaseView {
    void attachTocView(TocView tocView);
    void showPage();
    void hidePage();
    void setPageRange(long book, long wasUsedId);
}

/*
 * Declares moving between the previous, next and current versions of the article set by
 * setArticleId, and showing its history.
 */
package com.ey.nleytaxlaw.history.contract;

public interface CategoryView extends BaseView{
    void releasePresenter();
    void showPreviousVersion();
    void showNextVersion();
    void showCurrentVersion();
    void showHistory();
    void attachArticleView(ArticleView articleView);
    void setArticleId(long articleId);
}

/*
 * Declares a progress screen that takes progress as an int or as text, attaches an ArticleListView
 * and opens articles by book and toc id. It also handles dossiers by id: rename, edit, delete,
 * confirm deletion and load their saved articles. A saved article is removed by its own id.
 */
package com.ey.nleytaxlaw.history.contract;

public interface ProgressView extends BaseView{
    void finishProgress();
    void attachArticleList(ArticleListView articleListView);
    void setProgress(int progress);
    /**
     * downloaded is passed alongside the book and toc ids.
     */
    void openArticle(long bookId, long tocId, boolean downloaded);
    void renameDossier(long dossierId, String title);
    void openDownloadedArticle(long bookId, long tocId);
    void removeSavedArticle(long savedArticleId);
    void confirmDeleteDossier(long dossierId);
    void deleteDossier(long dossierId);
    void loadSavedArticles(long dossierId);
    void editDossier(long dossierId);
    void showProgressText(String msg);
    void releasePresenter();
}

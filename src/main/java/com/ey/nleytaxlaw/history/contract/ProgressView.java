package com.ey.nleytaxlaw.history.contract;

/**
 * Progress is set as an int in setProgress but as long values elsewhere.
 */
public interface ProgressView extends BaseView{
    void finishProgress();
    void attachArticleList(ArticleListView articleListView);
    void setProgress(int progress);
    /**
     * atStart is passed alongside the range and the position.
     */
    void setProgressRange(long range, long pos, boolean atStart);
    void setProgressLabel(long articleId, String title);
    void selectProgressRange(long range, long pos);
    void pauseProgress(long progressId);
    void resumeProgress(long progressId);
    void setProgressValue(long chapter);
    void advanceProgress(long total);
    void hideProgressItem(long pk);
    void showProgressText(String msg);
    void resetProgress();
}

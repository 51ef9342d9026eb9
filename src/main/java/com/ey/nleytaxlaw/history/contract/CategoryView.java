package com.ey.nleytaxlaw.history.contract;

/**
 * The article panel is passed in through attachArticleView.
 */
public interface CategoryView extends BaseView{
    void clearCategories();
    void refreshCategories();
    void showCategories();
    void hideCategories();
    void expandCategories();
    void attachArticleView(ArticleView articleView);
    void selectCategory(long client);
}

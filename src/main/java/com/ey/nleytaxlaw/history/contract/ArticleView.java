/*
 * Declares how a view shows, hides or clears one Article, or shows a list of them.
 */
package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.data.model.Article;

import java.util.List;

public interface ArticleView extends LoadingView{
    void clearArticle();
    void showArticle(Article a);
    void hideArticle();
    void showArticleGroup(List<? extends Article> articles);
}

package com.ey.nleytaxlaw.view.callback;

/**
 * Callbacks for the links tapped in an article page. SettingsView, BookStartView and TextEntryView
 * extend this interface.
 */
public interface LinkClickListener {
    void onUrlClicked(String url);
    void onAliasClicked(String alias);
    void onEcliClicked(String ecli);
    void onArticleActionClicked(long sequenceId, long articleId);
}

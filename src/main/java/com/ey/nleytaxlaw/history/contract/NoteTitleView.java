package com.ey.nleytaxlaw.history.contract;

/**
 * Adds only the title setter to the inherited LoadingView hooks.
 */
public interface NoteTitleView extends LoadingView{
    void setNoteTitle(String title);
}

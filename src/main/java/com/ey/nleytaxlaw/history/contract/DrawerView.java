package com.ey.nleytaxlaw.history.contract;

/**
 * The contents panel is passed in through attachContentsView, alongside the BaseView attach and
 * detach hooks.
 */
public interface DrawerView extends BaseView {
    void attachContentsView(ContentsView contentsView);
    void initDrawer();
    void showDrawer();
    void openDrawer();
    void closeDrawer();
}

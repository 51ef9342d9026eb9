/*
 * Declares the attach and detach hooks that several view interfaces here inherit.
 */
package com.ey.nleytaxlaw.history.contract;

public interface BaseView {
    void attachView();
    void detachView();
}

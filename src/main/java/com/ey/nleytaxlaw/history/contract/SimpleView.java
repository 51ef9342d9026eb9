/*
 * Adds no methods to the BaseView attach and detach hooks.
 */
package com.ey.nleytaxlaw.history.contract;

public interface SimpleView extends BaseView {
}

/*
 * Declares no methods and extends no other interface.
 */
package com.ey.nleytaxlaw.history.contract;

public interface EmptyView {
}

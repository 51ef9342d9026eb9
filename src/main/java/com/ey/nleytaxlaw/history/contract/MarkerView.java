package com.ey.nleytaxlaw.history.contract;

/**
 * Marks a presenter whose members are its own; declares no methods and extends no other interface.
 */
public interface MarkerView {
}

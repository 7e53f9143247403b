/*
 * Callback contract that reports a click by its integer position alone.
 */
package com.milavia.noor.iterface;

public interface OnClickListenerWithPosition {
    void onClick(int pos);
}

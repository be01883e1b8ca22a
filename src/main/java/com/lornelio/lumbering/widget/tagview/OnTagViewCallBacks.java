/*
 * Callback whose single method, onDelete, receives an int item.
 */
package com.lornelio.lumbering.widget.tagview;

public interface OnTagViewCallBacks {
    void onDelete (int item);
}

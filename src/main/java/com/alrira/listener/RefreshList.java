/*
 * Callback with one no-argument method, refreshView, that returns nothing.
 */
package com.alrira.listener;

public interface RefreshList {
    void refreshView();
}

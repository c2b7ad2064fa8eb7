/*
 * Callback told through a boolean whether the keyboard is now visible.
 */
package com.alrira.listener;

public interface KeyboardVisibilityListener {

    void onKeyboardVisibilityChanged(boolean keyBoardVisible);
}

/*
 * Callback with three no-argument methods: posBtnClicked, negBtnClicked and nutralBtnClicked.
 */
package com.alrira.listener;

public interface MyAlertListener_nutralButton {
    void posBtnClicked();
    void negBtnClicked();
    void nutralBtnClicked();
}

/*
 * Callback with two no-argument methods, one each for the positive and negative button.
 */
package com.alrira.listener;

public interface MyAlertListener {
    void posBtnClicked();
    void negBtnClicked();
}

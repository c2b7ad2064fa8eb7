/*
 * Four separate no-argument callbacks: onAccepted, onDeclined, onDismissed and onEmailClicked.
 */
package com.alrira.listener;

public interface TermsConditionsActionDoneListener {
    void onAccepted();
    void onDeclined();
    void onDismissed();
    void onEmailClicked();
}

/*
 * Three callbacks: two without arguments, and onSuccess, which carries a message string.
 */
package com.alrira.listener;

public interface ProgramOptionsListener {
    void callRSVP();
    void onCalendar();
    void onSuccess(String message);
}

/*
 * Callback with one method, onComplete, that receives a single result string.
 */
package com.alrira.listener;

public interface AsyncDoneListener {
    void onComplete(String result);
}

/*
 * One no-argument callback that signals completion but carries no result.
 */
package com.renveLia.listener;

public interface AsyncDoneListener {
    void onComplete();
}

/*
 * Callback forwarding a request code, a result code and an Intent.
 */
package com.alrira.listener;

import android.content.Intent;

public interface MyActivityResultListener {
    void onActivityResultCalled(int requestCodeResult, int resultCode, Intent intent);
}

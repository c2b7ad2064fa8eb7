/*
 * Callback whose only method, onComplete, receives one Android Bitmap object.
 */
package com.alrira.listener;

import android.graphics.Bitmap;

public interface BitmapAsyncDoneListener {

    public void onComplete(Bitmap bitmap);
}

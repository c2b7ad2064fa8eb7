/*
 * Guesses whether the soft keyboard is open by watching the height of the activity's content view
 * on each global layout pass. It keeps the tallest height seen for the current orientation and
 * reports the keyboard as open whenever the content is shorter than that.
 * addKeyboardVisibilityListener and removeKeyboardVisibilityListener must be paired, since both
 * use the same listener instance on the content view's observer.
 */
package com.alrira.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alrira.listener.KeyboardVisibilityListener;

public class KeyboardUtils {

    /**
     * Tallest content height seen since the last orientation change.
     */
    int mAppHeight;
    private Activity activity;
    private KeyboardVisibilityListener keyboardVisibilityListener;
    private View contentView;

    public KeyboardUtils(Activity activity, KeyboardVisibilityListener keyboardVisibilityListener) {
        this.activity = activity;
        this.keyboardVisibilityListener = keyboardVisibilityListener;
        this.contentView = activity.findViewById(android.R.id.content);
    }

    public void addKeyboardVisibilityListener() {
        try {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeKeyboardVisibilityListener() {
        try {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts at -1, so the first counted layout pass always looks like an orientation change and
     * resets mAppHeight.
     */
    int currentOrientation = -1;

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {

                private int mPreviousHeight;

                @Override
                public void onGlobalLayout() {
                    try {
                        int newHeight = contentView.getHeight();
                        // Passes with an unchanged height are skipped, so the listener hears only
                        // real changes.
                        if (newHeight == mPreviousHeight)
                            return;
                        mPreviousHeight = newHeight;
                        if (activity.getResources().getConfiguration().orientation !=
                                currentOrientation) {
                            currentOrientation = activity.getResources().getConfiguration().orientation;
                            // Heights from the old orientation would misjudge the new one, so the
                            // maximum starts over.
                            mAppHeight = 0;
                        }
                        if (newHeight >= mAppHeight) {
                            mAppHeight = newHeight;
                        }
                        // A zero height reports nothing. For example, content 1800 tall shrinks to
                        // 1100 when the keyboard opens; 1100 is below 1800, so true is sent. When
                        // it grows back to 1800, it equals the maximum, so false is sent.
                        if (newHeight != 0) {
                            if (mAppHeight > newHeight) {
                                keyboardVisibilityListener.onKeyboardVisibilityChanged(true);

                            } else {
                                keyboardVisibilityListener.onKeyboardVisibilityChanged(false);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            };
}

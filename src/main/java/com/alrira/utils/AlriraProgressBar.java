/*
 * Builds an indeterminate spinner inside a new RelativeLayout and attaches that wrapper to a given
 * view group, or to the root view of an Activity's content. The spinner's tint comes from a stored
 * preference color, from app settings, or from the colorAccent resource, with a fixed hex string
 * as the last fallback. The flag picks between a centred, clickable overlay that takes touches
 * while shown and a bottom-anchored, non-clickable indicator raised above the bottom keys. show,
 * hide and isShowing only toggle the spinner's visibility; the wrapper stays attached to the host
 * group.
 */
package com.alrira.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import androidx.core.content.ContextCompat;

import com.alrira.model.UservaluesModel;

import alrira.com.R;

public class AlriraProgressBar {

    public ViewGroup layout;
    private Context mContext;
    private ProgressBar mProgressBar;
    public RelativeLayout rl;
    /**
     * Fallback tint string, used whenever no other color can be read.
     */
    private String color__ = "#FF4081";

    public AlriraProgressBar(Context context, boolean flag) {
        try {
            // A context that is not an Activity throws here. The catch leaves layout null, so init
            // returns early, and show, hide and isShowing all behave as if no spinner exists.
            layout = (ViewGroup) ((Activity) context).findViewById(android.R.id.content).getRootView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initAlriraProgressBar(context, flag, layout);

    }

    public AlriraProgressBar(Context context, boolean flag, ViewGroup viewGroup) {
        initAlriraProgressBar(context, flag, viewGroup);
    }

    /**
     * Returns black or white, whichever reads better on the given color, using a weighted
     * luminance. White (255,255,255) gives a = 1 - 255/255 = 0, below 0.5, so black; pure blue
     * (0,0,255) gives a = 1 - 0.114 = 0.886, so white.
     */
    public static int getContrastColor(int color) {
        // Counting the perceptive luminance - human eye favors green color...
        double a = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;

        int d;

        if (a < 0.5) {
            d = 0; // bright colors - black font
        } else {
            d = 255; // dark colors - white font
        }

        return Color.rgb(d, d, d);

    }


    /**
     * Both constructors lead here. A null view group ends setup before any view is created, which
     * leaves mProgressBar null.
     */
    void initAlriraProgressBar(Context context, boolean flag, ViewGroup viewGroup) {
        mContext = context;
        layout = viewGroup;
        if (layout == null)
            return;
        int padding;
        if (flag) {
            mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleSmall);
            padding = mContext.getResources().getDimensionPixelOffset(R.dimen.padding);
        } else {
            padding = mContext.getResources().getDimensionPixelOffset(R.dimen.padding);
            mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleSmall);
        }

        mProgressBar.setPadding(padding, padding, padding, padding);
        mProgressBar.setBackgroundResource(R.drawable.pg_back);
        mProgressBar.setIndeterminate(true);
        // In hybrid or offline mode the tint is read from stored preference data; if that read
        // fails, the default string is used.
        if (com.renveLia.Utils.checkHybrid() || com.renveLia.Utils.checkOffline()) {
            try {
                color__ = ConfPrefData.getTopColor(mContext);
            } catch (Exception e) {

                color__ = "#FF4081";
            }
            int color = Color.parseColor(color__);
            mProgressBar.getIndeterminateDrawable().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);
        } else {
            try {
                // Otherwise the selected color from app settings is used when present, else the
                // colorAccent resource. Any exception, such as a color string that cannot be
                // parsed, falls back to the default string.
                if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getSelectedColor() != null) {
                    mProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(UservaluesModel.getAppSettings().getSelectedColor()), android.graphics.PorterDuff.Mode.SRC_ATOP);
                } else {
                    mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_ATOP);
                }
            } catch (Exception e) {
                e.printStackTrace();
                color__ = "#FF4081";
                int color = Color.parseColor(color__);
                mProgressBar.getIndeterminateDrawable().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);
            }
        }
        // The wrapper fills the host group, while the spinner wraps its own content and is placed
        // by rules inside the wrapper.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        rl = new RelativeLayout(mContext);

        // Non-overlay mode pins the spinner to the bottom, with a margin of the padding dimension
        // plus AppData.getBottomKeysHeight, and lets touches pass through. Overlay mode centres it
        // and makes the wrapper clickable, so it consumes taps meant for the views below.
        if (!flag) {
            layoutParam.setMargins(0, 0, 0, (int) mContext.getResources().getDimension(R.dimen.padding) + AppData.getBottomKeysHeight(mContext));
            rl.setClickable(false);
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            rl.setGravity(Gravity.CENTER);
            rl.setClickable(true);
        }
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Draws the small spinner style 55 percent larger without changing its measured layout
        // size.
        mProgressBar.setScaleY(1.55f);
        mProgressBar.setScaleX(1.55f);

        mProgressBar.setLayoutParams(layoutParam);

        rl.addView(mProgressBar);
        layout.addView(rl, params);
    }

    public void show() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);
    }

    public boolean isShowing() {
        return (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE);
    }

    public void hide() {
        if (mProgressBar != null) {
            // Clearing clickable lets touches reach the views under the wrapper again once the
            // spinner is hidden.
            rl.setClickable(false);
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }
}

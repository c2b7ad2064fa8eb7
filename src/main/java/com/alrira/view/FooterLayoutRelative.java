package com.alrira.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The layout that holds a screen's footer (tabs and sponsor banner).
 */
public class FooterLayoutRelative extends RelativeLayout {

    public FooterLayoutRelative(Context context) {
        super(context);
    }

    public FooterLayoutRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FooterLayoutRelative(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Applies the shared bold typeface to a TextView from each of its three constructors, so views
 * made in code and views made from layouts look alike.
 */
package com.renveLia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alrira.StaticData;

/**
 * A TextView in the app's bold font (StaticData.typeface_bold).
 */
public class MyTextViewBold extends TextView {

    public MyTextViewBold(Context context) {
        super(context);
        init();
    }

    public MyTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTextViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Read only at construction: if StaticData has no font yet, the view keeps the default
        // one.
        if (StaticData.typeface_bold != null) {
            setTypeface(StaticData.typeface_bold);
        }
    }
}

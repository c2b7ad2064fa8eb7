/*
 * Applies the shared regular typeface to a TextView from each of its three constructors, so views
 * made in code and views made from layouts look alike.
 */
package com.renveLia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alrira.StaticData;

/**
 * A TextView in the app's regular font (StaticData.typeface_regular).
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
        init();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Read only at construction: if StaticData has no font yet, the view keeps the default
        // one.
        if (StaticData.typeface_regular != null) {
            setTypeface(StaticData.typeface_regular);
        }
    }
}

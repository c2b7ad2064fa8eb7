/*
 * Draws a standard ProgressBar on a rotated canvas; only the orientation of the inherited drawing
 * changes.
 */
package com.alrira.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Progress bar drawn rotated by 135 degrees around its centre
 */
public class CustomProgressBar extends ProgressBar {
    public CustomProgressBar(Context context) {
        super(context);
    }

    public CustomProgressBar( Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomProgressBar( Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Rotation pivots on the measured centre using integer halves, so a 101-pixel width pivots at
     * 50. save and restore keep the rotation away from anything drawn on the canvas afterwards.
     */
    @Override
    public void draw( Canvas canvas) {
        final int px = getMeasuredWidth();
        final int py = getMeasuredHeight();
        canvas.save();
        canvas.rotate(135, px/2, py/2);
        super.draw(canvas);
        canvas.restore();
    }
}

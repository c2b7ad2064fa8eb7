/*
 * Draws a divider drawable under each visible RecyclerView child, spanning the list's width inside
 * its horizontal padding. The drawable is loaded once in either constructor and reused for every
 * child on each draw pass. Its height comes from the drawable itself or from the caller.
 */
package com.alrira.view.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import alrira.com.R;

/**
 * Recyclerview Devider
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    int verticalSpaceHeight;
    private Drawable mDivider;

    public SimpleDividerItemDecoration(Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        // Without an explicit height, the divider takes the drawable's own intrinsic height.
        verticalSpaceHeight = mDivider.getIntrinsicHeight();
    }

    public SimpleDividerItemDecoration(Context context, int verticalSpaceHeight) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        this.verticalSpaceHeight = verticalSpaceHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts below the child's bottom margin and is drawn over the children,
            // and no item offset is reserved for it, so it can cover the top of the next item.
            int topOfDivider = child.getBottom() + params.bottomMargin;

            int bottomOfDivider = topOfDivider + verticalSpaceHeight;

            mDivider.setBounds(left, topOfDivider, right, bottomOfDivider);
            mDivider.draw(c);
        }
    }
}

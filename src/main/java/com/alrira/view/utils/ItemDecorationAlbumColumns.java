/*
 * Spaces the items of a RecyclerView grid that has a fixed column count. Horizontal gaps are split
 * between neighbours so that every column keeps about the same width. RecyclerView calls
 * getItemOffsets for each child, which works out the column from the adapter position and writes
 * the offsets. The left-spacing field is rewritten on each call.
 */
package com.alrira.view.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {

    private int mSizeGridSpacingPx;
    private int mGridSize;
    private boolean mNeedLeftSpacing = false;

    public ItemDecorationAlbumColumns(int gridSpacingPx, int gridSize) {
        mSizeGridSpacingPx = gridSpacingPx;
        mGridSize = gridSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Width each cell keeps once the gaps between columns are taken out; with width 1000,
        // spacing 10 and 3 columns, (1000 - 20) / 3 truncates to 326.
        int frameWidth = (int) ((parent.getWidth() - (float) mSizeGridSpacingPx * (mGridSize - 1)) / mGridSize);
        // Share of the spacing each column gives up: 1000 / 3 - 326 = 7, so the outer columns take
        // 7 on their inner side and the middle one takes 10 - 7 = 3 on each side, 20 in all.
        int padding = parent.getWidth() / mGridSize - frameWidth;
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        // Only the first row has no gap above it.
        if (itemPosition < mGridSize) {
            outRect.top = 0;
        } else {
            outRect.top = mSizeGridSpacingPx;
        }
        mNeedLeftSpacing = itemPosition % mGridSize == 1;
        if (itemPosition % mGridSize == 0) {
            outRect.left = 0;
            outRect.right = padding;
            // This flag is set from the position above, so middle-column offsets do not depend on
            // which item was measured just before.
            mNeedLeftSpacing = true;
        } else if ((itemPosition + 1) % mGridSize == 0) {
            mNeedLeftSpacing = false;
            outRect.right = 0;
            outRect.left = padding;
        } else if (mNeedLeftSpacing) {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx - padding;
            if ((itemPosition + 2) % mGridSize == 0) {
                outRect.right = mSizeGridSpacingPx - padding;
            } else {
                outRect.right = mSizeGridSpacingPx / 2;
            }
        } else {
            if ((itemPosition + 2) % mGridSize == 0) {
                mNeedLeftSpacing = false;
                outRect.left = mSizeGridSpacingPx / 2;
                outRect.right = mSizeGridSpacingPx - padding;
            } else {
                mNeedLeftSpacing = false;
                outRect.left = mSizeGridSpacingPx / 2;
                outRect.right = mSizeGridSpacingPx / 2;
            }
        }
        outRect.bottom = 0;
    }
}

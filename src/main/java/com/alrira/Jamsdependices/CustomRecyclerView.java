/*
 * RecyclerView that scales vertical fling velocity to 70% before the normal fling, so vertical
 * flings travel less far; horizontal velocity is unchanged.
 */
package com.alrira.Jamsdependices;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {
    Context context;

    public CustomRecyclerView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The compound assignment truncates back to int: 1001 becomes 700.
        velocityY *= 0.7;
        return super.fling(velocityX, velocityY);
    }
}

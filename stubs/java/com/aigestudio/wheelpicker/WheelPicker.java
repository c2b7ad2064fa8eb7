/*
 * Small stand-in for WheelPicker (com.aigestudio.wheelpicker), which no registry here serves,
 * written from the app's calls: a vertical wheel of the items of a list. The user drags or flings
 * it; it settles on the item in the middle and reports that position to the listener. Curtain,
 * indicator, atmospheric (fading) and curved looks, cyclic lists, text colour, size, typeface,
 * alignment and item spacing are set as the app does.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public static final int ALIGN_CENTER = 0, ALIGN_LEFT = 1, ALIGN_RIGHT = 2;
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SCROLLING = 2;

    public interface OnWheelChangeListener {
        /** The wheel moved; offset is its scroll distance in pixels. */
        void onWheelScrolled(int offset);

        /** The wheel settled on the item at position. */
        void onWheelSelected(int position);

        /** One of the SCROLL_STATE_ values. */
        void onWheelScrollStateChanged(int state);
    }

    /**
     * The number of rows shown is fixed at seven in this stub, whereas the library's WheelPicker
     * reads it from setVisibleItemCount, where seven is only the default.
     */
    private static final int VISIBLE_ITEMS = 7;

    private List data = new ArrayList();
    private int selectedPosition;
    private OnWheelChangeListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int itemTextColor = Color.DKGRAY;
    private int itemSpace;
    private int align = ALIGN_CENTER;
    private boolean cyclic, curtain, indicator, atmospheric, curved;
    private int curtainColor = 0x22000000;
    private int indicatorColor = Color.GRAY;
    /**
     * The indicator line is fixed at one density-independent pixel (at least one pixel) in this
     * stub, whereas the library's WheelPicker lets setIndicatorSize change it.
     */
    private final int indicatorSize;

    /** Scroll distance: 0 shows item 0 in the middle, -n * item height item n. */
    private float offsetY;
    private float lastTouchY, downY;
    private boolean dragging;
    private int scrollState = SCROLL_STATE_IDLE;
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop, minFlingVelocity, maxFlingVelocity;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        itemSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        indicatorSize = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setData(List data) {
        this.data = data != null ? data : new ArrayList();
        if (selectedPosition > this.data.size() - 1) {
            selectedPosition = Math.max(0, this.data.size() - 1);
        }
        scroller.forceFinished(true);
        offsetY = -selectedPosition * getItemHeight();
        requestLayout();
        invalidate();
    }

    /** Moves the wheel to position at once, without telling the listener. */
    public void setSelectedItemPosition(int position) {
        position = Math.max(0, Math.min(position, data.size() - 1));
        selectedPosition = position;
        scroller.forceFinished(true);
        offsetY = -position * getItemHeight();
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selectedPosition;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setCurtain(boolean curtain) {
        this.curtain = curtain;
        invalidate();
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
        invalidate();
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
        invalidate();
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public void setItemTextSize(int size) {
        paint.setTextSize(size);
        relayout();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        relayout();
    }

    /** ALIGN_LEFT or ALIGN_RIGHT; any other value centres the items. */
    public void setItemAlign(int align) {
        this.align = align;
        invalidate();
    }

    public void setItemSpace(int space) {
        itemSpace = space;
        relayout();
    }

    private void relayout() {
        offsetY = -selectedPosition * getItemHeight();
        requestLayout();
        invalidate();
    }

    private int getItemHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent) + itemSpace);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textWidth = 0;
        for (Object item : data) {
            textWidth = Math.max(textWidth, (int) Math.ceil(paint.measureText(String.valueOf(item))));
        }
        int width = textWidth + getPaddingLeft() + getPaddingRight();
        int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float halfSpan = itemHeight * (VISIBLE_ITEMS / 2 + 1);

        if (curtain) {
            paint.setColor(curtainColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        }

        float x;
        if (align == ALIGN_LEFT) {
            paint.setTextAlign(Paint.Align.LEFT);
            x = getPaddingLeft();
        } else if (align == ALIGN_RIGHT) {
            paint.setTextAlign(Paint.Align.RIGHT);
            x = getWidth() - getPaddingRight();
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int size = data.size();
        int first = (int) Math.floor(-offsetY / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        int last = first + VISIBLE_ITEMS + 2;
        for (int index = first; index <= last; index++) {
            int position = index;
            if (cyclic && size > 0) {
                position = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + index * itemHeight + offsetY;
            float distance = Math.min(1f, Math.abs(y - centerY) / halfSpan);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(itemTextColor);
            if (atmospheric) {
                paint.setAlpha((int) (Color.alpha(itemTextColor) * (1f - distance)));
            }
            int save = canvas.save();
            // The curved look here only squeezes each item vertically by the cosine of its
            // distance from the middle, unlike the library's WheelPicker, which rotates items in
            // 3D with a Camera and Matrix.
            if (curved) {
                // Items further from the middle are squeezed, as on a drum.
                float squeeze = (float) Math.cos(distance * Math.PI / 2);
                canvas.scale(1f, Math.max(0.05f, squeeze), x, centerY + (y - centerY) * squeeze);
                y = centerY + (y - centerY) * squeeze;
            }
            canvas.drawText(String.valueOf(data.get(position)), x, y - (metrics.ascent + metrics.descent) / 2f, paint);
            canvas.restoreToCount(save);
        }

        if (indicator) {
            paint.setColor(indicatorColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, centerY - itemHeight / 2f - indicatorSize, getWidth(), centerY - itemHeight / 2f, paint);
            canvas.drawRect(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f + indicatorSize, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scroller.forceFinished(true);
                downY = lastTouchY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (dragging) {
                    offsetY = clampOffset(offsetY + event.getY() - lastTouchY);
                    lastTouchY = event.getY();
                    if (listener != null) {
                        listener.onWheelScrolled((int) offsetY);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int itemHeight = getItemHeight();
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    int target = (int) offsetY;
                    if (Math.abs(velocity) > minFlingVelocity) {
                        scroller.fling(0, (int) offsetY, 0, velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                        target = scroller.getFinalY();
                        scroller.forceFinished(true);
                    }
                    settleTo(Math.round(clampOffset(target) / (float) itemHeight) * itemHeight);
                } else {
                    // A tap on an item above or below the middle turns the wheel to it.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    int steps = Math.round((event.getY() - centerY) / itemHeight);
                    settleTo(Math.round(clampOffset(offsetY - steps * itemHeight) / (float) itemHeight) * itemHeight);
                    performClick();
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settleTo(Math.round(offsetY / getItemHeight()) * getItemHeight());
                recycleTracker();
                return true;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        dragging = false;
    }

    private float clampOffset(float offset) {
        if (cyclic) {
            return offset;
        }
        float min = -(data.size() - 1) * getItemHeight();
        return Math.max(min, Math.min(0, offset));
    }

    private void settleTo(int target) {
        int start = (int) offsetY;
        if (start == target) {
            finishScroll();
            return;
        }
        setScrollState(SCROLL_STATE_SCROLLING);
        scroller.startScroll(0, start, 0, target - start, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished() || !scroller.computeScrollOffset()) {
            return;
        }
        offsetY = scroller.getCurrY();
        if (listener != null) {
            listener.onWheelScrolled((int) offsetY);
        }
        if (scroller.isFinished()) {
            finishScroll();
        } else {
            postInvalidateOnAnimation();
        }
        invalidate();
    }

    private void finishScroll() {
        int size = data.size();
        int index = Math.round(-offsetY / getItemHeight());
        int position = cyclic && size > 0 ? ((index % size) + size) % size : Math.max(0, Math.min(index, size - 1));
        // A cyclic wheel is brought back to its first round, so the offset stays small.
        offsetY = -position * getItemHeight();
        setScrollState(SCROLL_STATE_IDLE);
        selectedPosition = position;
        if (listener != null) {
            listener.onWheelSelected(position);
        }
        invalidate();
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (listener != null) {
                listener.onWheelScrollStateChanged(state);
            }
        }
    }
}

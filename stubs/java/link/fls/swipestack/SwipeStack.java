/*
 * Small stand-in for SwipeStack (link.fls.swipestack), which no registry here serves, written from
 * the app's calls: a stack of cards made by an adapter, the top one in front. The user drags the
 * top card left or right; past a third of the width it flies out and the next card comes up, and
 * the listener hears which position went which way, and when the stack is empty.
 */
package link.fls.swipestack;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;

public class SwipeStack extends ViewGroup {

    public interface SwipeStackListener {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }

    private static final int STACK_SIZE = 3;
    private static final long ANIMATION_MS = 250;
    private static final float SWIPE_THRESHOLD = 1f / 3f;

    private Adapter adapter;
    private SwipeStackListener listener;
    /** Adapter position of the top card. */
    private int currentPosition;
    private View topView;
    private boolean swiping;
    /** Counts setAdapter/resetStack calls, to see whether a listener reset the stack. */
    private int resets;
    private float downX, downY, startTranslationX;
    private boolean dragging;
    private final int touchSlop;
    private final int stackOffset;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadViews();
        }

        @Override
        public void onInvalidated() {
            reloadViews();
        }
    };

    public SwipeStack(Context context) {
        this(context, null);
    }

    public SwipeStack(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeStack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        stackOffset = (int) (8 * context.getResources().getDisplayMetrics().density);
        setClipToPadding(false);
        setClipChildren(false);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        currentPosition = 0;
        resets++;
        reloadViews();
    }

    public void setListener(SwipeStackListener listener) {
        this.listener = listener;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** Back to the first card of the adapter. */
    public void resetStack() {
        currentPosition = 0;
        resets++;
        reloadViews();
    }

    public void swipeTopViewToLeft() {
        swipeTopView(false);
    }

    public void swipeTopViewToRight() {
        swipeTopView(true);
    }

    /** The top card went left: the listener hears its position and the next card comes up. */
    public void onViewSwipedToLeft() {
        onTopViewSwiped(false);
    }

    /** The top card went right: the listener hears its position and the next card comes up. */
    public void onViewSwipedToRight() {
        onTopViewSwiped(true);
    }

    private void swipeTopView(final boolean toRight) {
        // While the top card is already flying out (e.g. called from the listener of that very
        // swipe) there is nothing more to do.
        if (topView == null || swiping) {
            return;
        }
        swiping = true;
        final View view = topView;
        float target = toRight ? getWidth() + view.getWidth() : -getWidth() - view.getWidth();
        view.animate().translationX(target).rotation(toRight ? 15f : -15f).setDuration(ANIMATION_MS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        if (view == topView) {
                            onTopViewSwiped(toRight);
                        }
                    }
                }).start();
    }

    private void onTopViewSwiped(boolean toRight) {
        if (adapter == null || currentPosition >= adapter.getCount()) {
            return;
        }
        swiping = true;
        int position = currentPosition;
        int resetsBefore = resets;
        if (listener != null) {
            if (toRight) {
                listener.onViewSwipedToRight(position);
            } else {
                listener.onViewSwipedToLeft(position);
            }
        }
        // A listener that reset the stack has already chosen the top card.
        if (resets == resetsBefore) {
            currentPosition++;
            reloadViews();
        }
        swiping = false;
        if (adapter != null && currentPosition >= adapter.getCount() && listener != null) {
            listener.onStackEmpty();
        }
    }

    /** Puts the cards from the current position on the stack, the top card last (in front). */
    private void reloadViews() {
        removeAllViews();
        topView = null;
        if (adapter == null) {
            return;
        }
        int count = Math.min(STACK_SIZE, adapter.getCount() - currentPosition);
        for (int i = count - 1; i >= 0; i--) {
            View view = adapter.getView(currentPosition + i, null, this);
            view.setTranslationX(0);
            view.setRotation(0);
            // Cards below the top one peek out a little lower and smaller.
            view.setTranslationY(i * stackOffset);
            view.setScaleX(1f - i * 0.04f);
            view.setScaleY(1f - i * 0.04f);
            addViewInLayout(view, -1, generateDefaultLayoutParams(), true);
            if (i == 0) {
                topView = view;
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int childHeightSpec;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(heightMeasureSpec)
                    - getPaddingTop() - getPaddingBottom() - (STACK_SIZE - 1) * stackOffset), MeasureSpec.AT_MOST);
        }
        int childHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            childHeight = Math.max(childHeight, child.getMeasuredHeight());
        }
        int height = childHeight + getPaddingTop() + getPaddingBottom() + (STACK_SIZE - 1) * stackOffset;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft();
            int top = getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (topView == null || swiping) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startTranslationX = topView.getTranslationX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // A sideways move takes the touch over from the card's own buttons.
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (topView == null || swiping) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startTranslationX = topView.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    topView.setTranslationX(startTranslationX + dx);
                    topView.setRotation(15f * (startTranslationX + dx) / Math.max(1, getWidth()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = topView.getTranslationX();
                dragging = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(moved) > getWidth() * SWIPE_THRESHOLD) {
                    swipeTopView(moved > 0);
                } else {
                    topView.animate().translationX(0).rotation(0).setDuration(ANIMATION_MS).start();
                }
                return true;
        }
        return true;
    }
}

/*
 * Turns fling gestures into left and right swipe callbacks, and drag start and end events into
 * long-press callbacks, on a replaceable SwipeHandler. A fling counts only if it drifts no more
 * than 250 pixels vertically, travels more than 120 pixels horizontally and moves faster than 200
 * pixels per second horizontally.
 */
package com.alrira.utils;

import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class JGestureDetector
        extends GestureDetector.SimpleOnGestureListener
        implements View.OnDragListener {
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    private SwipeHandler handler;

    public SwipeHandler getHandler() {
        return handler;
    }

    public void setHandler(SwipeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        handler.onLongPress();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        // Too much vertical drift rejects the fling outright, before any horizontal check.
        if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
            return false;
        }

        // right to left swipe
        if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
            // Reached for a right-to-left move. For example, start x 400 and end x 250 give 150,
            // which is more than 120, and velocityX -900 passes because 900 is more than 200.
            if (handler != null) {
                handler.onLeft();
                return true;
            }

        } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
            if (handler != null) {
                handler.onRight();
                return true;
            }
        }


        // With no handler, or when no swipe matched, this defers to the default listener, which
        // does not consume the fling.
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onDrag(View v, DragEvent e) {
        float posX = e.getX();
        float posY = e.getY();

        // Returning true for every action, including ACTION_DRAG_STARTED, keeps this view
        // receiving the rest of the drag events.
        switch (e.getAction()) {
            case DragEvent.ACTION_DRAG_ENDED:
                handler.onLongPressRelease();
                break;

            case DragEvent.ACTION_DRAG_STARTED:
                handler.onLongPress();
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Every callback does nothing by default, so subclasses override only the ones they need.
     */
    public abstract static class SwipeHandler {
        public void onLeft() {
        }

        public void onRight() {
        }

        public void onLongPress() {
        }

        public void onLongPressRelease() {
        }

    }
}

/*
 * Link movement method that, when a finger lifts, maps the touch point to a character offset in
 * the TextView. It hands the first URLSpan at that offset to the subclass's onLinkClick instead of
 * opening it. Other touch actions fall through to LinkMovementMethod.
 */
package com.alrira.Jamsdependices;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public abstract class  AlriraTextLinkHandle extends LinkMovementMethod {


        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates to layout coordinates. For example, a tap at x=100
                // with 10 px total left padding and scrollX 30 gives 100 - 10 + 30 = 120.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

                if (link.length != 0) {
                    this.onLinkClick(link[0].getURL());  // notice the method is not onClick

                }
                // Every lift is consumed, whether or not a link was hit.
                return true;
            }
            return super.onTouchEvent(widget, buffer, event);
        }

        // Override this method for processing your link
        public abstract void onLinkClick(String url);
   }

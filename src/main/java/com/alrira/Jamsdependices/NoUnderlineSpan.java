/*
 * URLSpan that keeps the parent's link drawing state but turns the underline off afterwards.
 */
package com.alrira.Jamsdependices;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class NoUnderlineSpan extends URLSpan {

    public NoUnderlineSpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}

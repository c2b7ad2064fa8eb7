/*
 * Multi-autocomplete text view that inserts a chosen suggestion as highlighted text. replaceText
 * swaps the token being typed, together with the character before it, for the suggestion carrying
 * a background-color span, and lets the tokenizer terminate it. setTokenizer must be called before
 * a suggestion is picked, because replaceText uses the tokenizer kept in mTokenizer.
 */
package com.alrira.Jamsdependices;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.QwertyKeyListener;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

public class CustomMultiAutopTextView extends AppCompatMultiAutoCompleteTextView {
    private Tokenizer mTokenizer;
    private Context context;

    @Override
    protected void replaceText(CharSequence text) {

        clearComposingText();
        // The token runs from the tokenizer's start up to the selection end, that is, the cursor.
        int end = getSelectionEnd();
        int start = mTokenizer.findTokenStart(getText(), end);
        Editable editable = getText();
        String original = TextUtils.substring(editable, start, end);
        // The range begins one character before the token start, so the character just before it
        // is replaced too; with CommaTokenizer that is the '@' when no spaces follow it. When the
        // token starts at 0, the range starts at 0 as well.
        QwertyKeyListener.markAsReplaced(editable, Math.max(start - 1, 0), end, original);
        String temp = "" + text;
        // The same string is passed as both full text and subtext, so the span covers the whole
        // suggestion, from 0 to its length.
        SpannableStringBuilder builder = getSpannableText(temp, temp);
        // A SpannableStringBuilder is Spanned, so CommaTokenizer appends a space and keeps the
        // highlight.
        text = mTokenizer.terminateToken(builder);
        editable.replace(Math.max(start - 1, 0), end, text);
    }

    @Override
    public void setTokenizer(Tokenizer t) {
        super.setTokenizer(mTokenizer = t);
    }

    public CustomMultiAutopTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public CustomMultiAutopTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomMultiAutopTextView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Finds subtext in fulltext ignoring case and covers that range with a BackgroundColorSpan in
     * a fixed ARGB color; the exclusive flags stop text typed at either edge from extending the
     * highlight.
     */
    public SpannableStringBuilder getSpannableText(String fulltext, String subtext) {
        SpannableStringBuilder str = new SpannableStringBuilder(fulltext);
        int color = Color.parseColor("#FFC1DDF4");
        int startPos = fulltext.toUpperCase().indexOf(subtext.toUpperCase());
        int endPos = startPos + subtext.length();
        str.setSpan(new BackgroundColorSpan(color), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }
}

/*
 * Tokenizer for a multi-autocomplete field where each token follows an '@'. It finds the text
 * being typed after the latest '@' and decides how a chosen suggestion is ended before it is
 * inserted.
 */
package com.alrira.Jamsdependices;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

/**
 * Tokeniser based on using '@' as token splitter.
 */
public class CommaTokenizer implements MultiAutoCompleteTextView.Tokenizer
{

    /* (non-Javadoc)
     * @see android.widget.MultiAutoCompleteTextView.Tokenizer#findTokenStart(java.lang.CharSequence, int)
     */
    @Override
    public int findTokenStart(CharSequence text, int cursor)
    {
        // Example: in "hi @ Ann" with the cursor at 8, the scan stops at 4, just after the '@' at
        // 3, and the space skip moves it to 5, so the token is "Ann". With no '@' before the
        // cursor, the start is 0.
        int i = cursor;

        while (i > 0 && text.charAt(i - 1) != '@')
        {
            i--;
        }
        while (i < cursor && text.charAt(i) == ' ')
        {
            i++;
        }

        return i;
    }

    /* (non-Javadoc)
     * @see android.widget.MultiAutoCompleteTextView.Tokenizer#findTokenEnd(java.lang.CharSequence, int)
     */
    @Override
    public int findTokenEnd(CharSequence text, int cursor)
    {
        // Returns the index of the next '@' at or after the cursor, or the text length when none
        // follows.
        int i = cursor;
        int len = text.length();

        while (i < len)
        {
            if (text.charAt(i) == '@')
            {
                return i;
            }
            else
            {
                i++;
            }
        }

        return len;
    }

    /* (non-Javadoc)
     * @see android.widget.MultiAutoCompleteTextView.Tokenizer#terminateToken(java.lang.CharSequence)
     */
    @Override
    public CharSequence terminateToken(CharSequence text)
    {
        int i = text.length();

        while (i > 0 && (text.charAt(i - 1) == ' '))
        {
            i--;
        }

        // Text already ending in '@', ignoring trailing spaces, is returned as is. Otherwise
        // Spanned text gets one trailing space with its spans copied, and plain text yields an
        // empty string.
        if (i > 0 && text.charAt(i - 1) == '@')
        {
            return text;
        }
        else
        {
            if (text instanceof Spanned)
            {
                SpannableString sp = new SpannableString(text + " ");
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, sp, 0);
                return sp;
            }
            else
            {
                return "";
            }
        }
    }
}

package com.alrira.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The app's plain dialog; callers set its window, content and buttons themselves.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context);
    }

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}

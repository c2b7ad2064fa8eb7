package com.alrira.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The vertical LinearLayoutManager the app's lists use.
 */
public class MyLinearlayManager extends LinearLayoutManager {

    public MyLinearlayManager(Context context) {
        super(context);
    }
}

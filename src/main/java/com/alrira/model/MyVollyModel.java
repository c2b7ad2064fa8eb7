/*
 * Keeps one shared Volley RequestQueue and adds requests to it with a tag and a retry policy. The
 * queue is created lazily, either by createRequestQueue with a supplied Context or on first use
 * from StaticData.staticData, and whichever runs first creates it. Tags let cancelAll drop whole
 * groups of requests.
 */
package com.alrira.model;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.alrira.StaticData;

public class MyVollyModel {

    private static final MyVollyModel ourInstance = new MyVollyModel();
    /**
     * Per-attempt timeout in milliseconds, passed to DefaultRetryPolicy.
     */
    public final int SOCKT_TIMEOUT = 20000;
    private RequestQueue mRequestQueue;

    private MyVollyModel() {
    }

    public static MyVollyModel getInstance() {
        return ourInstance;
    }

    public void createRequestQueue(Context context) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context);
        }
    }

    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(StaticData.staticData);
        }
        return mRequestQueue;
    }

    public void cancelAll(String tag) {
        getRequestQueue().cancelAll(tag);
    }

    public <T> void addToRequestQueue(
            Request<T> req, String tag) {

        // Volley treats this value as the maximum retry count, so the default of 1 allows one
        // retry after the first try.
        addToRequestQueue(req, tag, 1);
    }

    public <T> void addToRequestQueue(
            Request<T> req, String tag, int attemptCount) {

        // Requests with a null or empty tag share "ALRIRA", so cancelAll("ALRIRA") cancels all of
        // them.
        req.setTag(TextUtils.isEmpty(tag) ? "ALRIRA" : tag);

        req.setRetryPolicy(new DefaultRetryPolicy(
                SOCKT_TIMEOUT, attemptCount,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(req);
    }

    /**
     * Skips tagging and the retry policy, so the request keeps whatever it already has.
     */
    public void addRequestQueueDirectly(Request request) {
        getRequestQueue().add(request);
    }
}

/*
 * Callback that reports whether a refresh is running, as one boolean.
 */
package com.alrira.Jamsdependices;

public interface SwiperefreshingListner {

    public void isRefreshing(boolean isRefreshing);
}

/*
 * Single-method callback; implementers supply onLoadMore, which takes and returns nothing.
 */
package com.alrira.Jamsdependices;

public interface OnLoadMoreListener {
    void onLoadMore();
}

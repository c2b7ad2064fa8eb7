/*
 * Callback receiving the chosen feed search values, or null after Clear all.
 */
package com.alrira.socialfeed;

import com.alrira.socialfeed.bo.FeedSearchValues;

public interface FeedSearchListener {

	public void onComplete(FeedSearchValues selValues);
}

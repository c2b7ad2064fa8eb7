/*
 * Callback that receives a view and its position once it is removed from its parent.
 */
package com.renveLia.cover.containers.interfaces;

import android.view.View;

public interface IViewObserver {

	public void onViewRemovedFromParent (View view, int position);
}

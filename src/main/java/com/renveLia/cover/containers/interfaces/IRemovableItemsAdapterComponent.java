/*
 * Callback for an item removal, given a view id, a view and an item.
 */
package com.renveLia.cover.containers.interfaces;

import android.view.View;

public interface IRemovableItemsAdapterComponent {

	public boolean onItemRemove (int viewId, View view, Object item);
}

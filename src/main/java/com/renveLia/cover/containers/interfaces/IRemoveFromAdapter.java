/*
 * Single-method contract that takes the adapter position of an item.
 */
package com.renveLia.cover.containers.interfaces;

public interface IRemoveFromAdapter {

	public void removeItemFromAdapter (int position);
}

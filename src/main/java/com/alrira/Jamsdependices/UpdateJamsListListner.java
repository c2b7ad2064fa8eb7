/*
 * Callback with a single method that asks the implementer to update its data.
 */
package com.alrira.Jamsdependices;

public interface UpdateJamsListListner {

    public abstract void updateData();
}

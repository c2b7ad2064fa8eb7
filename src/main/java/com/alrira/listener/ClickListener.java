/*
 * Callback reporting the clicked View and its int position via itemClicked.
 */
package com.alrira.listener;

import android.view.View;

public interface ClickListener {
    public void itemClicked(View view,int position);
}

/*
 * Opens ProximityReceiverActivity for a proximity broadcast, moving the "ID" and "NAME" extras
 * across under the lowercase keys "id" and "name", which the activity must read. The new-task flag
 * is required because a receiver context is not an activity.
 */
package com.alrira.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alrira.ProximityReceiverActivity;

public class MyProximityReceiver extends BroadcastReceiver {
	

	@Override
	public void onReceive(Context context, Intent intent) {
		String id = intent.getStringExtra("ID");
	    String name = intent.getStringExtra("NAME");
				
					Intent in = new Intent(context, ProximityReceiverActivity.class);
					in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtra("id", id);
					in.putExtra("name", name);
					context.startActivity(in);
		
	}

}

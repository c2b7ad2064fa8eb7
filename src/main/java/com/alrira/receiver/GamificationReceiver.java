/*
 * Relays each received broadcast to GamificationReceiverActivity, copying all of its extras into a
 * new intent that carries the new-task flag a receiver context requires.
 */
package com.alrira.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alrira.GamificationReceiverActivity;

public class GamificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
				Intent i2 = new Intent(context, GamificationReceiverActivity.class);
		        i2.putExtras(intent);
		        i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        context.startActivity(i2);
	}
}

/*
 * Broadcast receiver whose onReceive accepts each delivered intent and does nothing with it.
 */
package com.PelvoDex.SchoolTeacher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyPushReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}

/*
 * Defines an IntentService whose worker thread is named "UpdateService" when built by the
 * no-argument constructor.
 */
package com.PelvoDex.SchoolTeacher.util;

import android.app.IntentService;
import android.content.Intent;

public class UpdateService extends IntentService {

	public UpdateService() {
		this("UpdateService");
	}

	public UpdateService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
	}

}

/*
 * Deprecated message entity that adds only a head Drawable with a plain getter and setter.
 */
package com.PelvoDex.SchoolTeacher.business.personinfo;

import android.graphics.drawable.Drawable;

import com.PelvoDex.SchoolTeacherl.business.MessageEntity;

@Deprecated
public class SettingEntity extends MessageEntity {
	private Drawable head;

	public Drawable getHead() {
		return head;
	}

	public void setHead(Drawable head) {
		this.head = head;
	}


}

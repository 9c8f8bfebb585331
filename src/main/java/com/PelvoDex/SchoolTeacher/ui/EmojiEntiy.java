/*
 * Holds one drawable and one string in static fields shared by every instance.
 */
package com.PelvoDex.SchoolTeacher.ui;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/*
 *	表情的中介类
 */
@SuppressWarnings("serial")
public class EmojiEntiy implements Serializable {

	public static Drawable img;
	
	public static String values;
}

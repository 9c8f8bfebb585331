/*
 * An EditText subclass that adds no behaviour; each constructor only passes its arguments to the
 * matching EditText constructor.
 */
package com.PelvoDex.SchoolTeacher.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class SearchBox extends EditText {

	public SearchBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SearchBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchBox(Context context) {
		super(context);
	}
}

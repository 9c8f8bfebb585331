/*
 * Reduces an ImageView's scale type to two cases. CENTER_INSIDE and the FIT types map to
 * FIT_INSIDE, and everything else maps to CROP.
 */
package com.PelvoDex.SchoolTeacher.util;

import android.widget.ImageView;

public enum ViewScaleType {
	FIT_INSIDE, CROP;

	public static ViewScaleType fromImageView(ImageView imageView) {
		ViewScaleType result = null;
		switch (imageView.getScaleType()) {
		case CENTER_INSIDE:
		case FIT_CENTER:
		case FIT_END:
		case FIT_START:
		case FIT_XY:
			result = FIT_INSIDE;
			break;
		case CENTER:
		case CENTER_CROP:
		case MATRIX:
		default:
			result = CROP;
		}
		return result;
	}
}

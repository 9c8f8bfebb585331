package com.PelvoDex.SchoolTeacher.ui.customdialog;

import android.view.animation.Interpolator;

/**
 * There is no currently implemented Interpolator that gives this exact behavior:
 * easing out, but then going back out.
 */
class HesitateInterpolator  implements Interpolator {

	private static double POW=0.5;

	@Override
	public float getInterpolation(float t) {
		// Square-root ease reaching 0.5 at t=0.5, then mirrored to reach 1 at t=1. For example,
		// t=0.125 gives 0.25.
		return t < .5 ? //
				(float) Math.pow(t * 2, POW) * .5f : //
				(float) Math.pow((-t + 1) * 2, POW) * -.5f + 1.0f;
	}
}

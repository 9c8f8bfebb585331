/*
 * Wraps one shared AsyncHttpClient for GET and POST calls with fixed timeouts. It also loads
 * avatar images through Picasso, choosing placeholder, error image and border color by a gender
 * code.
 */
package com.PelvoDex.SchoolTeacher.util;

import android.content.Context;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.ui.CircularImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

public class WodeRestClient {
	/**
	 * 36000 milliseconds, applied to connect, socket and response timeouts.
	 */
	private static final int TIMEOUT = 36000;
	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		// Because the client is static and shared, the timeouts are set again before every
		// request.
		client.setConnectTimeout(TIMEOUT);
		client.setTimeout(TIMEOUT);
		client.setResponseTimeout(TIMEOUT);
		client.get(url, params, responseHandler);
	}

	public static void post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		client.setConnectTimeout(TIMEOUT);
		client.setTimeout(TIMEOUT);
		client.setResponseTimeout(TIMEOUT);
		client.post(url, params, responseHandler);
	}

	public static void displayUserImage(Context context, String url,
			int gender, CircularImageView view) {
		// With gender 1, a blank or null URL is passed to Picasso as null, so only the male
		// placeholder is shown.
		if (gender == 1) {
			Picasso.with(context)
					.load(url != null && url.trim().length() > 0 ? url : null)
					.fit().centerCrop()
					.placeholder(R.drawable.def_head_male)
					.error(R.drawable.def_head_male).into(view);
		} else if (gender == 0) {
			// With gender 0 and a blank URL, nothing is loaded and the view keeps its current
			// image. Other gender values also load nothing.
			if (url != null && url.trim().length() > 0) {
				Picasso.with(context).load(url).fit().centerCrop()
						.placeholder(R.drawable.def_head_female)
						.error(R.drawable.def_head_female).into(view);
			}
		}
	}

	public static void displayStudentImage(Context context, String url,
			int gender, CircularImageView view) {
		// The border is shown with width 0. Its color is then chosen per gender, and gender -1
		// hides it again.
		view.showBorder(true);
		view.setBorderWidth(0);
		Picasso p = Picasso.with(context);
		if (gender == 1) {
			view.setBorderColor(context.getResources().getColor(
					R.color.boyHeadImageOutLineColor));
			p.load(url).fit().centerCrop()
					.placeholder(R.drawable.def_head_boy)
					.error(R.drawable.def_head_boy).into(view);
		} else if (gender == 0) {
			view.setBorderColor(context.getResources().getColor(
					R.color.girlHeadImageOutLineColor));
			p.load(url).fit().centerCrop()
					.placeholder(R.drawable.def_head_girl)
					.error(R.drawable.def_head_girl).into(view);
		} else if (gender == -1) {
			view.showBorder(false);
			p.load(url).fit().centerCrop()
					.placeholder(R.drawable.def_head_girl)
					.error(R.drawable.def_head_girl).into(view);
		}
	}
}

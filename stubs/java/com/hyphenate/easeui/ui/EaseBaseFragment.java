// Stand-in for the EaseUI library's EaseBaseFragment: a support Fragment that looks up its
// views (initView) and fills them (setUpView) once its activity is created.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class EaseBaseFragment extends Fragment {
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		setUpView();
	}

	protected abstract void initView();

	protected abstract void setUpView();
}

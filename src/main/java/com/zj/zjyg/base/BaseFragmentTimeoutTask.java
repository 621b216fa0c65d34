/*
 * Posted by BaseFragment.showLoading. If the dialog still shows, it toasts, closes the dialog and
 * calls onRequestTimeout while timedOut is still false, setting it true only afterwards.
 */
package com.zj.zjyg.base;

import android.widget.Toast;

class BaseFragmentTimeoutTask implements Runnable {

	final BaseFragment fragment;

	BaseFragmentTimeoutTask(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
			Toast.makeText(fragment.getActivity(), "请求超时", Toast.LENGTH_SHORT).show();
			fragment.progressDialog.dismiss();
			fragment.onRequestTimeout();
			fragment.timedOut = true;
		}
	}
}

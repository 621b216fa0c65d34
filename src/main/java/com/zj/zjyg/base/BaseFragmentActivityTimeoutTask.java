/*
 * Posted by BaseFragmentActivity.showLoading. If the dialog is still showing when it runs, it
 * toasts a fixed timeout text through the application context, closes the dialog and sets
 * timedOut.
 */
package com.zj.zjyg.base;

import android.widget.Toast;

class BaseFragmentActivityTimeoutTask implements Runnable {
	final BaseFragmentActivity activity;

	BaseFragmentActivityTimeoutTask(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			Toast.makeText(activity.getApplication(), "请求超时", Toast.LENGTH_SHORT)
					.show();
			activity.progressDialog.dismiss();
			activity.timedOut = true;
		}
	}
}

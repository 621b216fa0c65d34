/*
 * Delayed task posted by BaseActivity.showLoading. If the dialog is still showing, it toasts the
 * activity's timeout message, closes the dialog and sets timedOut; otherwise it does nothing.
 */
package com.zj.zjyg.base;

import android.widget.Toast;

class BaseActivityTimeoutTask implements Runnable {
	final BaseActivity activity;

	BaseActivityTimeoutTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			Toast.makeText(activity, activity.timeoutMessage, Toast.LENGTH_SHORT).show();
			activity.progressDialog.dismiss();
			activity.timedOut = true;
		}
	}
}

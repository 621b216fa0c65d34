/*
 * Routes taps on the profile screen by view id. Most account rows first check login state and send
 * a logged-out user to login. Each row uses its own request code (15, 102, 103 or 104), so the
 * fragment's result handling can tell which row started the login. Feedback, phone, share and
 * about run without a login check.
 */
package com.zj.zjyg.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zj.zjyg.R;
import com.zj.zjyg.activity.ActivityAbout;
import com.zj.zjyg.activity.Activityaddress;
import com.zj.zjyg.activity.FeedbackActivity;
import com.zj.zjyg.activity.LoginActivity;
import com.zj.zjyg.activity.MyAccountActivity;
import com.zj.zjyg.activity.RedPackageActivity;
import com.zj.zjyg.base.ZJApplication;

class MyInforClickListener implements View.OnClickListener {
	final MyInforFragment fragment;

	MyInforClickListener(MyInforFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The avatar row opens either login or the account screen, and both use request code 15,
		// so a result comes back in either case.
		case R.id.rl_account://头像界面
			if (!ZJApplication.getInstance().isLoggedIn()) {
				Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
				fragment.startActivityForResult(intent, 15);
			} else {
				Intent intent = new Intent(fragment.getActivity(), MyAccountActivity.class);
				fragment.startActivityForResult(intent, 15);
			}
			break;
		case R.id.ll_account_money://账户余额
			if (!ZJApplication.getInstance().isLoggedIn()) {
				fragment.showToast("请先登录");
				Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
				fragment.startActivityForResult(intent, 103);
			} else {
				// With no info loaded, this tap only starts a load. The user must tap again after
				// MyInfoLoadCallback fills info to reach recharge.
				if (fragment.info == null) {
					fragment.showLoading();
					fragment.loadMyInfo();
				} else {
					fragment.openRecharge();
				}
			}
			break;
		case R.id.ll_red_package:
			if (!ZJApplication.getInstance().isLoggedIn()) {
				fragment.showToast("请先登录");
				Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
				fragment.startActivityForResult(intent, 104);
			} else {
				// For a logged-in user whose info has not loaded yet, a tap on this row does
				// nothing.
				if (fragment.info != null) {
					fragment.startActivity(new Intent(fragment.getActivity(),
							RedPackageActivity.class));
				}
			}
			break;
		case R.id.ll_integrade:
			if (!ZJApplication.getInstance().isLoggedIn()) {
				fragment.showToast("请先登录");
				Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
				fragment.startActivityForResult(intent, 15);
			} else {
				fragment.showToast("努力开发中");
			}
			break;

		case R.id.row_address://地址管理
			if (!ZJApplication.getInstance().isLoggedIn()) {
				fragment.showToast("请先登录");
				Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
				fragment.startActivityForResult(intent, 102);
			} else {
				Intent intent = new Intent(fragment.getActivity(), Activityaddress.class);
				fragment.startActivity(intent);
			}
			break;
		case R.id.row_feedback://意见反馈
			Intent intent = new Intent(fragment.getActivity(), FeedbackActivity.class);
			fragment.startActivity(intent);
			break;
		case R.id.row_service_phone:
			// ACTION_DIAL opens the dialer with the number filled in. The intent variable declared
			// in the feedback case is reused here because all switch cases share one scope.
			intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + "4000000000"));
			fragment.getActivity().startActivity(intent);
			break;
		case R.id.row_share://分享
			fragment.share();
			break;
		case R.id.row_about:
			intent = new Intent(fragment.getActivity(), ActivityAbout.class);
			fragment.startActivity(intent);
		default:
			break;
		}
	}
}

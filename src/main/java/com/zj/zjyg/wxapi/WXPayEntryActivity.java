/*
 * Receives WeChat payment results and forwards them inside the app. Each intent, whether from
 * onCreate or onNewIntent, goes to api.handleIntent with this activity as the handler. onResp acts
 * only on the payment response type: it broadcasts errCode under EXTRA_PAY_RESULT, records an
 * analytics event on success and shows a success or failure toast. Any response then finishes the
 * activity, and onReq ignores requests.
 */
package com.zj.zjyg.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import com.umeng.analytics.MobclickAgent;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	public static final String EXTRA_PAY_RESULT = "pay_result";
	private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes getIntent() return the newest one, matching the intent
		// passed to handleIntent.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, resp.errCode = " + resp.errCode + "----resp.errStr = " + resp.errStr + "---" + resp.transaction + "---" + resp.openId + "---resp.getType() = " + resp.getType());

		// 5: response type of a WeChat payment
		if (resp.getType() == 5) {
			String result = null;
            // Only errCode 0 counts as success; every other code shows the failure text, but the
            // raw code is still broadcast.
            if (resp.errCode == 0)
			{
                result = "支付成功,等待查询结果";
                MobclickAgent.onEvent(this, "weixin");
            }
			else
			{
				result = "支付失败";
			}
			Intent intent = new Intent("com.zj.zjbl.weixin_pay");
			// Setting the package limits delivery of the broadcast to receivers in this app's own
			// package.
			intent.setPackage(getPackageName());
			intent.putExtra(EXTRA_PAY_RESULT, resp.errCode);
			sendBroadcast(intent);
			Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
		}
		finish();
	}
}

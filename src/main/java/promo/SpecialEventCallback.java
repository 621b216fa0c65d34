/*
 * On a 200 reply, parses the data as one SpecialModel through JsonUtils, logs the raw data under
 * the tag mytest, and posts it with result 200. Any other code posts result 1 with the message and
 * no model.
 */
package promo;

import android.util.Log;

import com.zj.zjyg.bean.ResultBean;
import com.zj.zjyg.bean.SpecialModel;

import app.common.ApiRequest;
import app.common.JsonUtils;

class SpecialEventCallback implements ApiRequest.SuccessListener<ResultBean> {

	final SpecialHandler handler;

	SpecialEventCallback(SpecialHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onSuccess(ResultBean bean) {
		if(bean.getResultCode()==200){
			SpecialModel specialModel = JsonUtils.fromJson(bean.getData(), SpecialModel.class);
			Log.d("mytest", "response:" + bean.getData());
			handler.bus.post(new SpecialEventResult(200,bean.getMsg(),specialModel));
		}else{
			handler.bus.post(new SpecialEventResult(1,bean.getMsg()));
		}

	}

}

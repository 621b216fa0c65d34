/*
 * On a 200 reply, parses the data into a list of HomeAdType through JsonUtils and posts it with
 * result 200. Any other code posts result 1 with the server message and a null list.
 */
package promo;

import com.zj.zjyg.bean.HomeAdType;
import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;
import app.common.JsonUtils;

import java.util.List;

class AdListCallback implements ApiRequest.SuccessListener<ResultBean> {

	final SpecialHandler handler;

	AdListCallback(SpecialHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onSuccess(ResultBean bean) {
		if(bean.getResultCode()==200){
			List<HomeAdType> adTypes = (List<HomeAdType>) JsonUtils.fromJson(bean.getData(), new AdListTypeToken(this).getType());
			handler.bus.post(new AdListResult(200,bean.getMsg(),adTypes));
		}else{
			handler.bus.post(new AdListResult(1,bean.getMsg()));
		}

	}

}

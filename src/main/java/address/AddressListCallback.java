/*
 * On a 200 reply, parses the data with Gson as a list of AddressModel and posts it along with the
 * index from the originating AddressRequest, so the receiver can tell which caller asked. Any
 * other code posts result 1 with only the message, which leaves addresses null and index 0.
 */
package address;

import com.google.gson.Gson;
import com.zj.zjyg.bean.AddressModel;
import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;

import java.util.List;

class AddressListCallback implements ApiRequest.SuccessListener<ResultBean> {

	final AddressHandler handler;
	final AddressRequest request;

	AddressListCallback(AddressHandler handler, AddressRequest request) {
		this.handler = handler;
		this.request = request;
	}

	@Override
	public void onSuccess(ResultBean bean) {
		if(bean.getResultCode()==200){
			Gson gson = new Gson();
			List<AddressModel> addresses = gson.fromJson(bean.getData(), new AddressListTypeToken(this).getType());
			handler.bus.post(new AddressListResult(200,bean.getMsg(),addresses,request.index));
		}else{
			handler.bus.post(new AddressListResult(1,bean.getMsg()));
		}

	}

}

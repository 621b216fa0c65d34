/*
 * Turns the server reply to an add-address call into an AddAddressResult on the handler's bus. It
 * posts result 200 when the server code is 200, and otherwise result 1 with the server message.
 */
package address;

import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;

class AddAddressCallback implements ApiRequest.SuccessListener<ResultBean> {

	final AddressHandler handler;

	AddAddressCallback(AddressHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onSuccess(ResultBean bean) {
		if(bean.getResultCode()==200){
			handler.bus.post(new AddAddressResult(200,bean.getMsg()));
		}else{
			handler.bus.post(new AddAddressResult(1,bean.getMsg()));
		}

	}

}

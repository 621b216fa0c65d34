/*
 * On result code 200, posts an UpdatePwdResponse carrying the password from the request. Any other
 * code posts code 1 with the server message and no password.
 */
package app.user;

import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;

class UpdatePwdCallback implements ApiRequest.SuccessListener<ResultBean> {
    final UserHandler handler;
    final UpdatePwdRequest request;

    UpdatePwdCallback(UserHandler handler, UpdatePwdRequest request){
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void onSuccess(ResultBean resultBean) {
        if(resultBean.getResultCode() == 200){
            handler.bus.post(new UpdatePwdResponse(200, resultBean.getMsg(), request.password));
        }else{
            handler.bus.post(new UpdatePwdResponse(1, resultBean.getMsg()));
        }
    }
}

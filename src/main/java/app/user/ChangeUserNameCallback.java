/*
 * On result code 200, posts a ChangeUserNameResponse that carries the user name taken from the
 * request. Any other code posts code 1 with the server message.
 */
package app.user;

import com.google.gson.Gson;
import com.zj.zjyg.bean.Member;
import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;

class ChangeUserNameCallback implements ApiRequest.SuccessListener<ResultBean> {
    final UserHandler handler;
    final ChangeUserNameRequest request;

    ChangeUserNameCallback(UserHandler handler, ChangeUserNameRequest request){
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void onSuccess(ResultBean resultBean) {
        if(resultBean.getResultCode() == 200){
            Gson gson = new Gson();
            Member member = gson.fromJson(resultBean.getData(), Member.class);
            // The name posted here is the one sent in the request, not a value read from the
            // reply.
            handler.bus.post(new ChangeUserNameResponse(200, resultBean.getMsg(), request.userName));
        }else{
            handler.bus.post(new ChangeUserNameResponse(1, resultBean.getMsg()));
        }
    }
}

/*
 * Maps a feedback reply into a FeedbackResponse: code 200 with the server message on success, and
 * code 1 with the server message for any other result code.
 */
package app.user;

import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;

class FeedbackCallback implements ApiRequest.SuccessListener<ResultBean> {
    final UserHandler handler;

    FeedbackCallback(UserHandler handler){
        this.handler = handler;
    }

    @Override
    public void onSuccess(ResultBean resultBean) {
        if(resultBean.getResultCode() == 200){
            handler.bus.post(new FeedbackResponse(200, resultBean.getMsg()));
        }else{
            handler.bus.post(new FeedbackResponse(1, resultBean.getMsg()));
        }
    }
}

/*
 * On result code 200, parses the reply data with a new Gson into a list of SortModel, using
 * CategoryTypeToken for the generic type, and posts a CategoryResponse. Any other code posts code
 * 1 with no list.
 */
package app.shop;

import com.google.gson.Gson;
import com.zj.zjyg.bean.ResultBean;
import com.zj.zjyg.bean.SortModel;

import app.common.ApiRequest;

import java.util.List;

class CategoryCallback implements ApiRequest.SuccessListener<ResultBean> {
    final ShopHandler handler;
    final CategoryRequest request;

    CategoryCallback(ShopHandler handler, CategoryRequest request){
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void onSuccess(ResultBean resultBean) {
        if(resultBean.getResultCode() == 200){
            Gson gson = new Gson();
            List<SortModel> categories = gson.fromJson(resultBean.getData(),
                    new CategoryTypeToken(this).getType());
            // Echoes request.categoryId, since the handler sends only params, so subscribers can
            // match the list to the category it was fetched for.
            handler.bus.post(new CategoryResponse(200, request.categoryId, categories));
        }else{
            handler.bus.post(new CategoryResponse(1));
        }
    }
}

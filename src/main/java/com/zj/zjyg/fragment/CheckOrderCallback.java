/*
 * Handles the server's answer to a cart checkout check. When no goods are flagged it opens the
 * pre-order screen with the shop and item list given at construction, plus the fees and coupons
 * returned. Otherwise it marks each flagged cart item with a reason and redraws the cart. The
 * fragment supplies the loading indicator, result checking, the request manager and the adapter.
 */
package com.zj.zjyg.fragment;

import android.util.Log;

import com.zj.zjyg.activity.ActivityPreOrder;
import com.zj.zjyg.bean.OrderCheck;
import com.zj.zjyg.bean.ResultBean;

import java.util.ArrayList;
import java.util.Map;

import app.common.ApiRequest;
import app.common.JsonUtils;
import cart.GoodsInfoUpdateRequest;

class CheckOrderCallback implements ApiRequest.SuccessListener<ResultBean> {
    final ShopCartFragment fragment;
    final String shopId;
    final ArrayList items;

    CheckOrderCallback(ShopCartFragment fragment, String shopId, ArrayList items) {
        this.fragment = fragment;
        this.shopId = shopId;
        this.items = items;
    }

    @Override
    public void onSuccess(ResultBean result) {
        fragment.hideLoading();
        // checkResult decides whether the response counts as success; any other result only shows
        // the server's message as a toast.
        if (fragment.checkResult(result)) {
            Log.d("mytest", "buygoods: " + result.getData());
            OrderCheck orderCheck = JsonUtils.fromJson(result.getData(), OrderCheck.class);
            Map<Integer, Object> goodsMap = orderCheck.getGoodsMap();
            // An empty goods map means no item needs attention, so checkout goes on; the total fee
            // passed along is the "1" entry of the returned fee map, as text.
            if (goodsMap.size() <= 0) {
                ActivityPreOrder.start(fragment.getActivity(), shopId, items, orderCheck.getFlag(), orderCheck.getDeliveryFee(), orderCheck.getCouponItemList(), orderCheck.getTotalFee().get("1").toString());
            } else {
                for (Object id : goodsMap.keySet()) {
                    // Each key is parsed from its text form, so the map lookup and the update
                    // request both use an int id; the value is the code string that picks the
                    // message.
                    String orderItemType = (String) goodsMap.get(Integer.parseInt(id.toString()));
                    Log.d("cartlog", "orderItemId: " + id + "orderItemType: " + orderItemType);
                    String errorMessage;
                    // Codes "1" to "4" give fixed messages (low stock, taken off sale, price
                    // changed, over the purchase limit); any other code falls back to the
                    // attribute-changed message.
                    switch (orderItemType) {
                        case "1":
                            errorMessage = "库存不足";
                            break;
                        case "2":
                            errorMessage = "商品下架";
                            break;
                        case "3":
                            errorMessage = "价格变动";
                            break;
                        case "4":
                            errorMessage = "超出限购数";
                            break;
                        default:
                            errorMessage = "属性变动";
                            break;
                    }
                    fragment.requestManager.post(new GoodsInfoUpdateRequest(Integer.parseInt(id.toString()), errorMessage));
                }

                // The cart list is redrawn once, after an update request has been posted for every
                // flagged item.
                fragment.adapter.notifyDataSetChanged();
            }

        } else {
            fragment.showToast(result.getMsg());
        }
    }
}

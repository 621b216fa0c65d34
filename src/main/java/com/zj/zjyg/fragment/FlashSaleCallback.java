/*
 * Handles a successful flash-sale list reply for a FlashSaleFragment. It logs the raw data, hides
 * the loading indicator on page 0, and parses the JSON into a list through FlashSaleTypeToken. A
 * non-empty list is shown with a new FlashSaleAdapter; otherwise the empty layout is shown, with a
 * BackClickListener on its sub-message view.
 */
package com.zj.zjyg.fragment;

import android.util.Log;
import android.view.View;

import com.zj.zjyg.adapter.FlashSaleAdapter;
import com.zj.zjyg.bean.ResultBean;

import java.util.List;

import app.common.ApiRequest;
import app.common.JsonUtils;

class FlashSaleCallback implements ApiRequest.SuccessListener<ResultBean> {
    final FlashSaleFragment fragment;
    final int page;

    FlashSaleCallback(FlashSaleFragment flashSaleFragment, int i) {
        fragment = flashSaleFragment;
        page = i;
    }

    @Override
    public void onSuccess(ResultBean result) {

        Log.d("mytest",result.getData());
        // Only page 0 hides the loading indicator; replies for other page numbers leave it as it
        // is.
        if (page == 0) {
            fragment.hideLoading();
        }
        List list = (List) JsonUtils.fromJson(result.getData(), new FlashSaleTypeToken(this).getType());
        if (list != null && list.size() > 0) {
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.emptyLayout.setVisibility(View.GONE);
            // A new adapter is set on every successful reply, so the list shows only this reply's
            // items and never adds them to earlier ones.
            fragment.listView.setAdapter(new FlashSaleAdapter(fragment.getActivity(), fragment.saleType, list));
        } else {
            //数据为空才显示空数据界面
            fragment.listView.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.emptySubMessageView.setOnClickListener(new BackClickListener(this));
        }
    }
}

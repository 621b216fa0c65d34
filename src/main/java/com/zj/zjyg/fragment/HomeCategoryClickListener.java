/*
 * Opens the screen a home category tile points to. The tile's HomeAdBean is read from the clicked
 * view's tag, and its resource type is mapped to a ViewFragment.ClickTarget, which decides the
 * destination: goods detail, web page, native special event, shop list or single shop. A target
 * marked as do-nothing only shows a "coming soon" toast.
 */
package com.zj.zjyg.fragment;

import android.util.Log;
import android.view.View;

import com.zj.zjyg.activity.GoodsDetailActivity;
import com.zj.zjyg.activity.ShopActivity;
import com.zj.zjyg.activity.ShopListActivity;
import com.zj.zjyg.activity.SpecialEventsActivity;
import com.zj.zjyg.activity.WebViewActivity;
import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.fragment.homePage.ViewFragment;
import com.zj.zjyg.view.CategoryGridLayout;

class HomeCategoryClickListener implements CategoryGridLayout.OnItemClickListener {
    final HomeFragment fragment;
    HomeCategoryClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView) {
        final HomeAdBean bean = (HomeAdBean) itemView.getTag();
        // A view without a bean tag is ignored.
        if (bean != null) {
            Log.i("devlog", "itemView bean.getResourceId() = " + bean.getResourceId());
            ViewFragment.ClickTarget target = ViewFragment.ClickTarget.getTargetByValue(bean.getResourceType());
            // A target that matches no case here does nothing.
            switch (target) {
                case TARGET_NATIVE_DETAIL:
                    GoodsDetailActivity.start(fragment.getActivity(), bean.getResourceId());
                    break;
                case TARGET_WEB_SPECIAL:
                case TARGET_WEB_SPECIAL_NO_SHOP_CART:
                    // Both web targets open the same web view; the resource type is passed on so
                    // the web screen can tell the two apart.
                    WebViewActivity.start(fragment.getActivity(), bean.getResourceId(),
                            bean.getResourceType());
                    break;
                case TARGET_NATIVE_SPECIAL:
                    SpecialEventsActivity.start(fragment.getActivity(), bean.getResourceId());
                    break;
                case TARGET_TO_SHOP_LIST:
                    // Shop list and shop screens take the resource id as a string, so the number
                    // is concatenated with an empty string.
                    ShopListActivity.start(fragment.getActivity(), bean.getResourceId() + "", bean.getTitle());
                    break;
                case TARGET_TO_SHOP:
                    // The minimum order amount defaults to 0; when the bean's text does not parse
                    // (for example null or "abc"), the exception is swallowed and the shop opens
                    // with 0.
                    float minAmount = 0;
                    try {
                        minAmount = Float.parseFloat(bean.getDeliveryMinAmount());
                    } catch (Exception e) {
                    }
                    ShopActivity.start(fragment.getActivity(), bean.getResourceId() + "", bean.getShopName(), minAmount,bean.getDeliveryFee());
                    break;
                case TARGET_DO_NOTHING:
                    fragment.showToast("敬请期待");
                    break;
            }
        }
    }
}

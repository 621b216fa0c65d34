/*
 * One click handler for the order-preview screen ActivityPreOrder, dispatching on the clicked
 * view's id: submit, the address rows, the red-package row, the delivery-time row and the remarks
 * row each get their own branch, two of them launching activities for a result.
 */
package com.zj.zjyg.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;

import com.zj.zjyg.R;
import com.zj.zjyg.view.DynamicHeightListView;

import app.ui.shop.RedPackageDialog;

class PreOrderClickListener implements View.OnClickListener {
    final ActivityPreOrder order;

    PreOrderClickListener(ActivityPreOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_dealInfo_submit:
                order.confirmOrder();
                break;
            // Both address rows share this branch; the current addressId is sent under
            // key_select_addressid, and request code 102 lets onActivityResult tell this reply
            // from the remarks editor's 103.
            case R.id.ll_add_addr:
            case R.id.ll_cur_addr:
                Intent myIntent = new Intent(order, Activityaddress.class);
                myIntent.putExtra("key_from_order_preview", true);
                myIntent.putExtra("key_select_addressid", order.addressId);
                order.startActivityForResult(myIntent, 102);
                break;
            case R.id.red_package_layout:
                // payType 2 blocks red packages outright; a null or empty couponList gets a toast
                // instead of an empty dialog.
                if (order.payType == 2) {
                    order.showToast("不可用");
                } else {
                    if (order.couponList != null && order.couponList.size() > 0) {
                        // The coupon dialog is held in progressHelper, with a
                        // RedPacketSelectListener built from this listener to receive the choice.
                        order.progressHelper = new RedPackageDialog(order, order.couponList,
                                new RedPacketSelectListener(this));
                        order.progressHelper.show();
                    } else {
                        order.showToast("没有可用红包");
                    }
                }
                break;
            // Each click builds a new untitled Dialog and stores it in order.dialog, replacing the
            // earlier reference.
            case R.id.ll_pre_delivery:
                // 配送时间
                order.dialog = new Dialog(order);
                order.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                order.dialog.setContentView(R.layout.takeout_alert_delivery_time_list);// 同样加载一个布局
                DynamicHeightListView lv_delivery_time = (DynamicHeightListView) order.dialog
                        .findViewById(R.id.lv_delivery_time);
                // Options are fetched again on every open and saved to deliveryTimes, the same
                // list the adapter below is built over.
                order.deliveryTimes = order.getDeliveryTimeOptions();
                lv_delivery_time.setAdapter(new ArrayAdapter<String>(order, android.R.layout.simple_list_item_1,
                        order.deliveryTimes));
                lv_delivery_time.setOnItemClickListener(new DropdownItemClickListener(this));
                order.dialog.show();
                break;
            case R.id.ll_add_remarks:
                Intent intent = new Intent(order, EditorTextActivity.class);
                intent.putExtra("title", "编辑备注信息");
                intent.putExtra("hint", "请输入对商品的具体备注要求");
                // Request code 103 separates the remarks result from the address picker's 102.
                order.startActivityForResult(intent, 103);
                break;
        }
    }
}

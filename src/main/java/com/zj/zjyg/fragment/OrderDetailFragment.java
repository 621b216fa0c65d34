/*
 * Displays one order's details: shop, fees, coupon, payment type, contact, notes, discounts and
 * goods. The data arrives only through showOrder, which a caller outside this class must invoke;
 * this class loads nothing itself. The hosting activity is finished at startup if its intent has
 * no "orderid". After an order has been shown, tapping the food-list header or the shop image
 * opens ShopActivity for that order's seller.
 */
package com.zj.zjyg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.activity.ShopActivity;
import com.zj.zjyg.adapter.DiscountAdapter;
import com.zj.zjyg.adapter.FoodAdapter;
import com.zj.zjyg.base.BaseFragment;
import com.zj.zjyg.bean.InvsModel;
import com.zj.zjyg.bean.OrderDetail;
import com.zj.zjyg.bean.Seller;
import com.zj.zjyg.bean.SellerModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailFragment extends BaseFragment implements View.OnClickListener {

    private TextView shopName;

    private TextView deliveryFeeText;

    private TextView allFeeText;

    private TextView orderIdText;

    private TextView orderTimeText;

    private TextView payTypeText;

    private TextView phoneText;

    private TextView addressText;

    private TextView markText;

    private ListView goodsList;

    private ListView favorableList;
    /**
     * Set by showOrder; stays null until then, which makes onClick ignore taps.
     */
    private OrderDetail order;
    private LinearLayout couponLayout;
    private TextView couponFeeText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_detail, null);
        shopName = (TextView) view.findViewById(R.id.shop_name);
        deliveryFeeText = (TextView) view.findViewById(R.id.order_delivery_fee);
        allFeeText = (TextView) view.findViewById(R.id.all_fee);
        orderIdText = (TextView) view.findViewById(R.id.tv_order_id);
        orderTimeText = (TextView) view.findViewById(R.id.tv_order_time);
        payTypeText = (TextView) view.findViewById(R.id.tv_order_pay_type);
        phoneText = (TextView) view.findViewById(R.id.tv_order_phone);
        addressText = (TextView) view.findViewById(R.id.tv_order_address);
        markText = (TextView) view.findViewById(R.id.tv_caution);
        couponLayout = (LinearLayout) view.findViewById(R.id.coupon_layout);
        couponFeeText = (TextView) view.findViewById(R.id.coupon_fee);
        goodsList = (ListView) view.findViewById(R.id.goods_list);
        favorableList = (ListView) view.findViewById(R.id.favorable_list);
        view.findViewById(R.id.ll_food_list_info_title).setOnClickListener(this);
        view.findViewById(R.id.shop_img).setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Finishing the activity does not stop this method; it simply returns after the call.
        if (TextUtils.isEmpty(getActivity().getIntent().getStringExtra("orderid"))) {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_food_list_info_title:
            // Both ids share one branch. Nothing happens before showOrder has stored an order, or
            // when the order has no seller.
            case R.id.shop_img:
                if (order != null) {
                    Seller seller = order.getSellerModel();
                    if (seller != null) {
                        openShop(seller);
                    }
                }
                break;
        }
    }

    /**
     * Builds a SellerModel from the order's Seller for ShopActivity. Integer isBrand and
     * isBusiness values become booleans, with only 1 mapping to true. isNew is always false, and
     * grade is narrowed to float. The id goes in as a string extra, and the minimum delivery
     * amount goes in as a float under "listmoney".
     */
    private void openShop(Seller seller) {
        Intent intent = new Intent(getActivity(), ShopActivity.class);
        intent.putExtra("id", "" + seller.getId());
        intent.putExtra("listmoney", seller.getDeliveryMinAmount().floatValue());
        intent.putExtra("shopname", seller.getBusinessName());
        SellerModel model = new SellerModel();
        model.setDeliveryMinAmount(seller.getDeliveryMinAmount());
        model.setAvgSpeed(seller.getAvgSpeed());
        model.setDeliveryFee(seller.getDeliveryFee());
        intent.putExtra("delivery_fee", seller.getDeliveryFee());
        model.setGrade(seller.getGrade().floatValue());
        model.setId(seller.getId());
        model.setIsBrand(seller.getIsBrand() == 1);
        model.setIsBusiness(seller.getIsBusiness() == 1);
        model.setIsNew(false);
        model.setLogo(seller.getHeadImg());
        model.setMsales(seller.getMsales());
        model.setName(seller.getBusinessName());
        intent.putExtra("shop", model);
        startActivity(intent);
    }

    /**
     * Expects a fully built order. Every field is written straight into its view, and numeric
     * fields are turned into text by string concatenation.
     */
    public void showOrder(OrderDetail order) {
        this.order = order;
        shopName.setText(order.getSellerName());
        deliveryFeeText.setText("￥" + order.getDeliveryFee());
        allFeeText.setText("￥" + order.getPayMoney());
        orderIdText.setText(order.getOrderId() + "");
        orderTimeText.setText(order.getCreateTime());
        payTypeText.setText(payTypeName(order.getPayType()));
        phoneText.setText(order.getTel() + "");
        addressText.setText(order.getAddress());
        markText.setText(order.getMark() + "");
        // compareTo is used instead of equals because BigDecimal.equals also compares scale, so
        // 0.00 would not equal ZERO. Example: 5.00 shows "- ￥5.00"; null or any zero value shows
        // "- ￥0".
        if (order.getCouponItemPrice() != null && order.getCouponItemPrice().compareTo(BigDecimal.ZERO) != 0) {
            couponFeeText.setText("- ￥" + order.getCouponItemPrice());
        } else {
            couponFeeText.setText("- ￥0");
        }
        // The discounts are copied into a new list before being handed to the adapter.
        List<InvsModel> discountList = new ArrayList<>();
        discountList.addAll(order.getActlist());
        DiscountAdapter adapter = new DiscountAdapter(getActivity(), discountList);
        favorableList.setAdapter(adapter);
        // An empty goods list leaves the goods ListView's adapter unchanged.
        if (order.getGoodslist().size() > 0) {
            FoodAdapter goodsAdapter = new FoodAdapter(getActivity(), order.getGoodslist());
            goodsList.setAdapter(goodsAdapter);
        }
    }

    /**
     * Codes 0, 1 and 2 map to agreement payment, online payment and cash on delivery; any other
     * code gets the unknown-method label.
     */
    private String payTypeName(int type) {
        String text;
        switch (type) {
            case 0:
                text = "协议支付";
                break;
            case 1:
                text = "在线支付";
                break;
            case 2:
                text = "货到付款";
                break;
            default:
                text = "未知支付方式";
                break;
        }
        return text;
    }

}

/*
 * Shows the order confirmation for one shop's checked goods and turns it into an order. start()
 * packs the shop id, goods, promotion flag, delivery fee, coupons as JSON and the total into
 * extras, which onCreate reads back before filling the address, delivery time and price rows.
 * Submitting runs confirmOrder, which needs an address id above 0 and posts the address check;
 * submitOrder then posts the order with buyInfo, the chosen time, the remark and couponId.
 * onActivityResult brings back the SMS check, a chosen address and the remark.
 */
package com.zj.zjyg.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zj.zjyg.R;
import com.zj.zjyg.adapter.FoodAdapter;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.base.ZJApplication;
import com.zj.zjyg.bean.CateModel;
import com.zj.zjyg.bean.CouponBean;

import app.common.ApiConfig.ApiUrls;
import app.common.ApiRequest;
import app.common.JsonUtils;
import app.ui.shop.RedPackageDialog;
import cart.CartManager;
import network.RequestManager;
import titlebar.TitleBarHelper;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单: the goods of one shop after the cart check, with the address, delivery time, red
 * packet and remark rows. Submitting checks the address, then creates the order and opens payment.
 */
public class ActivityPreOrder extends BaseActivity {
    /**
     * Extra keys shared by start(), which writes them, and onCreate, which reads them.
     */
    public static final String EXTRA_SHOP_ID = "shop_id";
    public static final String EXTRA_GOODS = "goods";
    public static final String EXTRA_FLAG = "flag";
    public static final String EXTRA_DELIVERY_FEE = "delivery_fee";
    public static final String EXTRA_COUPONS = "coupon_list";
    public static final String EXTRA_TOTAL_FEE = "total_fee";

    /**
     * Request codes told apart in onActivityResult; any other code is ignored there.
     */
    private static final int REQUEST_SMS_VERIFY = 101;
    private static final int REQUEST_ADDRESS = 102;
    private static final int REQUEST_REMARK = 103;

    private TitleBarHelper titleBar;
    private CartManager cartPresenter;
    private String shopId;
    private ArrayList<CateModel> goodsList;
    private String remark;

    private TextView nameText;
    private TextView phoneText;
    private TextView addressText;
    private TextView remarkText;
    private View currentAddressLayout;
    private View addAddressLayout;

    /**
     * Above 0 only when an address is shown; confirmOrder refuses to go on otherwise.
     */
    int addressId;
    String addressPhone;
    Button submitButton;
    /**
     * 1 pays online; 2 pays on delivery, where red packets are not allowed.
     */
    int payType = 1;
    List<CouponBean> couponList;
    int redPacketCount;
    BigDecimal totalAmount;
    /**
     * Sent as couponId, where 0 means no red packet; resetPrices puts it back to 0.
     */
    int selectedRedPacketIndex;
    /**
     * 1 sends the order to the promotion order URL, any other value to the normal one.
     */
    int exerGoodsFlag;

    TextView redPacketText;
    TextView redPacketDeductText;
    TextView totalDeductText;
    TextView payableText;
    TextView payText;
    RedPackageDialog progressHelper;

    Dialog dialog;
    String[] deliveryTimes;
    TextView dropdownText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new TitleBarHelper(this);
        titleBar.beforeSetContentView();
        setContentView(R.layout.takeout_activity_pre_address_confirm);
        titleBar.afterSetContentView();
        titleBar.setTitle("确认订单");
        cartPresenter = new CartManager(eventBus, requestManager, this);

        Intent intent = getIntent();
        shopId = intent.getStringExtra(EXTRA_SHOP_ID);
        goodsList = (ArrayList<CateModel>) intent.getSerializableExtra(EXTRA_GOODS);
        exerGoodsFlag = intent.getIntExtra(EXTRA_FLAG, 0);
        // Gson gives null for a null or "null" text, so redPacketCount falls back to 0 when no
        // coupons came.
        couponList = JsonUtils.fromJson(intent.getStringExtra(EXTRA_COUPONS), new TypeToken<List<CouponBean>>() {
        }.getType());
        redPacketCount = couponList == null ? 0 : couponList.size();
        // The total travels as text so BigDecimal keeps it exactly; a missing or non-numeric extra
        // makes this constructor throw.
        totalAmount = new BigDecimal(intent.getStringExtra(EXTRA_TOTAL_FEE));

        nameText = (TextView) findViewById(R.id.txt_name);
        phoneText = (TextView) findViewById(R.id.txt_order_phone);
        addressText = (TextView) findViewById(R.id.txt_order_address);
        remarkText = (TextView) findViewById(R.id.txt_remark);
        currentAddressLayout = findViewById(R.id.ll_cur_addr);
        addAddressLayout = findViewById(R.id.ll_add_addr);
        dropdownText = (TextView) findViewById(R.id.txt_pre_delivery_time);
        redPacketText = (TextView) findViewById(R.id.txt_red_package);
        redPacketDeductText = (TextView) findViewById(R.id.red_package_coupon);
        totalDeductText = (TextView) findViewById(R.id.pay_coupon_money);
        payableText = (TextView) findViewById(R.id.real_pay_money);
        payText = (TextView) findViewById(R.id.txt_dealInfo_price);
        submitButton = (Button) findViewById(R.id.txt_dealInfo_submit);
        ((TextView) findViewById(R.id.delivery_fee_value)).setText("￥" + intent.getFloatExtra(EXTRA_DELIVERY_FEE, 0));
        ((ListView) findViewById(R.id.list_preOrder_foods)).setAdapter(new FoodAdapter(this, goodsList));

        View.OnClickListener clickListener = new PreOrderClickListener(this);
        submitButton.setOnClickListener(clickListener);
        currentAddressLayout.setOnClickListener(clickListener);
        addAddressLayout.setOnClickListener(clickListener);
        findViewById(R.id.red_package_layout).setOnClickListener(clickListener);
        findViewById(R.id.ll_pre_delivery).setOnClickListener(clickListener);
        findViewById(R.id.ll_add_remarks).setOnClickListener(clickListener);

        // The address starts as the one the address list stored as default.
        SharedPreferences prefs = getSharedPreferences("zjyg_sharePreference", MODE_PRIVATE);
        // With nothing stored the id defaults to 0, so the add-address row shows instead.
        showAddress(prefs.getInt("key_address_id", 0), prefs.getString("key_address_name", ""),
                prefs.getString("key_address_phone", ""), prefs.getString("key_address", ""));
        // Index 0 always exists, because the list starts with 尽快送达 before any times.
        dropdownText.setText(getDeliveryTimeOptions()[0]);
        resetPrices();
    }

    /**
     * An id of 0 or less means no address: the add row shows instead of the address.
     */
    private void showAddress(int id, String name, String phone, String address) {
        addressId = id;
        addressPhone = phone;
        nameText.setText(name);
        phoneText.setText(phone);
        addressText.setText(address);
        // Exactly one of the two rows is visible at any time.
        currentAddressLayout.setVisibility(id > 0 ? View.VISIBLE : View.GONE);
        addAddressLayout.setVisibility(id > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Drops the chosen red packet and shows the full total.
     */
    final void resetPrices() {
        selectedRedPacketIndex = 0;
        redPacketText.setText("有" + redPacketCount + "张可用红包");
        redPacketDeductText.setText("0.0");
        totalDeductText.setText("0.0");
        // BigDecimal text keeps the scale it was given, so "12.50" shows as 12.50, not 12.5.
        payableText.setText("" + totalAmount);
        payText.setText("待付:￥" + totalAmount);
    }

    /**
     * 尽快送达, then every half hour from the next one at least 30 minutes ahead until 21:30 today.
     */
    final String[] getDeliveryTimeOptions() {
        List<String> options = new ArrayList<String>();
        options.add("尽快送达");
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        // Moves to the next half hour at least 31 minutes away: at 10:10 it adds 50 to reach
        // 11:00, at 10:45 it adds 45 to reach 11:30. Seconds are kept but not shown.
        calendar.add(Calendar.MINUTE, 60 - calendar.get(Calendar.MINUTE) % 30);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        // Stops at the day change or at 22:00, so 21:30 is the last slot; from 21:00 on, only 尽快送达
        // remains.
        while (calendar.get(Calendar.DAY_OF_YEAR) == today && calendar.get(Calendar.HOUR_OF_DAY) < 22) {
            options.add(format.format(calendar.getTime()));
            calendar.add(Calendar.MINUTE, 30);
        }
        return options.toArray(new String[options.size()]);
    }

    /**
     * Submit: the address is checked first; AddressCheckCallback submits or asks for an SMS code.
     */
    final void confirmOrder() {
        if (addressId <= 0) {
            showToast("请选择收货地址");
            return;
        }
        // Disabled so a second tap cannot post twice; a cancelled SMS check in onActivityResult
        // enables it again.
        submitButton.setEnabled(false);
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ZJApplication.getInstance().getFourthValue());
        params.put("addressId", "" + addressId);
        // Method 1 is Volley's POST, so the params go in the form body rather than the URL.
        ApiRequest request = new ApiRequest(this, 1, ApiUrls.IS_ADDRESS_CHECK, params, new AddressCheckCallback(this));
        RequestManager.getInstance(this).add(request);
    }

    /**
     * buyInfo in the form of the cart check, "goodsId,buyNum,price|...". PayActivity's cart branch
     * sends it too.
     */
    static String buyInfo(List<CateModel> goods) {
        // Each item adds "|goodsId,buyNum,price": goods 12 x2 at 3.5 and goods 15 x1 at 8 give
        // "|12,2,3.5|15,1,8".
        StringBuilder sb = new StringBuilder();
        for (CateModel item : goods) {
            sb.append("|").append(item.getGoodsId()).append(",")
                    .append(item.getBuyNum()).append(",")
                    .append(item.getPrice());
        }
        // Drops the leading "|". The list must not be empty, since substring(1) of an empty
        // builder throws.
        return sb.substring(1);
    }

    /**
     * Creates the order. couponId 0 means no red packet.
     */
    final void submitOrder() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ZJApplication.getInstance().getFourthValue());
        params.put("sellerId", shopId);
        params.put("buyInfo", buyInfo(goodsList));
        params.put("addressId", "" + addressId);
        params.put("payType", "" + payType);
        // The text now shown in the delivery row, either 尽快送达 or an HH:mm slot.
        params.put("sendTime", dropdownText.getText().toString());
        params.put("mark", remark == null ? "" : remark);
        params.put("couponId", "" + selectedRedPacketIndex);
        showLoading();
        // Both URLs take the same params; only the flag from start() chooses between them.
        String url = exerGoodsFlag == 1 ? ApiUrls.CREATE_PROMOTION_ORDER : ApiUrls.CREATE_ORDER;
        ApiRequest request = new ApiRequest(this, 1, url, params, new PreOrderSubmitCallback(this));
        RequestManager.getInstance(this).add(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SMS_VERIFY:
                if (resultCode == RESULT_OK) {
                    // Only a passed SMS check goes on to create the order.
                    submitOrder();
                } else {
                    submitButton.setEnabled(true);
                }
                break;
            case REQUEST_ADDRESS:
                // An OK with no extras means the chosen address was deleted.
                if (resultCode == RESULT_OK && data != null) {
                    showAddress(data.getIntExtra("key_buy_goods_address_id", 0),
                            data.getStringExtra("key_buy_goods_address_receive"),
                            data.getStringExtra("key_buy_goods_address_phone"),
                            data.getStringExtra("key_buy_goods_address"));
                }
                break;
            case REQUEST_REMARK:
                if (resultCode == RESULT_OK && data != null) {
                    // A null remark is sent as "" by submitOrder.
                    remark = data.getStringExtra("name");
                    remarkText.setText(remark);
                }
                break;
        }
    }

    /**
     * The coupons go as JSON text, since CouponBean is not Serializable.
     */
    public static void start(Context context, String shopId, ArrayList<CateModel> items, int flag, float deliveryFee,
                             List<CouponBean> couponItemList, String totalFee) {
        Intent intent = new Intent(context, ActivityPreOrder.class);
        intent.putExtra(EXTRA_SHOP_ID, shopId);
        intent.putExtra(EXTRA_GOODS, items);
        intent.putExtra(EXTRA_FLAG, flag);
        intent.putExtra(EXTRA_DELIVERY_FEE, deliveryFee);
        // A null coupon list becomes the text "null", which onCreate reads back as no coupons.
        intent.putExtra(EXTRA_COUPONS, new Gson().toJson(couponItemList));
        intent.putExtra(EXTRA_TOTAL_FEE, totalFee);
        context.startActivity(intent);
    }
}

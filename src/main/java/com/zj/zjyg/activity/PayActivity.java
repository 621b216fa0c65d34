/*
 * Runs checkout for one order. It first creates the order from cart extras, or fetches it by an
 * existing order id, then lets the user choose Alipay or WeChat, optionally apply account balance,
 * and pay. onCreate checks the intent extras and finishes if required ones are missing, then
 * queues a request whose reply goes to OrderDetailCallback. showOrder renders orderDetail, and the
 * pay button and every later request read it, so all of them depend on it having been set first.
 * Changing the radio selection sends UPDATE_PAY_CHANNEL at once. WeChat results come back as a
 * broadcast that triggers an ORDER_STATE check.
 */
package com.zj.zjyg.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.zj.zjyg.R;
import com.zj.zjyg.adapter.DiscountAdapter;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.base.ZJApplication;
import com.zj.zjyg.bean.CateModel;
import com.zj.zjyg.bean.InvsModel;
import com.zj.zjyg.bean.OrderDetail;
import com.zj.zjyg.pay.AliPayHandler;
import com.zj.zjyg.pay.PayHandler;
import com.zj.zjyg.pay.WeiXinPayHandler;
import com.zj.zjyg.view.PayRadioGroup;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import cart.CartManager;
import app.common.ApiConfig.ApiUrls;
import app.common.ApiRequest;
import app.common.MathUtils;
import network.RequestManager;
import titlebar.TitleBarHelper;

/**
 * 支付订单
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra keys shared by the two start methods and onCreate.
     */
    public static final String EXTRA_PAY_TYPE = "KEY_PAYTYPE";
    public static final String EXTRA_ADDRESS_ID = "KEY_ADDRESS_ID";
    public static final String EXTRA_GOODS = "KEY_GOODS";
    public static final String EXTRA_REMARK = "KEY_REMARK";
    public static final String EXTRA_SEND_TIME = "KEY_SEND_TIME";
    public static final String EXTRA_SELLER_ID = "KEY_SELLER_ID";
    public static final String EXTRA_FROM = "KEY_FROM";
    public static final String EXTRA_ORDER_ID = "key_order_id";
    /**
     * Action the WeiXinPayReceiver filters on; a WeChat result is only picked up if it is
     * broadcast with exactly this string.
     */
    public static final String WEIXIN_PAY_ACTION = "com.zj.zjbl.weixin_pay";
    public static final String EXTRA_IS_EXER_GOODS = "is_exer_goods";

    OrderDetail orderDetail;
    private ArrayList<CateModel> goodsList;
    private TitleBarHelper titleBar;

    private CartManager payPresenter;
    private ListView orderListView;
    private ListView favorableListView;
    /**
     * Current payment handler, kept across clicks so the same channel can reuse it, and released
     * in onStop.
     */
    private PayHandler payer;
    private int payType;
    private int addressId;
    private String remark;
    private String sendTime;
    private String sellerId;
    /**
     * Read with a default of -1; only the value 1 switches order creation to
     * CREATE_PROMOTION_ORDER.
     */
    private int exerGoodsFlag;

    private Button payButton;
    private TextView remainTimeText;
    private LinearLayout contentLayout;
    private LinearLayout loadingLayout;
    private LinearLayout remainTimeLayout;

    PayRadioGroup payChannelGroup;
    /**
     * Radio view id of the chosen channel, or -1 when the loaded order has none; onClick picks the
     * handler from it.
     */
    int checkedPayChannelId;

    private boolean fromOrder;
    private String orderId;
    /**
     * payMoney keeps the full amount passed to the payment handler, while roundedFee is only shown
     * in the labels.
     */
    double payMoney;
    double needPayAmount;
    ImageView balanceCheckImage;
    private TextView balanceText;
    private RelativeLayout balanceLayout;

    TextView needFeeText;
    double roundedFee;
    LinearLayout needFeeLayout;
    private WeiXinPayReceiver weiXinPayReceiver;
    private RemainTimeTimer remainTimeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new TitleBarHelper(this);
        titleBar.beforeSetContentView();
        setContentView(R.layout.layout_pay_activity);
        titleBar.afterSetContentView();
        titleBar.setTitle("支付订单");
        Intent intent = getIntent();
        // Defaults when extras are absent: pay type 1, address -1 (treated as missing), promotion
        // flag -1.
        payType = intent.getIntExtra(EXTRA_PAY_TYPE, 1);
        addressId = intent.getIntExtra(EXTRA_ADDRESS_ID, -1);
        remark = intent.getStringExtra(EXTRA_REMARK);
        sendTime = intent.getStringExtra(EXTRA_SEND_TIME);
        sellerId = intent.getStringExtra(EXTRA_SELLER_ID);
        goodsList = (ArrayList<CateModel>) intent.getSerializableExtra(EXTRA_GOODS);
        fromOrder = intent.getBooleanExtra(EXTRA_FROM, false);
        exerGoodsFlag = intent.getIntExtra(EXTRA_IS_EXER_GOODS, -1);
        // From an order only the id is required; from the cart the address, send time, seller and
        // a non-empty goods list must all be present, else the screen closes before any view is
        // bound.
        if (fromOrder) {
            orderId = intent.getStringExtra(EXTRA_ORDER_ID);
            if (TextUtils.isEmpty(orderId)) {
                finish();
                return;
            }
        } else if (addressId == -1 || TextUtils.isEmpty(sendTime) || TextUtils.isEmpty(sellerId) || goodsList == null || goodsList.size() <= 0) {
            finish();
            return;
        }
        needFeeLayout = (LinearLayout) findViewById(R.id.layout_need_fee);
        balanceText = (TextView) findViewById(R.id.tv_balance);
        needFeeText = (TextView) findViewById(R.id.tv_need_fee);
        balanceLayout = (RelativeLayout) findViewById(R.id.pay_layout);

        payPresenter = new CartManager(eventBus, requestManager, this);
        favorableListView = (ListView) findViewById(R.id.favorable_list);
        payButton = (Button) findViewById(R.id.pay_button);
        remainTimeText = (TextView) findViewById(R.id.remain_time);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        remainTimeLayout = (LinearLayout) findViewById(R.id.remain_time_layout);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        // The loading view stays up until showOrder swaps it for the content.
        loadingLayout.setVisibility(View.VISIBLE);
        payButton.setOnClickListener(this);

        payChannelGroup = (PayRadioGroup) findViewById(R.id.genderGroup);
        // Each change of selection tells the server the new channel at once: ali_pay becomes 1,
        // weixin_pay 2 and any other id 0.
        payChannelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                checkedPayChannelId = checkedId;
                int payChannel = channelFromViewId(checkedPayChannelId);
                requestPay(checkedId, payChannel);
            }
        });

        if (fromOrder) {
            // Both branches go through requestOrderDetail, so an existing order is also posted to
            // CREATE_ORDER or CREATE_PROMOTION_ORDER, with only the token and order id as
            // parameters.
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", ZJApplication.getInstance().getFourthValue());
            params.put("orderId", orderId);
            requestOrderDetail(params);
        } else {
            // From the cart the order is created here, as checkout creates it.
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", ZJApplication.getInstance().getFourthValue());
            params.put("sellerId", sellerId);
            // Goods are serialized by ActivityPreOrder.buyInfo; numbers go as strings and a null
            // remark as an empty string.
            params.put("buyInfo", ActivityPreOrder.buyInfo(goodsList));
            params.put("addressId", "" + addressId);
            params.put("payType", "" + payType);
            params.put("sendTime", sendTime);
            params.put("mark", remark == null ? "" : remark);
            requestOrderDetail(params);
        }

        //微信支付的广播
        IntentFilter filter = new IntentFilter(WEIXIN_PAY_ACTION);
        // Registered for the whole life of the screen and unregistered in onDestroy, so a WeChat
        // result that arrives while the screen is stopped is still received.
        weiXinPayReceiver = new WeiXinPayReceiver();
        registerReceiver(weiXinPayReceiver, filter);
    }

    void requestPay(int checkedPayChannelId, int payChannel) {
        // Loading is shown before the request; PayOrderCallback also gets the radio view id, and
        // the channel is sent as text, for example "2" for weixin_pay.
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ZJApplication.getInstance().getFourthValue());
        params.put("orderId", orderDetail.getOrderId());
        params.put("payChannel", "" + payChannel);
        ApiRequest request = new ApiRequest(this, 1, ApiUrls.UPDATE_PAY_CHANNEL, params, new PayOrderCallback(this, checkedPayChannelId));
        RequestManager.getInstance(this).add(request);
    }

    // 1: 支付宝, 2: 微信, 0: 未选择
    int channelFromViewId(int viewId) {
        int channel = 0;
        if (R.id.ali_pay == viewId) {
            channel = 1;
        } else if (R.id.weixin_pay == viewId) {
            channel = 2;
        }
        return channel;
    }

    final void showOrder() {
        // With no loaded order the screen simply closes.
        if (orderDetail == null) {
            finish();
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            List<InvsModel> invsList = new ArrayList<InvsModel>();
            // Discount rows come from getActlist, copied into a new list for the adapter.
            invsList.addAll(orderDetail.getActlist());
            DiscountAdapter discountAdapter=new DiscountAdapter(PayActivity.this, invsList);
            favorableListView.setAdapter(discountAdapter);

            if (orderDetail.getGoodslist().size() > 0) {

            }
            // Rounded to two decimal places by MathUtils.round for the total and fee labels only.
            roundedFee = MathUtils.round(orderDetail.getPayMoney().doubleValue(), 2);

            ((TextView) findViewById(R.id.order_name)).setText(orderDetail.getSellerName() + "-" + orderDetail.getOrderId());
            ((TextView) findViewById(R.id.all_fee)).setText("￥" + String.valueOf(roundedFee));
            balanceCheckImage = (ImageView) findViewById(R.id.isSelected_balance);
            needFeeText.setText("￥" + roundedFee);
            balanceText.setText(orderDetail.getAmount() + "元");
            // The amount actually paid keeps the full value of the BigDecimal, converted to
            // double.
            payMoney = orderDetail.getPayMoney().doubleValue();
            // BigDecimal.compareTo returns 1 only when the balance is above zero, so a zero or
            // negative balance leaves the balance row unclickable.
            if (orderDetail.getAmount().compareTo(BigDecimal.ZERO) == 1) {
                balanceLayout.setClickable(true);
                balanceLayout.setOnClickListener(new PayCheckClickListener(this));
            } else {
                balanceLayout.setClickable(false);
            }
            // Pay type 1 shows the balance, fee, channel choice and countdown; a saved channel of
            // 1 or 2 preselects Alipay or WeChat, and any other value clears the selection with
            // -1. Other pay types hide these rows.
            if (1 == orderDetail.getPayType()) {
                findViewById(R.id.pay_layout).setVisibility(View.VISIBLE);
                needFeeLayout.setVisibility(View.VISIBLE);
                if (1 == orderDetail.getPayChannel()) {
                    checkedPayChannelId = R.id.ali_pay;
                } else if (2 == orderDetail.getPayChannel()) {
                    checkedPayChannelId = R.id.weixin_pay;
                } else {
                    checkedPayChannelId = -1;
                }
                payChannelGroup.setCheckedId(checkedPayChannelId);
                payChannelGroup.refreshChecked(checkedPayChannelId);

                remainTimeLayout.setVisibility(View.VISIBLE);
                // Counts down the order's remaining time in one-second ticks.
                remainTimeTimer = new RemainTimeTimer(orderDetail.getRemainTime(), 1000);
                remainTimeTimer.start();
            } else {
                findViewById(R.id.pay_layout).setVisibility(View.GONE);
                payChannelGroup.setVisibility(View.GONE);
                needFeeLayout.setVisibility(View.GONE);
            }
            // Posted to the handler so the scroll runs after this method returns and the new
            // content has been added.
            handler.post(new ScrollToBottomTask(this));
        }
    }

    final void cancelOrder() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ZJApplication.getInstance().getFourthValue());
        params.put("orderId", orderDetail.getOrderId());
        // 60 * 1000 ms gives a 60-second timeout, set before the request is queued;
        // PayBalanceCallback handles the reply.
        setTimeout(60 * 1000, "请求超时");
        ApiRequest request = new ApiRequest(this, 1, ApiUrls.CANCEL_AMOUNT_4_ORDER, params, new PayBalanceCallback(this));
        RequestManager.getInstance(this).add(request);
    }

    final void queryOrderStatus() {
        // Posts the token and order id to USE_AMOUNT_4_ORDER with the same 60-second timeout;
        // PayNeedPayCallback handles the reply.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ZJApplication.getInstance().getFourthValue());
        params.put("orderId", orderDetail.getOrderId());
        setTimeout(60 * 1000, "请求超时");
        ApiRequest request = new ApiRequest(this, 1, ApiUrls.USE_AMOUNT_4_ORDER, params, new PayNeedPayCallback(this));
        RequestManager.getInstance(this).add(request);
    }

    private void checkPaymentResult() {
        // Settles the order through PAY_ORDER_USE_AMOUNT; if the request times out, the message
        // sends the user to the order list.
        setTimeout(60 * 1000, "请求超时,请到订单列表确认");
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ZJApplication.getInstance().getFourthValue());
        params.put("orderId", orderDetail.getOrderId());

        ApiRequest request = new ApiRequest(this, 1, ApiUrls.PAY_ORDER_USE_AMOUNT, params, new PayCompleteCallback(this));

        // Volley's DefaultRetryPolicy here means a 25-second socket timeout and 0 retries, so this
        // payment request is never resent automatically.
        request.request.setRetryPolicy(new DefaultRetryPolicy(25 * 1000, 0, 1.0f));
        RequestManager.getInstance(this).add(request);
    }

    private void requestOrderDetail(Map<String, String> params) {
        String url = ApiUrls.CREATE_ORDER;
        // Only flag 1 picks the promotion URL; -1 or any other value keeps CREATE_ORDER.
        switch (exerGoodsFlag) {
            case 1:
                url = ApiUrls.CREATE_PROMOTION_ORDER;
                break;
        }
        ApiRequest request = new ApiRequest(this, 1, url, params, new OrderDetailCallback(this));
        RequestManager.getInstance(this).add(request);
    }

    @Override
    public void onClick(View v) {
        // Pay type 2 leaves payment entirely to the server request.
        if (2 == orderDetail.getPayType()) {
            requestPaymentByServer();
        } else {
            if (payer != null) {
                // The old handler is released before the choice below, even when the same handler
                // is then reused.
                payer.release();
            }
            // Balance alone is used only when the balance icon is selected and the channel group
            // is hidden, which showOrder does for pay types other than 1.
            if (balanceCheckImage.isSelected() && payChannelGroup.getVisibility() == View.GONE) {
                Log.i("paydebug", "00000");
                checkPaymentResult();
            } else {
                switch (checkedPayChannelId) {
                    case R.id.weixin_pay:
                        Log.i("paydebug", "weixin");
                        if (payer != null && payer instanceof WeiXinPayHandler) {

                        } else {
                            // The WeChat handler comes from a getInstance factory, while the
                            // Alipay handler is built new with a PayResultListener.
                            payer = WeiXinPayHandler.getInstance(this);
                        }
                        break;
                    case R.id.ali_pay:
                        Log.i("paydebug", "ali");
                        if (payer != null && payer instanceof AliPayHandler) {

                        } else {
                            payer = new AliPayHandler(this, new PayResultListener(this));
                        }
                        break;
                    default:
                        break;
                }
                // With no channel checked and no earlier handler, nothing is paid; the unrounded
                // payMoney is passed, not the label value.
                if (payer != null) {
                    payer.pay(this, orderDetail.getOrderId(), payMoney);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Released every time the screen stops; onClick releases it again before each new payment.
        if (payer != null) {
            payer.release();
        }
    }

    private void requestPaymentByServer() {
        // This timeout matches the 60 * 1000 used by the balance and check calls.
        setTimeout(60 * 1000, "请求超时");
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ZJApplication.getInstance().getFourthValue());
        params.put("orderId", orderDetail.getOrderId());

        ApiRequest request = new ApiRequest(this, 1, ApiUrls.PAY_ORDER, params, new PaySuccessListener(this));
        RequestManager.getInstance(this).add(request);
    }

    /**
     * Shows the order's remaining payment time on the label; onDestroy cancels it so it cannot
     * update views after the screen is gone.
     */
    private class RemainTimeTimer extends CountDownTimer {

        public RemainTimeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Formats the remaining milliseconds as a UTC time, so 125000 ms shows as 02:05 in any
            // time zone, and any full hours are dropped.
            SimpleDateFormat format = new SimpleDateFormat("mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String time = format.format(millisUntilFinished);
            remainTimeText.setText(time);
        }

        @Override
        public void onFinish() {
            // When time runs out the label is set to 00:00 and the pay button disabled.
            remainTimeText.setText("00:00");
            payButton.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both fields stay null when onCreate finished early on missing extras, hence the null
        // checks.
        if (remainTimeTimer != null) {
            remainTimeTimer.cancel();
        }
        if (weiXinPayReceiver != null) {
            unregisterReceiver(weiXinPayReceiver);
        }
    }

    /**
     * Supplies every extra the cart branch of onCreate requires; EXTRA_FROM stays false.
     */
    public static void startPayFromCart(Context context, int payType, int addressId, String sellerId, String remark, String sendTime,
                                        ArrayList<CateModel> goodsList) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(EXTRA_PAY_TYPE, payType);
        intent.putExtra(EXTRA_ADDRESS_ID, addressId);
        intent.putExtra(EXTRA_GOODS, goodsList);
        intent.putExtra(EXTRA_REMARK, remark);
        intent.putExtra(EXTRA_SEND_TIME, sendTime);
        intent.putExtra(EXTRA_SELLER_ID, sellerId);
        context.startActivity(intent);
    }

    /**
     * Sets EXTRA_FROM to true so that only the order id is checked, and passes the flag that
     * selects the promotion URL.
     */
    public static void startPayFromOrder(Context context, String orderId, int exerGoodsFlag) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_FROM, true);
        intent.putExtra(EXTRA_IS_EXER_GOODS, exerGoodsFlag);
        context.startActivity(intent);
    }

    /**
     * 接收微信支付的广播
     */
    public class WeiXinPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Results that arrive before the order has loaded are ignored.
            if (orderDetail == null) {
                return;
            }
            Log.i("paydebug", "WeiXinPayReceiver   getOrderId() = " + orderDetail.getOrderId());
            if (intent != null) {
                // pay_result defaults to -2 when absent; only 0 starts a server check, and other
                // values are only logged.
                int result = intent.getIntExtra("pay_result", -2);
                Log.i("paydebug", "result = " + result);
                if (result == 0) {
                    checkWxPaySuccess();
                }
            }
        }
    }

    /**
     * Confirms a WeChat payment by asking ORDER_STATE about the order; PayTimeoutListener handles
     * the reply, and the timeout message sends the user to the order list.
     */
    final void checkWxPaySuccess() {
        setTimeout(60 * 1000, "请求超时,请到订单列表确认");
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ZJApplication.getInstance().getFourthValue());
        params.put("orderId", orderDetail.getOrderId());

        ApiRequest request = new ApiRequest(this, 1, ApiUrls.ORDER_STATE, params, new PayTimeoutListener(this));

        RequestManager.getInstance(this).add(request);
    }
}

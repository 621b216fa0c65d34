/*
 * Payment screen for a VIP card purchase or an account recharge, picked by the PaySource ordinal
 * in the key_from extra. onCreate sends a create-order request, whose callback fills orderDetail
 * and calls showOrderDetail. The pay button then runs an Alipay or WeChat handler according to
 * checkedPayId, which the radio-group listener and showOrderDetail set. A successful Alipay result
 * reaches finishOnPaySuccess through CommonPayListener, and WeChat success reaches it through the
 * WeiXinPayReceiver broadcast registered in onCreate and unregistered in onDestroy.
 */
package com.zj.zjyg.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.base.ZJApplication;
import com.zj.zjyg.bean.OrderDetail;
import com.zj.zjyg.pay.AliPayHandler;
import com.zj.zjyg.pay.PayHandler;
import com.zj.zjyg.pay.WeiXinPayHandler;
import com.zj.zjyg.view.PayRadioGroup;

import app.common.ApiConfig;
import app.common.ApiRequest;
import app.common.MathUtils;
import network.RequestManager;
import titlebar.TitleBarHelper;

import java.util.HashMap;
import java.util.Map;

public class CommonPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Broadcast action the WeChat receiver listens for; the extra "pay_result" equal to 0 marks
     * success.
     */
    public static final String ACTION_WEIXIN_PAY = "com.zj.zjbl.weixin_pay";
    private CommonPayActivity.WeiXinPayReceiver weiXinReceiver;
    public static final String EXTRA_FROM = "key_from";
    public static final String EXTRA_RECHARGE_TYPE = "recharge_type";
    public static final String EXTRA_RECHARGE_FEE = "recharge_fee";

    private TitleBarHelper titleBar;
    OrderDetail orderDetail;
    PayRadioGroup payChannelGroup;
    /**
     * Holds R.id.ali_pay, R.id.weixin_pay or -1; onClick uses it to choose the pay handler.
     */
    int checkedPayId;
    LinearLayout contentLayout;
    LinearLayout loadingLayout;
    private Button payButton;
    private PayHandler payHandler;
    private CommonPayActivity.PaySource source;
    private int rechargeType;
    private String rechargeFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.titleBar = new TitleBarHelper(this);
        this.titleBar.beforeSetContentView();

        this.setContentView(R.layout.layout_common_pay_activity);
        this.titleBar.afterSetContentView();
        this.titleBar.setTitle("支付订单");
        Intent intent = this.getIntent();
        // The extra is an ordinal, so 1 gives FROM_VIP_CARD and 2 gives FROM_RECHARGE; a value
        // outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        this.source = CommonPayActivity.PaySource.values()[intent.getIntExtra("key_from", CommonPayActivity.PaySource.FROM_UNKNOW.ordinal())];
        // -1 means no discount type, and requestRechargePayment then sends rechargeFee as a plain
        // price.
        this.rechargeType = intent.getIntExtra("recharge_type", -1);
        if(!TextUtils.isEmpty(intent.getStringExtra("recharge_fee"))) {
            this.rechargeFee = intent.getStringExtra("recharge_fee");
        }

        this.payButton = (Button)this.findViewById(R.id.pay_button);
        this.contentLayout = (LinearLayout)this.findViewById(R.id.content_layout);
        this.loadingLayout = (LinearLayout)this.findViewById(R.id.loading_layout);
        // The loading view stays visible until showOrderDetail runs; for FROM_UNKNOW no request is
        // made, so it is never replaced.
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.payButton.setOnClickListener(this);
        this.payChannelGroup = (PayRadioGroup)this.findViewById(R.id.genderGroup);
        this.payChannelGroup.setOnCheckedChangeListener(new PayChannelSelectListener(this));
        this.initPaymentRequest();
        IntentFilter filter = new IntentFilter("com.zj.zjbl.weixin_pay");
        this.weiXinReceiver = this.new WeiXinPayReceiver();
        this.registerReceiver(this.weiXinReceiver, filter);
    }

    private void initPaymentRequest() {
        Map params = new HashMap();
        // Only VIP-card and recharge sources create an order; FROM_UNKNOW returns without a
        // request.
        switch(this.source) {
            case FROM_VIP_CARD:
                params.put("token", ZJApplication.getInstance().getFourthValue());
                params.put("vipCardId", this.getIntent().getStringExtra("vip_card_id"));
                this.requestVipCardPayment(params);
                break;
            case FROM_RECHARGE:
                this.requestRechargePayment();
            default:
                return;
        }

    }

    private void requestRechargePayment() {
        Map params = new HashMap();
        params.put("token", ZJApplication.getInstance().getFourthValue());
        // A recharge is either a free amount ("price") or a preset discount type
        // ("discountTypeId"), never both.
        if(this.rechargeType == -1) {
            params.put("price", this.rechargeFee);
        } else {
            params.put("discountTypeId", "" + this.rechargeType);
        }

        ApiRequest request = new ApiRequest(this, 1, ApiConfig.ApiUrls.CREATE_RECHARGE_ORDER, params, new RechargePayCallback(this));
        RequestManager.getInstance(this).add(request);
    }

    private void requestVipCardPayment(Map<String, String> params) {
        ApiRequest request = new ApiRequest(this, 1, ApiConfig.ApiUrls.CREATE_BUY_CARD_ORDER, params, new MemberCardPayCallback(this));
        RequestManager.getInstance(this).add(request);
    }

    /**
     * Calls setTimeout with 60 * 1000 = 60000 and the message "请求超时", then asks the server to
     * switch the existing order to payChannel; the callback gets payMethod to continue once the
     * channel is updated.
     */
    void requestPaymentOrder(int payMethod, int payChannel) {
        this.setTimeout(60 * 1000, "请求超时");
        Map params = new HashMap();
        params.put("token", ZJApplication.getInstance().getFourthValue());
        params.put("orderId", this.orderDetail.getOrderId());
        params.put("payChannel", "" + payChannel);
        ApiRequest request = new ApiRequest(this, 1, ApiConfig.ApiUrls.UPDATE_RECHARGE_CHANNEL, params, new PayChannelUpdateCallback(this, payMethod));
        RequestManager.getInstance(this).add(request);
    }

    // Maps the checked view id to the server's pay channel code
    int channelFromViewId(int viewId) {
        // For example, the WeChat button gives 2, and any other id, including -1, gives 0.
        return R.id.ali_pay == viewId?1:(R.id.weixin_pay == viewId?2:0);
    }

    final void showOrderDetail() {
        // A null orderDetail means the create-order step gave nothing usable, so the screen closes
        // instead of showing empty fields.
        if(this.orderDetail == null) {
            this.finish();
        } else {
            this.contentLayout.setVisibility(View.VISIBLE);
            this.loadingLayout.setVisibility(View.GONE);
            ((TextView)this.findViewById(R.id.order_name)).setText(this.orderDetail.getOrderId());
            ((TextView)this.findViewById(R.id.all_fee)).setText("￥"+String.valueOf(MathUtils.round(this.orderDetail.getPayMoney().doubleValue(), 2)));
            // The reverse of channelFromViewId: channel 1 checks Alipay, 2 checks WeChat, and
            // anything else leaves no method checked, so onClick will ask the user to pick one.
            if(1 == this.orderDetail.getPayChannel()) {
                this.checkedPayId = R.id.ali_pay;
            } else if(2 == this.orderDetail.getPayChannel()) {
                this.checkedPayId = R.id.weixin_pay;
            } else {
                this.checkedPayId = -1;
            }

            this.payChannelGroup.setCheckedId(this.checkedPayId);
            this.payChannelGroup.refreshChecked(this.checkedPayId);
        }
    }

    @Override
    public void onClick(View v) {
        // Any previous handler is released before a new attempt starts; it is reused below only if
        // it is of the same type.
        if(this.payHandler != null) {
            this.payHandler.release();
        }

        switch(this.checkedPayId) {
            case R.id.weixin_pay:
                Log.i("tester", "weixin");
                // The WeChat handler gets no listener here; its result arrives through the
                // broadcast handled by WeiXinPayReceiver.
                if(this.payHandler == null || !(this.payHandler instanceof WeiXinPayHandler)) {
                    this.payHandler = WeiXinPayHandler.getInstance(this);
                }
                break;
            case R.id.ali_pay:
                Log.i("tester", "ali");
                if(this.payHandler == null || !(this.payHandler instanceof AliPayHandler)) {
                    this.payHandler = new AliPayHandler(this, new CommonPayListener(this));
                }
                break;
            default:
                this.showToast("请选择支付方式");
                // Clearing the handler makes the pay call below skip when no method is checked.
                this.payHandler = null;
        }

        if(this.payHandler != null) {
            // Pays the full order amount as a double under the order id that the server returned.
            this.payHandler.pay(this, this.orderDetail.getOrderId(), this.orderDetail.getPayMoney().doubleValue());
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing here means a handler kept for reuse is released again by onClick before the
        // next payment.
        if(this.payHandler != null) {
            this.payHandler.release();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; the receiver is always registered
        // there, so unregistering here matches it.
        this.unregisterReceiver(this.weiXinReceiver);
    }

    final void finishOnPaySuccess() {
        // VipCardActivity waits for RESULT_OK to record the card and reload its list.
        this.setResult(RESULT_OK);
        this.finish();
    }

    /**
     * The declaration order sets the ordinals that callers put in the key_from extra.
     */
    public static enum PaySource {
        FROM_UNKNOW,
        FROM_VIP_CARD,
        FROM_RECHARGE;

        private PaySource() {
        }
    }

    public class WeiXinPayReceiver extends BroadcastReceiver {
        public WeiXinPayReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null) {
                // A missing extra reads as -2, and every value other than 0 leaves the screen
                // open.
                int payResult = intent.getIntExtra("pay_result", -2);
                if(payResult == 0) {
                    CommonPayActivity.this.finishOnPaySuccess();
                }
            }

        }
    }
}

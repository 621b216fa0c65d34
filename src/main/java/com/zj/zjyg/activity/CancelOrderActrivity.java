/*
 * Screen for cancelling an order with a reason: onCreate reads the order id, amount, pay type and
 * phone from the intent and fills a fixed list of six reasons into the adapter. The submit
 * listener calls submitCancel, which posts a CancelOrderRequest. The bus delivers the answer to
 * dealCancelOrderResponse, which shows the server message and closes the screen.
 */
package com.zj.zjyg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.squareup.otto.Subscribe;
import com.zj.zjyg.R;
import com.zj.zjyg.adapter.CancelRefundReasonAdapter;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.base.ZJApplication;
import com.zj.zjyg.bean.CancelRefundModel;
import com.zj.zjyg.view.NoScrollListView;

import app.common.ParamMap;
import app.order.CancelOrderRequest;
import app.order.CancelOrderResponse;
import app.order.OrderHandler;
import titlebar.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CancelOrderActrivity extends BaseActivity {
    NoScrollListView reasonList;
    EditText contentEdit;
    Button submitButton;

    String orderId;
    /**
     * Read with a default of 0.0 when the "money" extra is missing; payType and tel are read the
     * same way.
     */
    float money;
    int payType;
    String tel;
    private OrderHandler requester;
    List<CancelRefundModel> reasons = new ArrayList();
    /**
     * Holds the ids (1 to 6) of the reasons the user picked.
     */
    List<Integer> selectedReasonIds = new ArrayList();
    private TitleBarHelper titleBar;
    CancelRefundReasonAdapter reasonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.titleBar = new TitleBarHelper(this);
        this.titleBar.beforeSetContentView();

        this.setContentView(R.layout.takeout_activity_order_cancel_refund);
        this.titleBar.afterSetContentView();
        this.titleBar.setTitle(R.string.app_name);
        this.requester = new OrderHandler(this.eventBus, this.requestManager, this);
        Intent intent = this.getIntent();
        this.orderId = intent.getStringExtra("order");
        this.money = intent.getFloatExtra("money", 0.0F);
        this.payType = intent.getIntExtra("paytype", 0);
        this.tel = intent.getStringExtra("tel");

        this.reasonList = (NoScrollListView)this.findViewById(R.id.lv_refund_reason_list);
        this.submitButton = (Button)this.findViewById(R.id.btn_submit_refund_reasons);
        this.contentEdit = (EditText)this.findViewById(R.id.et_refund_content);
        // Must run before the adapter is built, since the adapter is handed the reasons list that
        // this fills.
        this.initRefundReasons();
        this.reasonAdapter = new CancelRefundReasonAdapter(this, this.reasons);
        this.reasonList.setAdapter(this.reasonAdapter);
        this.submitButton.setOnClickListener(new CancelOrderClickListener(this));
    }

    /**
     * Only token, order id and the given text (as "mark") are sent; the reason ids, amount, pay
     * type and phone are not part of this request.
     */
    void submitCancel(String content) {
        Map<String, String> params = new ParamMap<>();
        params.put("token", ZJApplication.getInstance().getFourthValue());
        params.put("orderId", this.orderId);
        params.put("mark", content);
        this.requestManager.post(new CancelOrderRequest(params));
    }

    @Subscribe
    public void dealCancelOrderResponse(CancelOrderResponse response) {
        // On success the screen closes without calling setResult, so a caller that started it for
        // a result gets RESULT_CANCELED.
        if(this.checkResponse(response)) {
            this.showToast(response.message);
            this.finish();
        }

    }

    /**
     * Builds six reasons with ids 1 to 6, shown in this order; a new model is created for each
     * entry so the list never holds the same object twice.
     */
    private void initRefundReasons() {
        CancelRefundModel model = new CancelRefundModel();
        model.setId(1);
        model.setReson("选错商品，选多了");
        this.reasons.add(model);
        model = new CancelRefundModel();
        model.setId(2);
        model.setReson("地址电话输入有误");
        this.reasons.add(model);
        model = new CancelRefundModel();
        model.setId(3);
        model.setReson("计划有变，不想要了");
        this.reasons.add(model);
        model = new CancelRefundModel();
        model.setId(4);
        model.setReson("商品质量有问题");
        this.reasons.add(model);
        model = new CancelRefundModel();
        model.setId(5);
        model.setReson("送货速度太慢");
        this.reasons.add(model);
        model = new CancelRefundModel();
        model.setId(6);
        model.setReson("没有给承诺的优惠");
        this.reasons.add(model);
    }
}

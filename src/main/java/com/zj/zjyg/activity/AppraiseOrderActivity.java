/*
 * Screen for rating and commenting on one order, whose id comes from the "orderid" extra. A rating
 * listener and a submit listener are attached in onCreate; submitAppraise posts an
 * AppraiseOrderRequest, and the bus delivers the reply to dealAppraiseOrderResponse. That method
 * shows the server message and returns RESULT_OK.
 */
package com.zj.zjyg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.base.ZJApplication;

import app.common.ParamMap;
import app.order.AppraiseOrderRequest;
import app.order.AppraiseOrderResponse;
import app.order.OrderHandler;
import titlebar.TitleBarHelper;

import java.util.Map;

public class AppraiseOrderActivity extends BaseActivity {
    Context context;

    RatingBar ratingBar;
    TextView levelText;
    EditText commentEdit;
    Button submitButton;

    private OrderHandler requester;
    private TitleBarHelper titleBar;

    /**
     * Starts as "" but is replaced in onCreate by the "orderid" extra, which is null if the intent
     * has none.
     */
    String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.titleBar = new TitleBarHelper(this);
        this.titleBar.beforeSetContentView();

        setContentView(R.layout.takeout_activity_order_comment);

        this.titleBar.afterSetContentView();
        this.titleBar.setTitle(R.string.app_name);

        // Created in onCreate alongside the event bus and request manager that carry the posted
        // request and the response.
        this.requester = new OrderHandler(this.eventBus, this.requestManager, this);

        this.ratingBar = (RatingBar)this.findViewById(R.id.rtb_total_comment);
        this.levelText = (TextView)this.findViewById(R.id.txt_comment_level);
        this.commentEdit = (EditText)this.findViewById(R.id.edt_comment);
        this.submitButton = (Button)this.findViewById(R.id.btn_submit);

        Intent intent = this.getIntent();
        this.orderId = intent.getStringExtra("orderid");
        this.ratingBar.setOnRatingBarChangeListener(new AppraiseRatingChangeListener(this));
        this.submitButton.setOnClickListener(new AppraiseSubmitClickListener(this));
    }

    @Subscribe
    public void dealAppraiseOrderResponse(AppraiseOrderResponse response) {
        // Only a response that passes checkResponse shows its message and finishes with RESULT_OK;
        // otherwise the screen stays open for another try.
        if(this.checkResponse(response)) {
            this.showToast(response.message);
            this.setResult(-1);
            this.finish();
        }

    }

    /**
     * Takes the order id as a parameter rather than reading the field; the grade is sent as text,
     * so 4 becomes "4".
     */
    final void submitAppraise(String orderId, String comment, int grade, String comType) {
        Map params = new ParamMap<>();
        params.put("token", ZJApplication.getInstance().getFourthValue());
        params.put("orderId", orderId);
        params.put("comment", comment);
        params.put("grade", "" + grade);
        params.put("comType", comType);
        this.requestManager.post(new AppraiseOrderRequest(params));
    }
}

/*
 * Shows a recharge promotion with four selectable option views and a pay button. onCreate wires
 * every view to onClick and then calls loadConditions, which queues a server request whose success
 * and error callbacks are built with this activity. onClick reads rechargeConditions to show the
 * picked option's discount text and stores that option's number in selectedRecharge. The pay
 * button passes that number on to CommonPayActivity. The condition list and the option views are
 * package-visible, so classes in the same package can reach them.
 */
package com.zj.zjyg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.base.ZJApplication;
import com.zj.zjyg.bean.ReChargeConditionBean;

import app.common.ApiConfig;
import app.common.ApiRequest;
import network.RequestManager;
import titlebar.TitleBarHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值活动
 */
public class ReChargeExceriseActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarHelper titleBar;
    TextView rechargeOne;
    TextView rechargeTwo;
    TextView rechargeThree;
    TextView rechargeFour;
    private TextView rechargeInform;

    /**
     * -1 means no option has been picked yet; otherwise it is 1 to 4, one more than the list index
     * the option reads (option one shows entry 0 and stores 1). It is sent as the recharge_type
     * extra.
     */
    private int selectedRecharge = -1;
    List<ReChargeConditionBean> rechargeConditions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new TitleBarHelper(this);
        // setContentView sits between the two title-bar calls, the same bracket used by the other
        // screens that build a TitleBarHelper.
        titleBar.beforeSetContentView();
        setContentView(R.layout.recharge_exercise_layout);
        titleBar.afterSetContentView();
        titleBar.setTitle("充值活动");
        rechargeOne = (TextView) findViewById(R.id.recharge_one);
        rechargeTwo = (TextView) findViewById(R.id.recharge_two);
        rechargeThree = (TextView) findViewById(R.id.recharge_three);
        rechargeFour = (TextView) findViewById(R.id.recharge_four);
        rechargeInform = (TextView) findViewById(R.id.tv_recharge_inform);
        rechargeOne.setOnClickListener(this);
        rechargeTwo.setOnClickListener(this);
        rechargeThree.setOnClickListener(this);
        rechargeFour.setOnClickListener(this);
        findViewById(R.id.recharge_button).setOnClickListener(this);
        // The request starts after all listeners are set, so clicks made before a reply fall into
        // onClick's empty-list guard.
        loadConditions();
    }

    @Override
    public void onClick(View v) {
        // The info text is made visible before any check, so it appears even when the click is
        // then ignored.
        rechargeInform.setVisibility(View.VISIBLE);
        // Until the condition list arrives non-empty, every click, the pay button included, does
        // nothing more. The four options read indexes 0 to 3; an option with no entry does
        // nothing.
        if (rechargeConditions != null && rechargeConditions.size() > 0) {
            switch (v.getId()) {
                case R.id.recharge_one:
                    rechargeOne.setSelected(true);
                    rechargeTwo.setSelected(false);
                    rechargeThree.setSelected(false);
                    rechargeFour.setSelected(false);
                    rechargeInform.setText(rechargeConditions.get(0).getDisountMark());
                    selectedRecharge = 1;
                    break;

                case R.id.recharge_two:
                    if (rechargeConditions.size() < 2) {
                        break;
                    }
                    rechargeOne.setSelected(false);
                    rechargeTwo.setSelected(true);
                    rechargeThree.setSelected(false);
                    rechargeFour.setSelected(false);
                    selectedRecharge = 2;
                    rechargeInform.setText(rechargeConditions.get(1).getDisountMark());
                    break;

                case R.id.recharge_three:
                    if (rechargeConditions.size() < 3) {
                        break;
                    }
                    rechargeOne.setSelected(false);
                    rechargeTwo.setSelected(false);
                    rechargeThree.setSelected(true);
                    rechargeFour.setSelected(false);
                    rechargeInform.setText(rechargeConditions.get(2).getDisountMark());
                    selectedRecharge = 3;
                    break;

                case R.id.recharge_four:
                    if (rechargeConditions.size() < 4) {
                        break;
                    }
                    rechargeOne.setSelected(false);
                    rechargeTwo.setSelected(false);
                    rechargeThree.setSelected(false);
                    rechargeFour.setSelected(true);
                    rechargeInform.setText(rechargeConditions.get(3).getDisountMark());
                    selectedRecharge = 4;
                    break;

                case R.id.recharge_button:
                    // Pressing pay with no option chosen only shows a toast and returns.
                    if (selectedRecharge == -1) {
                        showToast("请选择充值金额");
                        return;
                    }
                    Intent intent = new Intent(this, CommonPayActivity.class);
                    // The pay source is passed as the enum's ordinal, an int, so its value depends
                    // on the enum's declaration order.
                    intent.putExtra("key_from", CommonPayActivity.PaySource.FROM_RECHARGE.ordinal());
                    // Example: after tapping option two, recharge_type is 2.
                    intent.putExtra("recharge_type", selectedRecharge);
                    startActivity(intent);
                    break;

                default:
                    break;
            }
        }
    }

    private void loadConditions() {
        Map<String, String> params = new HashMap<String, String>();
        // The timeout value and its message are handed to the base activity before the request is
        // queued.
        setTimeout(60000, "等待超时");
        // The token comes from the application-wide ZJApplication instance and is the only
        // parameter sent.
        params.put("token", ZJApplication.getInstance().getFourthValue());
        ApiRequest request = new ApiRequest(this, 1, ApiConfig.ApiUrls.CREATE_RECHARGE_CONDITION, new RechargeConditionCallback(this), new RechargeExceriseErrorCallback(this), params);
        RequestManager.getInstance(this).add(request);
    }

}

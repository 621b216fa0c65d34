/*
 * Withdrawal screen for the user's available balance. onCreate reads the available and frozen
 * balance strings, a pay account and a need-true-name flag from the intent, and closes at once if
 * either balance is missing. It then rounds the amounts to two decimals for display. The confirm
 * button either calls withdraw directly or first opens a dialog that asks for the real name and
 * then calls withdraw with it. withdraw checks the typed amount and queues an ApiRequest carrying
 * the session token, and DrawMoneyCallback handles the reply.
 */
package com.zj.zjyg.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.base.ZJApplication;

import app.common.ApiConfig;
import app.common.ApiRequest;
import app.common.MathUtils;
import network.RequestManager;
import titlebar.TitleBarHelper;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 提现
 *
 */
public class DrawMoneyActivity extends BaseActivity {

    private TitleBarHelper toolbarHelper;

    private TextView remainMoneyView;
    private TextView lockMoneyView;
    private TextView unlockMoneyView;
    private TextView unlockMoneyTxtView;
    EditText wantDrawMoneyEdit;
    LinearLayout doneLayout;
    private String freeMoney;
    private String freezeMoney;
    /**
     * The three balances are rounded to two decimals in onCreate and fixed for the life of the
     * screen.
     */
    private double frozenMoney;
    private double availableMoney;
    private double totalMoney;
    public final static String freeMoneyKey = "key_free_money";
    public final static String freezeMoneyKey = "key_freeze_money";
    public final static String payAccountKey = "key_pay_account";
    public final static String needTrueNameKey = "key_need_true_name";

    private String payAccount;
    /**
     * Stays true only when the intent asks for it and also supplies a pay account.
     */
    boolean needTrueName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarHelper = new TitleBarHelper(this);
        toolbarHelper.beforeSetContentView();
        setContentView(R.layout.layout_draw_money);
        toolbarHelper.afterSetContentView();
        toolbarHelper.setTitle("提现");
        freeMoney = getIntent().getStringExtra(freeMoneyKey);
        freezeMoney = getIntent().getStringExtra(freezeMoneyKey);
        needTrueName = getIntent().getBooleanExtra(needTrueNameKey, false);
        // Both balances must be present because they are parsed below; without them the screen
        // closes before any view is set up.
        if (TextUtils.isEmpty(freeMoney) || TextUtils.isEmpty(freezeMoney)) {
            finish();
            return;
        }
        payAccount = getIntent().getStringExtra(payAccountKey);
        // The name dialog shows the pay account, so without an account the dialog is skipped and
        // no name is sent.
        if (TextUtils.isEmpty(payAccount)) {
            needTrueName = false;
        }
        frozenMoney = MathUtils.round(Double.valueOf(freezeMoney), 2);
        availableMoney = MathUtils.round(Double.valueOf(freeMoney), 2);
        // The sum is rounded again because adding two doubles can leave stray digits. For example,
        // 0.1 + 0.2 gives 0.30000000000000004 before rounding.
        totalMoney = MathUtils.round(availableMoney + frozenMoney, 2);
        initViews();
    }

    private void initViews() {
        remainMoneyView = (TextView) findViewById(R.id.remain_money);
        lockMoneyView = (TextView) findViewById(R.id.lock_money);
        unlockMoneyView = (TextView) findViewById(R.id.unlock_money);
        unlockMoneyTxtView = (TextView) findViewById(R.id.unlock_money_txt);
        wantDrawMoneyEdit = (EditText) findViewById(R.id.want_draw_money);
        doneLayout = (LinearLayout) findViewById(R.id.layout_done);
        // The done panel starts hidden.
        doneLayout.setVisibility(View.GONE);
        doneLayout.findViewById(R.id.affirm_button).setOnClickListener(new DrawMoneyConfirmListener(this));
        doneLayout.findViewById(R.id.call).setOnClickListener(new DrawMoneyCallClickListener(this));
        // Chooses between the real-name dialog and a direct withdrawal with no name.
        findViewById(R.id.affirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needTrueName) {
                    showConfirmDialog();
                } else {
                    withdraw(null);
                }
            }
        });
        remainMoneyView.setText("￥" + totalMoney);
        lockMoneyView.setText("冻结￥" + frozenMoney);
        unlockMoneyView.setText("可提现￥" + availableMoney);
        unlockMoneyTxtView.setText("￥" + availableMoney);
    }

    /**
     * @param trueName 用户真实姓名
     */
    void withdraw(String trueName) {
        // 提现操作
        if (availableMoney <= 0) {
            // A zero or negative balance is reported before the input is looked at.
            showToast("暂无现金可提取！");
            return;
        }
        String val = wantDrawMoneyEdit.getText().toString();
        if (TextUtils.isEmpty(val)) {
            showToast("请输入提现金额！");
            return;
        }
        BigDecimal bigDecimal;
        // BigDecimal rejects text such as "abc" or "1.2.3" with NumberFormatException, and that
        // case gets the same prompt as empty input.
        try {
            bigDecimal = new BigDecimal(val);
        } catch (NumberFormatException e) {
            showToast("请输入提现金额！");
            return;
        }
        // The amount is rounded to two decimals with MathUtils.round before the checks, so the
        // limits are tested on the value that is sent.
        double wantMoney = MathUtils.round(bigDecimal.doubleValue(), 2);
        // The upper limit is checked before the minimum. With 0.5 available, an input of 1 reports
        // "too large". With 5 available, an input of 0.5 passes this check and fails the 1-yuan
        // minimum below.
        if (wantMoney > availableMoney) {
            showToast("输入金额过大");
            return;
        }
        if (wantMoney < 1) {
            showToast("提现金额不小于1元");
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("token", ZJApplication.getInstance().getFourthValue());
        // The amount goes out as String.valueOf of the double, so an input of 12.5 is sent as
        // "12.5".
        map.put("amount", String.valueOf(wantMoney));
        // An empty name is left out of the request, just as when no dialog was shown.
        if (!TextUtils.isEmpty(trueName)) {
            map.put("trueName", trueName);
        }
        // The request is queued on the shared RequestManager, and its result is handled by
        // DrawMoneyCallback.
        ApiRequest request = new ApiRequest(this, 1, ApiConfig.ApiUrls.APPLY_WITHDRAW_CASH, map,
                new DrawMoneyCallback(this));
        RequestManager.getInstance(this).add(request);
    }

    /**
     * The dialog shows the pay account and collects a trimmed name. AlertDialog closes on the
     * positive button either way, so after the empty-name toast the user starts again from the
     * confirm button.
     */
    final void showConfirmDialog() {
        View view = getLayoutInflater().inflate(R.layout.layout_dialog, null);
        ((TextView) view.findViewById(R.id.account)).setText("支付宝账号：" + payAccount);
        final EditText edit = (EditText) view.findViewById(R.id.name);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("请确认提款账号信息").setView(view)
                .setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = edit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入真实姓名！");
                    return;
                }
                withdraw(name);
            }
        });
        builder.show();
    }
}

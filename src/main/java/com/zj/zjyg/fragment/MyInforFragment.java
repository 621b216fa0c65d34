/*
 * Shows the signed-in user's account summary (name, phone, balance, coupon count) and routes taps
 * on its rows to wallet, address, red-package and share screens. Every onStart, and every time the
 * page becomes visible, refreshAccountInfo runs. When signed out it shows placeholder values; when
 * signed in it fills name and phone from ZJApplication and queues a MY_INFO request. That
 * request's result goes to MyInfoLoadCallback, and refreshInfoView paints the balance from the
 * shared info field. openDrawMoney and openRecharge also read info, so they do nothing until a
 * load has stored it.
 */
package com.zj.zjyg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.activity.Activityaddress;
import com.zj.zjyg.activity.DrawMoneyActivity;
import com.zj.zjyg.activity.ReChargeActivity;
import com.zj.zjyg.activity.RedPackageActivity;
import com.zj.zjyg.base.BaseFragment;
import com.zj.zjyg.base.ZJApplication;
import com.zj.zjyg.bean.MyInfoVO;
import com.zj.zjyg.wxapi.ShareDialog;

import app.common.ApiConfig;
import app.common.ApiRequest;
import app.common.MathUtils;
import network.RequestManager;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Views are bound in onCreateView. Listeners are attached in two places, onCreateView and
 * onActivityCreated, and all of them use the single clickListener.
 */
public class MyInforFragment extends BaseFragment {

    /**
     * Request codes handled in onActivityResult alongside the public ones below.
     */
    private static final int REQUEST_RECHARGE = 103;

    private static final int REQUEST_RED_PACKAGE = 104;

    /**
     * One listener instance handles every clickable row here; it receives the fragment so it can
     * call back into its package-visible methods.
     */
    private View.OnClickListener clickListener = new MyInforClickListener(this);
    private TextView couponText;

    private ShareDialog shareHelper;

    /**
     * Package-visible and not assigned anywhere in this class. It stays null until set from
     * outside, so every reader here checks for null first.
     */
    MyInfoVO info;

    // request codes handled in onActivityResult
    public static final int REQUEST_DRAW_MONEY = 101;
    public static final int REQUEST_ADDRESS = 102;
    public static final int REQUEST_LOGIN = 15;

    TableRow aboutRow;
    TableRow servicePhoneRow;
    private TextView redPackageText;
    TableRow feedbackRow;
    TableRow addressRow;
    TextView serviceText;
    private RelativeLayout accountLayout;
    private ImageView accountImage;
    private TextView accountName;
    private TextView accountPhone;
    private TextView accountMoney;
    private LinearLayout accountMoneyLayout;
    private LinearLayout redPackageLayout;
    private LinearLayout integralLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myinfor_layout, null);
        accountLayout = (RelativeLayout) view.findViewById(R.id.rl_account);
        accountImage = (ImageView) view.findViewById(R.id.account_image);
        accountName = (TextView) view.findViewById(R.id.tv_account_name);
        accountPhone = (TextView) view.findViewById(R.id.tv_account_phone);
        accountMoneyLayout = (LinearLayout) view.findViewById(R.id.ll_account_money);
        redPackageLayout = (LinearLayout) view.findViewById(R.id.ll_red_package);
        integralLayout = (LinearLayout) view.findViewById(R.id.ll_integrade);
        accountMoney = (TextView) view.findViewById(R.id.account_money);
        aboutRow = (TableRow) view.findViewById(R.id.row_about);
        servicePhoneRow = (TableRow) view.findViewById(R.id.row_service_phone);
        redPackageText = (TextView) view.findViewById(R.id.red_package);
        feedbackRow = (TableRow) view.findViewById(R.id.row_feedback);
        addressRow = (TableRow) view.findViewById(R.id.row_address);
        view.findViewById(R.id.row_share).setOnClickListener(clickListener);
        // Uses the same view id as redPackageText, so both fields refer to one TextView.
        couponText = (TextView) view.findViewById(R.id.red_package);
        bindClickListeners();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        aboutRow.setOnClickListener(clickListener);
        servicePhoneRow.setOnClickListener(clickListener);
        feedbackRow.setOnClickListener(clickListener);
        accountMoneyLayout.setOnClickListener(clickListener);
        integralLayout.setOnClickListener(clickListener);
        redPackageLayout.setOnClickListener(clickListener);

    }

    @Override
    public void onStart() {
        super.onStart();
        refreshAccountInfo();
    }

    /**
     * Signed-out state resets the balance to ￥0, shows the default avatar, hides the name and puts
     * the login/register prompt in the phone field. The signed-in branch fires loadMyInfo before
     * setting the name and phone. That request completes asynchronously, so the balance on screen
     * stays whatever was last drawn until the response arrives.
     */
    private void refreshAccountInfo() {
        if (!ZJApplication.getInstance().isLoggedIn()) {
            accountMoney.setText("￥0");
            accountImage.setImageResource(R.mipmap.no_login_head_pic);
            accountName.setVisibility(View.GONE);
            accountPhone.setText("登录/注册");
            couponText.setText("0");
        } else {
            loadMyInfo();
            accountName.setVisibility(View.VISIBLE);
            accountImage.setImageResource(R.mipmap.login_pic);
            accountName.setText(ZJApplication.getInstance().getFirstValue());
            accountPhone.setText(ZJApplication.getInstance().getPhone());
        }
    }

    private void bindClickListeners() {
        accountLayout.setOnClickListener(clickListener);
        addressRow.setOnClickListener(clickListener);
    }

    /**
     * Only queues the request. The token is the fourth stored value from ZJApplication, and the
     * response is handled by MyInfoLoadCallback with this fragment passed in.
     */
    final void loadMyInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("token", ZJApplication.getInstance().getFourthValue());
        ApiRequest request = new ApiRequest(getActivity(), 1,
                ApiConfig.ApiUrls.MY_INFO, params, new MyInfoLoadCallback(this));
        RequestManager.getInstance(getActivity()).add(request);
    }

    /**
     * Does nothing when no info has been loaded. A null free amount is replaced by zero in the
     * stored object itself, so later readers such as openDrawMoney also see zero. The balance is
     * passed to MathUtils.round with 2 as the digit count and prefixed with ￥.
     */
    final void refreshInfoView() {
        if (info == null) {
            return;
        }
        if (info.getFreeAmount() == null) {
            info.setFreeAmount(new BigDecimal(0));
        }
        String amountString = "￥" + MathUtils.round(info.getFreeAmount().doubleValue(), 2);
        accountMoney.setText(amountString);
        couponText.setText(info.getCouponsum()+"");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK fall straight through to super.
        if (Activity.RESULT_OK == resultCode) {
            // Every recognised code first refreshes the account view. Draw money, address,
            // recharge and red package then open their screen; login only refreshes. The opens use
            // whatever info was already stored, because the refresh's own load has not completed
            // yet.
            switch (requestCode) {
                case REQUEST_DRAW_MONEY:
                    refreshAccountInfo();
                    openDrawMoney();
                    break;
                case REQUEST_ADDRESS:
                    refreshAccountInfo();
                    startActivity(new Intent(getActivity(), Activityaddress.class));
                    break;
                case REQUEST_LOGIN:
                    refreshAccountInfo();
                    break;
                case REQUEST_RECHARGE:
                    refreshAccountInfo();
                    openRecharge();
                    break;
                case REQUEST_RED_PACKAGE:
                    refreshAccountInfo();
                    startActivity(new Intent(getActivity(), RedPackageActivity.class));
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void openRecharge() {
        if (info != null) {
            startActivity(new Intent(getActivity(), ReChargeActivity.class));
        }
    }

    /**
     * The free and frozen amounts are passed as strings built from their double values, together
     * with the real-name flag and the last payout account.
     */
    private void openDrawMoney() {
        if (info != null) {
            Intent intent = new Intent(getActivity(), DrawMoneyActivity.class);
            intent.putExtra("key_free_money", "" + info.getFreeAmount().doubleValue());
            intent.putExtra("key_freeze_money", "" + info.getFrozenAmount().doubleValue());
            intent.putExtra("key_need_true_name", info.isNeedTruename());
            intent.putExtra("key_pay_account", info.getLastPayAccount());
            startActivity(intent);
        }
    }

    /**
     * The dialog is created on first use and the same instance is shown on every later share.
     */
    final void share() {
        if (shareHelper == null) {
            shareHelper = new ShareDialog(getActivity(), null);
        }
        shareHelper.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView has produced a view, when the view fields are
        // still null. So the refresh only runs once getView() returns a view.
        if (isVisibleToUser && getView() != null) {
            refreshAccountInfo();
        }
    }


}

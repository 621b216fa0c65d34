/*
 * Shows the user's red packets. onCreate sets up a title bar whose right-side action opens the red
 * packet explanation, finds the list and the empty-state view, and wires the history button. It
 * then calls loadRedPackages, which sends the token to the coupon list address with callbacks
 * built from this activity. showEmpty swaps the list for the empty-state view.
 */
package com.zj.zjyg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.base.ZJApplication;
import com.zj.zjyg.bean.CouponBean;

import app.common.ApiConfig;
import app.common.ApiRequest;
import network.RequestManager;
import titlebar.TitleBarHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 红包界面
 */
public class RedPackageActivity extends BaseActivity {

    private TitleBarHelper titleBar;

    ListView redPackageList;
    // 当没有消息时候显示的view
    private View emptyView;
    private LinearLayout refreshEmptyLayout;
    // 没有消息时候的图标
    private ImageView noContentIcon;
    // 没有消息时候的文字显示
    private TextView emptyMessage;
    // 查看历史按钮
    private TextView checkHistoryButton;
    private LinearLayout historyLayout;

    /**
     * Package-visible, like redPackageList, so classes in the same package can reach it.
     */
    List<CouponBean> coupons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new TitleBarHelper(this);
        titleBar.beforeSetContentView();
        setContentView(R.layout.activity_red_package);
        titleBar.afterSetContentView();
        titleBar.setTitle("红包");
        titleBar.setRightText("红包说明");
        titleBar.setRightClickListener(new CouponExplainClickListener(this));
        emptyView = findViewById(R.id.v_takeout_refresh_empty);
        redPackageList = (ListView) findViewById(R.id.red_package_list);
        historyLayout = (LinearLayout) findViewById(R.id.ll_history);
        checkHistoryButton = (TextView) findViewById(R.id.check_history_red_package);
        // These widgets are looked up inside emptyView, the included empty-state layout, not in
        // the whole screen.
        refreshEmptyLayout = (LinearLayout) emptyView.findViewById(R.id.ll_refresh_empty);
        noContentIcon = (ImageView) emptyView.findViewById(R.id.img_no_content_icon);
        emptyMessage = (TextView) emptyView.findViewById(R.id.txt_empty_message);
        checkHistoryButton.setOnClickListener(new RedPackageHistoryClickListener(this));
        loadRedPackages();
    }

    /**
     * 网络请求获取红包列表
     */
    private void loadRedPackages() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ZJApplication.getInstance().getFourthValue());
        // Sets a 30000 timeout with its message before the request is queued.
        setTimeout(30000, "连接超时");
        ApiRequest request = new ApiRequest(this, 1, ApiConfig.ApiUrls.MY_COUPON_LIST, new RedPackageListCallback(this), new RedPackageErrorCallback(this), params);
        RequestManager.getInstance(this).add(request);
    }

    /**
     * 显示暂无可用红包的空视图
     */
    final void showEmpty() {
        redPackageList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyMessage.setText("暂无可用红包");
        noContentIcon.setImageResource(R.mipmap.no_red_package);
        // The history row stays visible with the empty view so the user can still reach past red
        // packets through checkHistoryButton.
        historyLayout.setVisibility(View.VISIBLE);
    }

}

/*
 * Shows the signed-in user's orders in a pull-to-refresh list, or a login panel when nobody is
 * signed in. Loading always goes showOrders → refreshOrders → loadOrders. That chain queues a
 * MY_ORDER_LIST request for page 1 with the user token, and the result is handled by
 * OrderListLoadCallback. Order actions are posted as OrderProcessRequest through requestManager,
 * and their result returns over Otto to dealOrderProcess, which reloads on success.
 * loadOrderDetail separately refreshes a single order through REFRESH_ORDER and OrderListCallback.
 */
package com.zj.zjyg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.zj.zjyg.R;
import com.zj.zjyg.adapter.OrderListAdapter;
import com.zj.zjyg.base.BaseFragment;
import com.zj.zjyg.base.ZJApplication;
import com.zj.zjyg.bean.OrderModel;
import com.zj.zjyg.view.pulltorefresh.LoadingLayout;
import com.zj.zjyg.view.pulltorefresh.PullToRefreshBase;
import com.zj.zjyg.view.pulltorefresh.PullToRefreshListView;

import app.common.ApiConfig;
import app.common.ApiRequest;
import app.common.ParamMap;
import network.RequestManager;
import app.order.OrderHandler;
import app.order.OrderProcessRequest;
import app.order.OrderProcessResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderListFragment extends BaseFragment {

    View emptyLayoutView;

    PullToRefreshListView listView;

    LinearLayout emptyContainer;

    ImageView emptyIcon;

    TextView emptyMessage;

    /**
     * Created empty in onCreateView and not filled by any method shown here.
     */
    List<OrderModel> orders;

    OrderListAdapter orderAdapter;


    /**
     * Public so that code outside this class can use it as a request code; a RESULT_OK for it
     * reloads the list.
     */
    public static final int REQUEST_REFRESH_ORDERS = 1010;
    private static final int REQUEST_LOGIN = 1001;

    boolean refreshing;

    private int pageNo = 1;
    private LinearLayout noLoginLayout;

    private OrderHandler orderPresenter;
    /**
     * Starts false and is never set in this class, so loadOrders shows no loading indicator unless
     * it is changed elsewhere.
     */
    boolean needsReload = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The handler shares the fragment's eventBus and requestManager; it is not referenced
        // again in this class.
        orderPresenter = new OrderHandler(eventBus, requestManager, getActivity());
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        TextView titleText = (TextView) view.findViewById(R.id.title_text);
        titleText.setText("订单");
        noLoginLayout = (LinearLayout) view.findViewById(R.id.no_login_layout);
        emptyLayoutView = view.findViewById(R.id.v_takeout_refresh_empty);
        listView = (PullToRefreshListView) view.findViewById(R.id.mListView);
        emptyContainer = (LinearLayout) emptyLayoutView.findViewById(R.id.ll_refresh_empty);
        emptyIcon = (ImageView) view.findViewById(R.id.img_no_content_icon);
        emptyMessage = (TextView) emptyLayoutView.findViewById(R.id.txt_empty_message);
        Button loginBt = (Button)noLoginLayout.findViewById(R.id.btn_login);
        loginBt.setOnClickListener(new OrderListLoginClickListener(this));
        // Only pull-down from the top is enabled, and the labels below belong to that start-side
        // loading layout.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        LoadingLayout animLayoutStart = listView.getLoadingLayout(true, false);
        animLayoutStart.setPullLabel("下拉刷新...");
        animLayoutStart.setRefreshingLabel("正在载入...");
        animLayoutStart.setReleaseLabel("放开刷新...");
        animLayoutStart.setLoadingDrawable(this.getResources().getDrawable(R.mipmap.load_more_img));
        listView.setOnRefreshListener(new OrderListRefreshListener(this));
        listView.setOnItemClickListener(new OrderItemClickListener(this));
        orders = new ArrayList<>();
        // The adapter is not created here; it stays null until assigned outside these methods.
        orderAdapter = null;
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sign-in state is checked on every start. A signed-in user gets a fresh page-1 load
        // each time, and a signed-out user sees only the login panel.
        if (!ZJApplication.getInstance().isLoggedIn()) {
            noLoginLayout.setVisibility(View.VISIBLE);
            emptyLayoutView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }else {
            noLoginLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            showOrders();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK and unknown request codes only reach super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOGIN:
                    noLoginLayout.setVisibility(View.GONE);
                    // After a login the empty layout is shown, but the showOrders call just below
                    // hides it again before loading.
                    emptyLayoutView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    showOrders();
                    break;
                case REQUEST_REFRESH_ORDERS:
                    Log.d("mytest","order");
                    showOrders();
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every refresh resets to page 1. The refreshing flag is set only after the request has been
     * queued.
     */
    public void refreshOrders() {
        pageNo = 1;
        Map<String, String> params = new ParamMap<>();
        params.put("token", ZJApplication.getInstance().getFourthValue());
        params.put("toPageNo", String.valueOf(pageNo));
        loadOrders(params);
        refreshing = true;

    }

    private void loadOrders(Map<String, String> paramsMap) {
        // Braceless if: only showLoading depends on needsReload, and the request below is always
        // queued.
        if (needsReload)
            showLoading();
        ApiRequest request = new ApiRequest(getActivity(), 1,
                ApiConfig.ApiUrls.MY_ORDER_LIST, paramsMap, new OrderListLoadCallback(this));
        RequestManager.getInstance(getActivity()).add(request);
    }

    /**
     * Only the token and order id go into the parameters. The status is passed separately to the
     * request object, together with the order id.
     */
    public void submitOrderAction(String orderid, int status) {
        Map<String, String> params = new ParamMap<>();
        params.put("token", ZJApplication.getInstance().getFourthValue());
        params.put("orderId", orderid);
        this.requestManager.post(new OrderProcessRequest(params, status, orderid));
    }

    @Subscribe
    public void dealOrderProcess(OrderProcessResponse response) {
        // The list reloads only when checkResponse accepts the response.
        if (checkResponse(response)) {
            showOrders();
        }
    }

    /**
     * Shows loading unconditionally, unlike loadOrders. The single-order result goes to
     * OrderListCallback, not to the list callback.
     */
    final void loadOrderDetail(String orderId) {
        showLoading();
        Map<String, String> params = new ParamMap<>();
        params.put("token", ZJApplication.getInstance().getFourthValue());
        params.put("orderId", orderId);
        ApiRequest request = new ApiRequest(getActivity(), 1,
                ApiConfig.ApiUrls.REFRESH_ORDER, params, new OrderListCallback(this));
        RequestManager.getInstance(getActivity()).add(request);
    }

    /**
     * Hides the empty layout and shows the list before every reload, so an earlier empty state is
     * cleared until new results come in.
     */
    public void showOrders() {
        emptyLayoutView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        refreshOrders();
    }
}

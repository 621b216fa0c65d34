/*
 * Shows one order as a timeline of step rows plus up to three action buttons chosen by the order's
 * state and step. The host OrderDetailActivity does the loading. Pull-to-refresh, the refresh
 * button, a finished countdown and a successful child-screen result all call its loadOrderDetail,
 * and the result comes back through showOrderDetail. showOrderDetail rebuilds the rows and calls
 * updateActions, which sets the buttons and titles. updateActions may start a payment countdown or
 * a background poller that posts to handler4 every second until the volatile stopped flag is set.
 * Either one is started only when the order id differs from lastOrderId.
 */
package com.zj.zjyg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.activity.AppraiseOrderActivity;
import com.zj.zjyg.activity.FeedbackActivity;
import com.zj.zjyg.activity.MainActivity;
import com.zj.zjyg.activity.OrderDetailActivity;
import com.zj.zjyg.base.BaseFragment;
import com.zj.zjyg.base.ZJApplication;
import com.zj.zjyg.bean.OrderDetail;
import com.zj.zjyg.bean.OrderStep;
import com.zj.zjyg.view.widget.XScrollView;

import app.common.ApiConfig;
import app.common.ApiRequest;
import app.common.DensityUtil;
import app.common.MathUtils;
import app.common.ParamMap;
import app.ui.shop.CancelOrderDialog;
import network.RequestManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class OrderStatusFragment extends BaseFragment {
    private static final int DEFAULT_REQUEST_CODE = 0x01;
    /**
     * Request code used when opening the appraisal screen; onActivityResult reloads on RESULT_OK
     * without checking which code came back.
     */
    public static final int REQUEST_APPRAISE = DEFAULT_REQUEST_CODE + 0;
    XScrollView scrollView;
    private Button primaryButton, secondaryButton, tertiaryButton;
    TextView statusValueView;
    private LinearLayout stepContainer;
    private TextView statusTitleView;
    /**
     * Set by refreshOrderDetail and cleared only in showOrderDetail, so a second refresh is
     * ignored until the pending load is delivered.
     */
    private boolean refreshing;
    private LinearLayout titleLayout;
    private LinearLayout twoTitleLayout;
    String orderId;
    /**
     * Order id for which a countdown or poller was last started; updateActions compares against it
     * so a reload of the same order starts neither again.
     */
    private String lastOrderId;

    /**
     * Volatile because the polling thread reads it while the main thread sets it in updateActions
     * and onDestroy.
     */
    volatile boolean stopped;

    CancelOrderDialog cancelHelper;

    /**
     * Shared "HH:mm" formatter for step times and estimated delivery; it uses the default time
     * zone.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public static final int INTERVAL_MILLIS = 1000;
    /**
     * Length of the wait-for-acceptance window in seconds (120); polling starts only while the
     * elapsed wait is below it.
     */
    public static final int TIMEOUT_SECONDS = 2 * 60;
    /**
     * Elapsed wait in seconds, derived from the server's remaining time. For example, a remaining
     * 45000 ms gives 120 - 45 = 75.
     */
    int waitSeconds = 0;

    private Handler handler4 = new OrderStatusHandler(this);

    private OrderCountDownTimer countDownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_order_status, null);
        primaryButton = (Button) view.findViewById(R.id.one);
        secondaryButton = (Button) view.findViewById(R.id.two);
        tertiaryButton = (Button) view.findViewById(R.id.three);
        statusTitleView = (TextView) view.findViewById(R.id.order_status_title);
        statusValueView = (TextView) view.findViewById(R.id.order_status_value);

        titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
        twoTitleLayout = (LinearLayout) view.findViewById(R.id.two_title_layout);

        scrollView = (XScrollView) view.findViewById(R.id.status_scrollView);
        // The step rows live inside the scroll view's content layout, so they are looked up
        // through the scroll view.
        stepContainer = (LinearLayout) scrollView.findViewById(R.id.content_layout);
        scrollView.setPullRefreshEnable(true);
        scrollView.setPullLoadEnable(false);
        scrollView.setAutoLoadEnable(false);
        scrollView.setPullLabel("下拉刷新...");
        scrollView.setPullMoreLabel("松开刷新...");
        scrollView.setReleaseLabel("正在刷新...");

        scrollView.setIXScrollViewListener(new OrderStatusScrollListener(this));
        // Seeds the "last refreshed" label with the time the view was created.
        scrollView.setRefreshTime(getCurrentTimeText());

        return view;
    }

    private String getCurrentTimeText() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA);
        return dateFormat.format(new Date());
    }

    /**
     * Requests a reload from the host, which must be an OrderDetailActivity or the cast throws;
     * nothing happens while a load is already pending.
     */
    final void refreshOrderDetail() {
        if (!refreshing) {
            refreshing = true;
            ((OrderDetailActivity) getActivity()).loadOrderDetail(orderId);
        }
    }

    /**
     * The refresh state is cleared even for a null detail, so a null result still ends the pull
     * animation but leaves the screen unchanged.
     */
    public void showOrderDetail(OrderDetail orderDetial) {
        if (refreshing) {
            refreshing = false;
            scrollView.setRefreshTime(getCurrentTimeText());
            scrollView.stopRefresh();
        }
        if (orderDetial != null) {
            // A null container means onCreateView has not run, so there are no views to fill and
            // the host activity is closed instead.
            if(stepContainer==null){
                getActivity().finish();//关闭此Activity
                return;
            }
            orderId = orderDetial.getOrderId();
            List<OrderStep> steps = orderDetial.getOrderStepList(); //订单状态步骤

            // Old rows are removed first so each reload redraws the timeline instead of appending
            // to it.
            stepContainer.removeAllViews();
            for (int i = 0; i < steps.size(); i++) {
                OrderStep step = steps.get(i);
                Log.d("mytest", "orderStep: " + step);
                RelativeLayout container = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.layout_order_status_item, null);
                // Each row gets a layout listener built from the row, its step, its index and the
                // full step list, so it can act once the row has been measured.
                container.getViewTreeObserver().addOnGlobalLayoutListener(new StatusTimelineLayoutListener(this, container, step, i, steps));

                ((TextView) container.findViewById(R.id.order_status_text)).setText(step.getTitle());
                ((TextView) container.findViewById(R.id.create_status_des)).setText(step.getMark());
                ((TextView) container.findViewById(R.id.create_status_time)).setText(timeFormat.format(step.getUpdateTime()));

                // Only the last row gets a 20dp bottom margin, converted to pixels for the current
                // screen density.
                if (i == steps.size() - 1) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 0, DensityUtil.dip2px(getActivity(), 20.0F));
                    stepContainer.addView(container, params);
                } else {
                    stepContainer.addView(container);
                }
            }
            // Posting the scroll runnable queues it behind the current work, so it runs after the
            // new rows have been added.
            handler4.post(new OrderStatusScrollRunnable(this));
            // 价格、时间
            updateActions(orderDetial);
        }
    }

    /**
     * Maps a step code to its icon: 1 submitted, 2 and 7 paid, 3 received, 4 sending, 10 to 12
     * cancelled; any other code, such as 5, 6 or an unknown value, gets the finished icon.
     */
    int getStatusIcon(int orderStep) {
        if (orderStep == 1) { //已报单
            return R.mipmap.img_order_submit;
        } else if (orderStep == 2 || orderStep == 7) { //支付成功显示&下单异常
            return R.mipmap.img_order_pay_suc;
        } else if (orderStep == 3) { //已接单
            return R.mipmap.img_order_receive;
        } else if (orderStep == 4) { //备货
            return R.mipmap.img_order_sending;
        } else if (orderStep == 10 || orderStep == 11 || orderStep == 12) { //厂家拒单/跑单/其他异常
            return R.mipmap.img_order_cancel;
        }

        return R.mipmap.img_order_finish;
    }

    private void updateActions(OrderDetail orderDetial) {
        // Cancels the previous countdown so no old timer keeps writing into the remaining-time
        // view.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }

        Log.d("tester", "remainTimeText1 = " + orderDetial.getRemainTime());

        // Adds one second before the value is used. For example, 59000 ms becomes 60000, so the
        // first tick shows 01:00 and waitSeconds is computed from 60.
        orderDetial.setRemainTime(orderDetial.getRemainTime() + 1000);

        int step = orderDetial.getOrderStep();
        int state = orderDetial.getOrderState();
        Log.d("tester", "step = " + step+"---state = "+state);
        // Set before the switch so any running poller exits. Only a new order id in state 1, step
        // 2, clears it again.
        stopped = true;
        // Visibility arguments are primary, secondary and tertiary button, then title layout,
        // status title, status value and second title row. A state outside 0 to 4 leaves the
        // previous layout untouched.
        switch (state) {
            case 0://订单关闭
                // Closed orders with pay type 1 get one button and a cancelled title; other pay
                // types get home and complaint buttons and no title row.
                if (orderDetial.getPayType() == 1) {
                    setSectionVisibility(View.VISIBLE,View.GONE,View.GONE,View.VISIBLE,View.VISIBLE,View.GONE,View.GONE);
                    primaryButton.setText("逛逛别家");
                    primaryButton.setOnClickListener(new HomeClickListener());
                    statusTitleView.setText("交易已取消");
                    break;
                }
                setSectionVisibility(View.VISIBLE,View.VISIBLE,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE);
                primaryButton.setText("逛逛别家");
                secondaryButton.setText("订单投诉");
                primaryButton.setOnClickListener(new HomeClickListener());
                secondaryButton.setOnClickListener(new FeedbackClickListener());
                break;
            case 4://响应超时
                setSectionVisibility(View.VISIBLE,View.GONE,View.GONE,View.VISIBLE,View.VISIBLE,View.GONE,View.GONE);
                statusTitleView.setText("等待超时， 交易关闭");
                primaryButton.setText("逛逛别家");
                primaryButton.setOnClickListener(new HomeClickListener());
                break;
            case 2://已完成订单
                // In state 2 only steps 5 and 6 change the layout; any other step keeps whatever
                // was shown before.
                if (step == 5) {
                    setSectionVisibility(View.VISIBLE,View.VISIBLE,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE);
                    primaryButton.setText("订单评价");
                    secondaryButton.setText("订单投诉");
                    primaryButton.setOnClickListener(new AppraiseClickListener());
                    secondaryButton.setOnClickListener(new FeedbackClickListener());
                } else if (step == 6) {
                    setSectionVisibility(View.VISIBLE,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE);
                    primaryButton.setText("订单投诉");
                    primaryButton.setOnClickListener(new FeedbackClickListener());
                }

                break;
            case 1://订单进行中
                if (step == 1) { //未支付
                    // An unpaid order shows the total price in the first title row and the payment
                    // countdown in the second.
                    setSectionVisibility(View.VISIBLE,View.VISIBLE,View.GONE,View.VISIBLE,View.VISIBLE,View.VISIBLE,View.VISIBLE);
                    if (orderDetial.getPayType() == 1) {
                        primaryButton.setText("立即支付");
                    } else {
                        primaryButton.setText("去支付");
                    }
                    secondaryButton.setText("取消订单");
                    primaryButton.setOnClickListener(new PayClickListener(this, orderDetial));
                    secondaryButton.setOnClickListener(new CancelOrderClickListener());
                    statusTitleView.setText("总价：");
                    // The amount is rounded to two decimals before the currency sign is prepended.
                    statusValueView.setText("￥" + MathUtils.round(orderDetial.getPayMoney().doubleValue(), 2));

                    ((TextView) twoTitleLayout.findViewById(R.id.two_order_status_title)).setText("剩余时间");
                    TextView two_order_status_value = (TextView) twoTitleLayout.findViewById(R.id.two_order_status_value);
                    long remainTimeText = orderDetial.getRemainTime();
                    Log.d("tester", "remainTimeText2 = " + remainTimeText);
                    // On a reload of the same order no new timer starts, and the one cancelled
                    // above stays stopped, so the countdown text keeps its last value.
                    if (orderId.equals(lastOrderId)) { //同一单已完成加载
                        Log.i("OrderStatusFragment", "数据有问题，需要和服务联调");
                    } else {
                        lastOrderId = orderId;
                        // A remaining time of zero or less leaves the countdown view unchanged.
                        if (remainTimeText > 0) {
                            countDownTimer = new OrderCountDownTimer(two_order_status_value, remainTimeText, 1000);
                            countDownTimer.start();
                        }
                    }
                } else if (step == 2) {
                    // The only place that clears stopped, allowing the poller below to loop.
                    stopped = false;//让轮询线程运行
                    setSectionVisibility(View.VISIBLE,View.GONE,View.GONE,View.VISIBLE,View.VISIBLE,View.VISIBLE,View.GONE);
                    primaryButton.setOnClickListener(new CancelOrderClickListener());
                    primaryButton.setText("订单取消");

                    statusTitleView.setText("等待接单");
                    // For example, remainTime 0 gives waitSeconds 120, which is not below
                    // TIMEOUT_SECONDS, so no poller starts.
                    waitSeconds = TIMEOUT_SECONDS - (int)(orderDetial.getRemainTime()/1000);
                    if (orderId.equals(lastOrderId)) { //同一单已完成加载
                        stopped = true;
                        Log.i("OrderStatusFragment", "数据有问题，需要和服务联调");
                    } else {
                        lastOrderId = orderId;
                        if (waitSeconds < TIMEOUT_SECONDS) {
                            new Thread(new StatusPollingRunnable()).start();
                        }
                    }
                } else if (step == 3 || step == 4) { //备货/接单
                    setSectionVisibility(View.VISIBLE,View.VISIBLE,View.VISIBLE,View.VISIBLE,View.VISIBLE,View.VISIBLE,View.GONE);
                    primaryButton.setText("确认收货");
                    secondaryButton.setText("催单");
                    tertiaryButton.setText("取消订单");
                    primaryButton.setOnClickListener(new ConfirmReceiptClickListener());
                    // The seller's number is captured now; the listener checks it for emptiness at
                    // click time.
                    secondaryButton.setOnClickListener(new DialSellerClickListener(orderDetial.getSellerTel()));
                    tertiaryButton.setOnClickListener(new CancelOrderClickListener());
                    statusTitleView.setText("预计送达时间");
                    orderDetial.getDurat();
                    // Estimated arrival is the current time plus getDurat seconds. For example,
                    // 1800 shows the clock time 30 minutes from now.
                    long showTime = new Date().getTime() + orderDetial.getDurat() * 1000;
                    statusValueView.setText(timeFormat.format(showTime));

                } else if (step == 7) {  //下单异常
                    // Step 7 offers only a refresh button, which goes through refreshOrderDetail.
                    setSectionVisibility(View.VISIBLE,View.GONE,View.GONE,View.VISIBLE,View.VISIBLE,View.GONE,View.GONE);
                    statusTitleView.setText("支付成功，刷新确认");
                    primaryButton.setText("刷新");
                    primaryButton.setOnClickListener(new RefreshClickListener());
                }
                break;
            case 3:
                // State 3 uses the same layout as steps 3 and 4 of state 1, but the third button
                // opens a complaint instead of cancelling.
                setSectionVisibility(View.VISIBLE,View.VISIBLE,View.VISIBLE,View.VISIBLE,View.VISIBLE,View.VISIBLE,View.GONE);
                primaryButton.setText("确认收货");
                secondaryButton.setText("催单");
                tertiaryButton.setText("订单投诉");
                primaryButton.setOnClickListener(new ConfirmReceiptClickListener());
                secondaryButton.setOnClickListener(new DialSellerClickListener(orderDetial.getSellerTel()));
                tertiaryButton.setOnClickListener(new FeedbackClickListener());
                statusTitleView.setText("预计送达");
                orderDetial.getDurat();
                long showTime = new Date().getTime() + orderDetial.getDurat() * 1000;
                statusValueView.setText(timeFormat.format(showTime));

                break;
        }
    }


    /**
     * Formats seconds as minutes:seconds, using the absolute value of a negative input. For
     * example, -75 gives "01:15" and 605 gives "10:05". Minutes above 99 are printed in full, so
     * 6000 gives "100:00".
     */
    String formatSeconds(int seconds) {
        StringBuilder sb = new StringBuilder();
        String temp = seconds + "";
        if (seconds < 0) {
            temp = temp.substring(1).trim();
            seconds = Integer.parseInt(temp);
        }
        int mins = seconds / 60;
        int secs = seconds % 60;
        if (mins <= 9) {
            sb.append("0").append(mins).append(":");
        } else {
            sb.append(mins).append(":");
        }
        if (secs <= 9) {
            sb.append("0").append(secs);
        } else {
            sb.append(secs);
        }
        return sb.toString();
    }

    private void setSectionVisibility(int primaryButtonVisibility, int seconadaryButtonVisibility, int
            tertiaryButtonVisibility, int titleLayoutVisibility, int statusTitleVisibility, int
                                              statusValueVisibility, int twoTitleLayoutVisibility) {
        primaryButton.setVisibility(primaryButtonVisibility);
        secondaryButton.setVisibility(seconadaryButtonVisibility);
        tertiaryButton.setVisibility(tertiaryButtonVisibility);

        titleLayout.setVisibility(titleLayoutVisibility);
        statusTitleView.setVisibility(statusTitleVisibility);
        statusValueView.setVisibility(statusValueVisibility);
        twoTitleLayout.setVisibility(twoTitleLayoutVisibility);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("tester", "onActivityResult");
        if (resultCode == Activity.RESULT_OK) {
            ((OrderDetailActivity) getActivity()).loadOrderDetail(orderId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopped = true;
        if (cancelHelper != null && cancelHelper.isShowing()) {
            cancelHelper.dismiss();
        }
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }

    }

    /**
     * Sends a message with what = 1 to handler4, then sleeps INTERVAL_MILLIS, until stopped
     * becomes true. Exceptions, interruption included, are swallowed and the loop continues.
     */
    public class StatusPollingRunnable implements Runnable {
        @Override
        public void run() {
            while (!stopped) {
                try {
                    Message m = new Message();
                    m.what = 1;
                    handler4.sendMessage(m);
                    Thread.sleep(INTERVAL_MILLIS);
                } catch (Exception e) {
                }
            }
        }

    }


    /**
     * Opens the feedback screen without passing the order id.
     */
    private class FeedbackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent signIntent = new Intent(getActivity(), FeedbackActivity.class);
            startActivity(signIntent);
        }
    }

    /**
     * Passes the order id under "orderid" and asks for a result, so a successful appraisal leads
     * to a reload in onActivityResult.
     */
    private class AppraiseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent signIntent = new Intent(getActivity(), AppraiseOrderActivity.class);
            signIntent.putExtra("orderid", orderId);
            startActivityForResult(signIntent, REQUEST_APPRAISE);
        }
    }

    private class HomeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Switches the main screen to its first tab.
            MainActivity.startWithTab(getActivity(), 0);
        }
    }

    private class DialSellerClickListener implements View.OnClickListener {

        private String sellerTel;

        public DialSellerClickListener(String sellerTel) {
            this.sellerTel = sellerTel;
        }

        @Override
        public void onClick(View v) {

            // A null or empty number shows a toast instead of opening the dialer.
            if (!TextUtils.isEmpty(sellerTel)) {
                // 打开拨号
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Uri data = Uri.parse("tel:" + sellerTel);
                intent.setData(data);
                startActivity(intent);
            } else {
                showToast("商家暂时没有提供电话！");
            }
        }
    }

    class CancelOrderClickListener implements View.OnClickListener {
        final OrderStatusFragment fragment = OrderStatusFragment.this;
        private CancelOrderClickListener() {}

        @Override
        public void onClick(View v) {
            // The dialog is created on the first click and reused afterwards; the order id is read
            // at each click, so it follows reloads.
            if (cancelHelper == null) {
                cancelHelper = new CancelOrderDialog(getActivity(), new MarkSubmitListener(this));
            }
            cancelHelper.show(orderId);
        }
    }


    class ConfirmReceiptClickListener implements View.OnClickListener {
        final OrderStatusFragment fragment = OrderStatusFragment.this;
        private ConfirmReceiptClickListener() {}

        @Override
        public void onClick(View v) {
            // Shows the loading state, then sends the token and order id to the confirm-receipt
            // endpoint; OrderStatusCallback handles the reply.
            showLoading();
            Map<String, String> parmas = new ParamMap<>();
            parmas.put("token", ZJApplication.getInstance().getFourthValue());
            parmas.put("orderId", orderId);
            ApiRequest request = new ApiRequest(getActivity(), 1, ApiConfig.ApiUrls.SURE_MY_ORDER, parmas, new OrderStatusCallback(this));
            RequestManager.getInstance(getActivity()).add(request);
        }

    }

    private class RefreshClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Goes through refreshOrderDetail, so a tap is ignored while a load is already
            // pending.
            refreshOrderDetail();
        }
    }

    private class FinishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getActivity().finish();
        }
    }

    /**
     * Counts down the payment window in one-second ticks into the given view, then triggers a
     * reload when it ends.
     */
    private class OrderCountDownTimer extends CountDownTimer {
        private TextView countdownView;

        public OrderCountDownTimer(TextView countdownView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.countdownView = countdownView;
        }

        @Override
        public void onTick(long l) {
            // Formats the remaining milliseconds in UTC so the local offset does not shift them.
            // For example, 61000 shows "01:01"; hours are dropped, so 3661000 also shows "01:01".
            SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String time = sdf.format(l);
            countdownView.setText(time);

        }

        @Override
        public void onFinish() {
            // When time runs out the view shows 00:00 and the order is reloaded to pick up its new
            // state.
            countdownView.setText("00:00");
            ((OrderDetailActivity) getActivity()).loadOrderDetail(orderId);
        }
    }

}

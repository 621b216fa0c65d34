/*
 * Base activity that gives subclasses their own event bus and request bus, Umeng page tracking,
 * toasts, response checks and a blocking progress dialog with a timeout. The event bus is created
 * in onCreate, registered in onStart and unregistered in onStop, so the activity receives events
 * only while started. showLoading posts BaseActivityTimeoutTask on the handler, and hideLoading or
 * onDestroy removes it. If the task fires first, it closes the dialog and sets timedOut.
 */
package com.zj.zjyg.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import app.common.MainThreadBus;
import app.common.ThreadBus;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.ResultBean;

import com.umeng.analytics.MobclickAgent;
import base.BaseResult;

public class BaseActivity extends Activity {

    /**
     * Bound to the thread that constructs the activity, which is where the timeout task runs.
     */
    protected Handler handler = new Handler();
    protected ProgressDialog progressDialog;
    /**
     * Set false by each showLoading and true by the timeout task, so subclasses can tell whether
     * the last wait ended by timeout.
     */
    protected boolean timedOut;
    protected String timeoutMessage = "请求超时";
    protected int timeoutMillis = 30000;
    protected MainThreadBus eventBus;
    public ThreadBus requestManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        eventBus = new MainThreadBus();
        requestManager = new ThreadBus();

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the pending timeout is removed and the dialog closed
        // while the activity is still valid.
        hideLoading();
        super.onDestroy();
    }

    /**
     * Sets the delay and message before showLoading reads them, so they apply to this wait and to
     * every later one.
     */
    protected void setTimeout(int timeoutMillis, String timeoutMessage) {
        this.timeoutMillis = timeoutMillis;
        this.timeoutMessage = timeoutMessage;
        showLoading();
    }

    protected void showLoading(){
        if (progressDialog == null) {
            // Built once and reused. It is not cancelable, so the back key cannot dismiss it; only
            // hideLoading, onDestroy or the timeout task close it.
            progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
            progressDialog.setMessage(getString(R.string.chat_jump_waiting));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        timedOut = false;
        handler.postDelayed(timeoutTask, timeoutMillis);
    }

    private Runnable timeoutTask = new BaseActivityTimeoutTask(this);

    public void hideLoading(){
        // Removing the task first keeps a later timeout from toasting after the request has
        // already finished.
        handler.removeCallbacks(timeoutTask);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    // status 2: request failed, status 1: server sent an error message
    protected boolean checkResponse(BaseResult result) {
        // Any status other than 1 or 2 counts as success.
        boolean success = true;
        if (result.status == 2) {
            success = false;
            showToast("网络有问题");
        } else if (result.status == 1) {
            success = false;
            showToast(result.message);
        }
        return success;
    }

    public boolean checkResult(ResultBean result) {
        boolean ok = true;
        // Only result code 200 passes; any other code toasts the server's message.
        if (result.getResultCode() != 200) {
            ok = false;
            showToast(result.getMsg());
        }
        return ok;
    }

    public void showLoadingWithMessage(String message) {
        // Closes the dialog if it is showing, then shows the message as a toast; the dialog is not
        // shown again.
        if (progressDialog != null && progressDialog.isShowing()) {
            hideLoading();
        }
        showToast(message);
    }
}

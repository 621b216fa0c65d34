/*
 * FragmentActivity base with the same lifecycle wiring as the plain base activity. It makes its
 * own event bus and request bus in onCreate, registers the event bus only between onStart and
 * onStop, and sends Umeng page and session tracking under the simple class name. showLoading opens
 * one reusable, non-cancelable dialog and schedules BaseFragmentActivityTimeoutTask, and onDestroy
 * removes that task and closes the dialog. The two response checks differ only in the toast shown
 * for status 2.
 */
package com.zj.zjyg.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import app.common.MainThreadBus;
import app.common.ThreadBus;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.ResultBean;

import com.umeng.analytics.MobclickAgent;
import base.BaseResult;

public class BaseFragmentActivity extends FragmentActivity {

    protected MainThreadBus eventBus;
    public ThreadBus requestManager;
    protected Handler handler = new Handler();
    /**
     * Reset by showLoading and set by the timeout task once it closes the dialog.
     */
    protected boolean timedOut;
    protected ProgressDialog progressDialog;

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

    private Runnable timeoutTask = new BaseFragmentActivityTimeoutTask(this);

    protected void showLoading(){
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
            progressDialog.setMessage(getString(R.string.chat_jump_waiting));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        timedOut = false;
        // Fixed 30000 ms with no timeout hook. Each call replaces any pending task.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 30000);
    }

    public void hideLoading(){
        // Leaves the timeout task queued, but the task checks isShowing, so after this dismiss it
        // does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending task first so it cannot run against a destroyed activity, then
        // closes the dialog before super.
        handler.removeCallbacks(timeoutTask);
        hideLoading();
        super.onDestroy();
    }

    // status 2: request failed, status 1: server sent an error message
    protected boolean checkResponse(BaseResult result) {
        boolean success = true;
        // Status 2 toasts 网络有问题 and status 1 the server's message; every other status passes.
        if (result.status == 2) {
            success = false;
            showToast("网络有问题");
        } else if (result.status == 1) {
            success = false;
            showToast(result.message);
        }
        return success;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same rules as checkResponse; only the status 2 toast differs, reading 操作失败.
     */
    protected boolean checkOperationResponse(BaseResult result) {
        boolean success = true;
        if (result.status == 2) {
            success = false;
            showToast("操作失败");
        } else if (result.status == 1) {
            success = false;
            showToast(result.message);
        }
        return success;
    }

    public boolean checkResult(ResultBean result) {
        boolean ok = true;
        // Only code 200 passes; any other code toasts the server's message.
        if (result.getResultCode() != 200) {
            ok = false;
            showToast(result.getMsg());
        }
        return ok;
    }
}

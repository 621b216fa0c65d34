/*
 * Fragment counterpart of the base activity. Each instance makes its own event bus and request bus
 * in onCreate, registers the event bus from onStart to onStop, and reports page start and end to
 * Umeng under the class's canonical name. showLoading shows one reusable, non-cancelable dialog on
 * the host activity and schedules BaseFragmentTimeoutTask after 30000 ms. If that task fires while
 * the dialog shows, it closes the dialog, calls onRequestTimeout and sets timedOut.
 */
package com.zj.zjyg.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import app.common.MainThreadBus;
import app.common.ThreadBus;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.ResultBean;

import com.umeng.analytics.MobclickAgent;
import base.BaseResult;

public class BaseFragment extends Fragment{


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A plain label held for callers; nothing in this class reads it.
     */
    protected String title;


    protected MainThreadBus eventBus;
    public ThreadBus requestManager;
    protected boolean timedOut;
    protected Handler handler = new Handler();
    protected ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBus = new MainThreadBus();
        requestManager = new ThreadBus();
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only page start and end are reported here, without the session onResume and onPause
        // calls the activities make.
        MobclickAgent.onPageStart(getClass().getCanonicalName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getCanonicalName());
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    public void showToast(String msg) {
        // Uses getActivity(), so the fragment must be attached to an activity.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    // status 2: request failed, status 1: server sent an error message
    protected boolean checkResponse(BaseResult result) {
        boolean success = true;
        // Status 2 toasts 请求失败 here rather than the activities' 网络有问题; any status other than 1 or
        // 2 passes.
        if (result.status == 2) {
            success = false;
            showToast("请求失败");
        } else if (result.status == 1) {
            success = false;
            showToast(result.message);
        }
        return success;
    }

    /**
     * Empty hook for subclasses; the timeout task calls it after closing the dialog and before
     * setting timedOut to true.
     */
    public void onRequestTimeout(){
    }

    private Runnable timeoutTask = new BaseFragmentTimeoutTask(this);

    public void showLoading(){
        if (progressDialog == null) {
            // Needs an attached activity, since both the dialog and getString go through the host.
            progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
            progressDialog.setMessage(getString(R.string.chat_jump_waiting));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        timedOut = false;
        // Each call replaces any pending delayed task, and hideLoading does not remove pending ones.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 30000);
    }

    public void hideLoading(){
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean checkResult(ResultBean request) {
        boolean result = true;
        // Only code 200 passes; any other code toasts the server's message.
        if (request.getResultCode() != 200) {
            result = false;
            showToast(request.getMsg());
        }
        return result;
    }
}

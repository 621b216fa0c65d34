/*
 * Checks the feedback form in a fixed order: content present, then phone present, then phone
 * format. It stops at the first failure with a toast, and calls submitFeedback with the content
 * only when all three pass. The phone number is validated but not passed on.
 */
package com.zj.zjyg.activity;

import android.view.View;
import android.widget.Toast;

import app.common.ValidatorUtils;

class FeedbackSubmitListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // No trimming is done, so content made only of spaces passes this check.
        if (activity.contentEdit.getText().toString() == null || activity.contentEdit.getText().toString().equals("")) {
            Toast.makeText(activity.getApplicationContext(), "请输入内容", Toast.LENGTH_SHORT).show();
        } else if (activity.phoneEdit.getText().toString()==null||activity.phoneEdit.getText().toString().equals("")) {
            Toast.makeText(activity.getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (!ValidatorUtils.isValidPhone(activity.phoneEdit.getText().toString())) {
            Toast.makeText(activity.getApplicationContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
        } else {
            activity.submitFeedback(activity.contentEdit.getText().toString());
        }
    }
}

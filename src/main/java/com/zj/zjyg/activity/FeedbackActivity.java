/*
 * Feedback form. The submit listener trims the content, rejects empty text with a toast, and posts
 * a FeedbackRequest holding the session token captured in onCreate. The reply arrives as an Otto
 * event in dealFeedBackResponse, which shows the server message and closes the screen when
 * checkResponse accepts it.
 */
package com.zj.zjyg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.base.ZJApplication;
import app.common.ParamMap;
import app.user.FeedbackRequest;
import app.user.FeedbackResponse;
import app.user.UserHandler;
import titlebar.TitleBarHelper;

import java.util.Map;

/**
 * 反馈
 */
public class FeedbackActivity extends BaseActivity {

    private TitleBarHelper toolbarHelper;

    EditText contentEdit;
    EditText phoneEdit;
    Button submitButton;

    private UserHandler requestHelper;
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarHelper = new TitleBarHelper(this);
        toolbarHelper.beforeSetContentView();
        setContentView(R.layout.takeout_activity_add_feedback);
        toolbarHelper.afterSetContentView();
        toolbarHelper.setTitle("意见反馈");
        requestHelper = new UserHandler(eventBus, requestManager, this);
        contentEdit = (EditText) findViewById(R.id.edt_content);
        phoneEdit = (EditText) findViewById(R.id.edt_phone);
        submitButton = (Button) findViewById(R.id.tijiao);
        submitButton.setOnClickListener(submitClickListener);
        // The token is read once at creation, so a token change while the form is open is not
        // picked up.
        token = ZJApplication.getInstance().getFourthValue();
    }

    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Trimming means text made only of spaces counts as empty and is not sent.
            String content = contentEdit.getText().toString().trim();
            if (content.equals("")) {
                Toast.makeText(FeedbackActivity.this, "请输入内容", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            submitFeedback(content);
        }
    };

    /**
     * Fire-and-forget: the request is posted and the result comes back only as a FeedbackResponse
     * bus event.
     */
    void submitFeedback(String content) {
        Map<String, String> map = new ParamMap<String, String>();
        map.put("token", token);
        map.put("content", content);
        map.put("targetId", "0");
        requestManager.post(new FeedbackRequest(map));
    }

    @Subscribe
    public void dealFeedBackResponse(FeedbackResponse feedbackResponse) {
        // Only a response that passes checkResponse closes the screen; otherwise the form stays
        // open for another try.
        if (checkResponse(feedbackResponse)) {
            showToast(feedbackResponse.message);
            finish();
        }
    }

}

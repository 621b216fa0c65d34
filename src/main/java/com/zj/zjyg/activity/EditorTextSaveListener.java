/*
 * Returns edited text to the caller. If the text is empty after trimming, a toast appears and the
 * screen stays open. Otherwise the untrimmed text is stored as the "result" extra on the
 * activity's intent, returned with RESULT_OK, and the activity finishes.
 */
package com.zj.zjyg.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class EditorTextSaveListener implements View.OnClickListener {

    final EditorTextActivity activity;

    EditorTextSaveListener(EditorTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.userNameEdit.getText().toString().trim())) {
            Toast.makeText(activity, "内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            activity.intent.putExtra("result", activity.userNameEdit.getText().toString());
            activity.setResult(Activity.RESULT_OK, activity.intent);
            activity.finish();
        }
    }
}

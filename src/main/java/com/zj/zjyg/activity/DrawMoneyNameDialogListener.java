/*
 * A dialog button handler that reads the text typed into the given EditText when clicked. Empty
 * input only shows a toast and starts no withdrawal. Any other text, including text made only of
 * spaces since nothing is trimmed, goes to withdraw as the name.
 */
package com.zj.zjyg.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

class DrawMoneyNameDialogListener implements DialogInterface.OnClickListener {

    final DrawMoneyActivity activity;
    final EditText nameInput;

    DrawMoneyNameDialogListener(DrawMoneyActivity activity, EditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = nameInput.getText().toString();
        if (TextUtils.isEmpty(name)) {
            activity.showToast("请输入真实姓名");
        } else {
            activity.withdraw(name);
        }
    }
}

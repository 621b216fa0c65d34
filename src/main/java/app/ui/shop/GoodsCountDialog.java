/*
 * Dialog for choosing how many of an item to buy, with minus and plus buttons around an editable
 * number. The ceiling is the stock limit capped at MAX_COUNT, or MAX_COUNT itself when the stock
 * limit is zero or less. setCount and the text watcher keep the text and buttons in range
 * together: every text change re-runs the watcher, which clamps over-limit values and sets the
 * button states. Confirming reports a count only between 1 and MAX_COUNT, then hides the keyboard
 * and dismisses.
 */
package app.ui.shop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.common.AppUtils;
import app.widget.SizedDialog;

import com.zj.zjyg.R;

public class GoodsCountDialog implements View.OnClickListener {

    private ImageView decButton;
    private ImageView addButton;
    public static final int MAX_COUNT = 200;
    private Context context;
    SizedDialog dialog;
    private EditText countEdit;
    private int stockLimit;
    private CountConfirmListener listener;

    public GoodsCountDialog(Context context, int stockLimit, CountConfirmListener listener) {
        this.listener = listener;
        this.context = context;
        // Stock above MAX_COUNT is capped, so 500 becomes 200. A value of zero or less is kept and
        // means the watcher uses the MAX_COUNT ceiling.
        this.stockLimit = stockLimit > MAX_COUNT ? MAX_COUNT : stockLimit;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_add_or_desc_goods_layout, null);

        decButton = (ImageView) view.findViewById(R.id.img_foodCount_dec);
        addButton = (ImageView) view.findViewById(R.id.img_foodCount_add);
        countEdit = (EditText) view.findViewById(R.id.txt_foodCount_number);
        countEdit.addTextChangedListener(new CountTextWatcher());
        addButton.setOnClickListener(this);
        decButton.setOnClickListener(this);

        view.findViewById(R.id.cancel_button).setOnClickListener(this);
        view.findViewById(R.id.affirm_button).setOnClickListener(this);
        dialog = new SizedDialog(context,
                300, 200, view, R.style.self_dialog);
        // Gaining focus forces the soft keyboard to show for the dialog window.
        countEdit.setOnFocusChangeListener(new SoftInputFocusListener(this));
    }

    public interface CountConfirmListener {

        void onCountSelected(int count);
    }

    /**
     * Empty text counts as 0 and is rejected with a toast. The listener only sees accepted counts,
     * and it gets them before the dialog closes.
     */
    private void confirm() {
        int goodsCount = getCount();
        if (goodsCount < 1) {
            Toast.makeText(context, "至少选择一件商品", Toast.LENGTH_SHORT).show();
        } else if (goodsCount > MAX_COUNT) {
            Toast.makeText(context, "数量过大", Toast.LENGTH_SHORT).show();
        } else {
            listener.onCountSelected(goodsCount);
            hideAndDismiss();
        }
    }

    private void hideAndDismiss() {
        AppUtils.hideKeyboard(context, countEdit);
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.affirm_button:
                confirm();
                break;
            case R.id.cancel_button:
                hideAndDismiss();
                break;
            // There is no lower bound here. The watcher disables the minus button once the value
            // is 1 or less, so further taps are not delivered.
            case R.id.img_foodCount_dec:
                int current = getCount();
                setCount(--current);
                break;
            // This checks MAX_COUNT only. setCount then clamps the value to the stock limit, so
            // with stock 5, asking for 6 writes 5.
            case R.id.img_foodCount_add:
                current = getCount();
                current++;
                if (current > MAX_COUNT) {
                    Toast.makeText(context, "数量过大", Toast.LENGTH_SHORT).show();
                } else {
                    setCount(current);
                }
                break;
            default:
                break;
        }
    }

    public class CountTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text reads as 0. setText inside setCount calls this method again, so clamping
            // settles on the second pass.
            int num = TextUtils.isEmpty(s) ? 0 : Integer.valueOf(s.toString());
            Log.i("lanxi", "输入文字后的状态 s = " + s.toString() + "----- num = " + num);
            // With stock 5, typing 8 calls setCount(5), which rewrites the text. The second pass
            // then sees 5 and leaves minus on and plus off.
            if (stockLimit > 0) {
                if (num > stockLimit) {
                    setCount(stockLimit);
                } else if (num == stockLimit) {
                    decButton.setEnabled(true);
                    addButton.setEnabled(false);
                } else if (num <= 1) {
                    decButton.setEnabled(false);
                    addButton.setEnabled(true);

                } else {
                    decButton.setEnabled(true);
                    addButton.setEnabled(true);
                }
            } else {
                if (num > MAX_COUNT) {
                    setCount(MAX_COUNT);
                } else if (num == MAX_COUNT) {
                    decButton.setEnabled(true);
                    addButton.setEnabled(false);
                } else if (num <= 1) {
                    decButton.setEnabled(false);
                    addButton.setEnabled(true);

                } else {
                    decButton.setEnabled(true);
                    addButton.setEnabled(true);
                }
            }

        }

    }

    public void setCount(int count) {
        // Values over the stock limit disable both buttons and write the limit. The watcher then
        // runs with num equal to the limit and turns minus back on.
        if (stockLimit > 0 && stockLimit < count) {
            decButton.setEnabled(false);
            addButton.setEnabled(false);
            countEdit.setText("" + stockLimit);
            return;
        }
        String temp = "";
        // Counts below 2, including 0 and negatives, are written as they are, with minus disabled.
        if (count < 2) {
            temp = count + "";
            decButton.setEnabled(false);
            addButton.setEnabled(true);
        } else {
            if (count < MAX_COUNT) {
                decButton.setEnabled(true);
                addButton.setEnabled(true);
            } else {
                decButton.setEnabled(true);
                addButton.setEnabled(false);
            }
            temp = count + "";
        }
        countEdit.setText(temp);

    }

    /**
     * The count and button states are set before the dialog opens. Focus is cleared and then
     * requested again after show, so the focus listener fires and forces the keyboard visible.
     */
    public void showWithCount(int count) {

        setCount(count);
        countEdit.clearFocus();
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            countEdit.requestFocus();
            countEdit.setSelectAllOnFocus(true);
            AppUtils.toggleKeyboard(context);
        }
    }

    /**
     * Empty text gives 0, and surrounding spaces are trimmed before parsing.
     */
    public int getCount() {
        String numStr = countEdit.getText().toString();
        return TextUtils.isEmpty(numStr) ? 0 : Integer.valueOf(Integer.valueOf(numStr.trim()));
    }

}

/*
 * A quantity stepper made of a minus button, a number text and a plus button, inflated from a
 * layout in onFinishInflate. Clicks keep the number between 1 and a cap, which is limitNum when
 * positive and 200 otherwise, and they enable or disable the buttons at the ends. Tapping the
 * number opens a GoodsCountDialog that is built once. Each plus click calls onShow and each minus
 * click calls onDismiss on the optional CountCallback. The child views exist only after
 * onFinishInflate, so getEdit and setSelectedNum need the view to have been inflated from XML
 * first.
 */
package com.zj.zjyg.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.zjyg.R;

import app.callback.CountCallback;
import app.ui.shop.GoodsCountDialog;

public class EditCountLayout extends LinearLayout implements View.OnClickListener {

    private TextView numberText;
    private ImageView decButton;
    ImageView addButton;
    CountCallback textChangeListener;
    private GoodsCountDialog numberDialog;

    /**
     * Upper bound for the count; 0 or less means the default cap of 200.
     */
    int limitNum;

    public EditCountLayout(Context context) {
        super(context, null);
    }

    public EditCountLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public EditCountLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLimitGoodsNum(int limitNum){
        this.limitNum =limitNum;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates into this view itself, so the ids below are found among its own children.
        LayoutInflater.from(getContext()).inflate(R.layout.takeout_view_goods_count, this, true);
        initViews();
    }

    private void initViews(){
        decButton = (ImageView) findViewById(R.id.img_foodCount_dec);
        addButton = (ImageView) findViewById(R.id.img_foodCount_add);
        numberText = (TextView) findViewById(R.id.txt_foodCount_number);
        // Minus starts disabled when the initial text is 1, 0 or empty.
        int count = getEdit();
        if (count <= 1){
            decButton.setEnabled(false);
        }
        decButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        numberText.setOnClickListener(this);
    }

    private void notifyChange(boolean isShow){
        if (textChangeListener != null){
            if (isShow){
                textChangeListener.onShow();
            }
            else {
                textChangeListener.onDismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int count = getEdit();
        switch (view.getId()){
            case R.id.img_foodCount_dec:
                // At 1 or below the count is left unchanged. Stepping from 2 to 1 leaves minus
                // enabled; the next click then lands here and disables it.
                if (count <= 1){
                    decButton.setEnabled(false);
                }
                else {
                    count--;
                    numberText.setText(count+"");
                    decButton.setEnabled(true);
                }
                // Any count below the cap re-enables plus, which may have been disabled at the
                // cap.
                if (count < (limitNum > 0 ? limitNum : 200)){
                    addButton.setEnabled(true);
                }
                // The listener is notified even when the count did not change.
                notifyChange(false);
                break;
            case R.id.txt_foodCount_number:
                showNumberDialog();
                break;
            case R.id.img_foodCount_add:
                count++;
                if (count > 1){
                    decButton.setEnabled(true);
                }
                else {
                    decButton.setEnabled(false);
                }
                // Example with limitNum 5: count 4 becomes 5, which reaches the limit, so plus is
                // disabled and the text shows 5. Anything higher is cut back to the limit.
                if(limitNum>0){
                   if(count<limitNum){
                       addButton.setEnabled(true);
                   }else if(count>=limitNum){
                       addButton.setEnabled(false);
                       count=limitNum;
                   }
                    numberText.setText(count+"");
                }else{
                    if (count < 200){
                        addButton.setEnabled(true);
                    }else if (count >= 200){
                        addButton.setEnabled(false);
                        count = 200;
                    }
                    numberText.setText(count+"");
                }
                notifyChange(true);
                break;
        }
    }

    private void showNumberDialog(){
        if(numberDialog == null){
            // The limit is passed as an int when the dialog is first created, so a later
            // setLimitGoodsNum does not reach an existing dialog.
            numberDialog = new GoodsCountDialog(getContext(),limitNum,new NumberSelectListener(this));
        }
        numberDialog.showWithCount(getEdit());
    }

    /**
     * Empty text gives 0. Any other text is trimmed and parsed, and non-numeric text throws
     * NumberFormatException.
     */
    public int getEdit() {
        String countString = numberText.getText().toString();
        if (TextUtils.isEmpty(countString)){
            return 0;
        }
        return Integer.valueOf(Integer.valueOf(countString.trim()));
    }

    /**
     * Sets the number directly without notifying the listener. It clamps the number to the cap and
     * updates both buttons; values below 1 are shown as given.
     */
    public void setSelectedNum(int num){
        if (num > 1){
            decButton.setEnabled(true);
        }
        else {
            decButton.setEnabled(false);
        }
        if(limitNum>0){
            if (num < limitNum){
                addButton.setEnabled(true);
            }else {
                addButton.setEnabled(false);
                num = limitNum;
            }
        }else{
            if (num < 200){
                addButton.setEnabled(true);
            }
            else {
                addButton.setEnabled(false);
                num = 200;
            }
        }
        numberText.setText(num+"");
    }

    public void setTextChangeListener(CountCallback textChangeListener){
        this.textChangeListener = textChangeListener;
    }
}

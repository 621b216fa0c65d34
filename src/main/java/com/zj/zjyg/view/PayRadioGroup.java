package com.zj.zjyg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RadioGroup;

/**
 * RadioGroup of pay channels. A tap checks its button and tells the listeners; setCheckedId and
 * refreshChecked change the checked button without telling them, so a refused choice can be
 * undone.
 */
public class PayRadioGroup extends RadioGroup implements RadioGroup.OnCheckedChangeListener {
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener;
    private PayRadioGroupListener payRadioGroupListener;
    /**
     * True while the checked button changes without telling the listeners.
     */
    private boolean silent;

    public PayRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCheckedChangeListener(this);
    }

    @Override
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public void setOnCheckedChangeListener(PayRadioGroupListener listener) {
        payRadioGroupListener = listener;
    }

    /**
     * Unchecks the button of this id if it is the checked one.
     */
    public void uncheck(int id) {
        if (getCheckedRadioButtonId() == id) {
            clearCheck();
        }
    }

    /**
     * Makes id the group's checked button; -1 checks none.
     */
    public void setCheckedId(int id) {
        silent = true;
        check(id);
        silent = false;
    }

    /**
     * Shows each button checked or not by whether its id is the given one.
     */
    public void refreshChecked(int id) {
        silent = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(child.getId() == id);
            }
        }
        silent = false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (silent) {
            return;
        }
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checkedId);
        }
        if (payRadioGroupListener != null) {
            payRadioGroupListener.onChecked(this, checkedId);
        }
    }

    public interface PayRadioGroupListener {
        void onChecked(PayRadioGroup group, int checkedId);
    }
}

package com.zj.zjyg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that always counts as focused, so a single-line marquee text keeps scrolling.
 */
public class MarqueeText extends TextView {

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}

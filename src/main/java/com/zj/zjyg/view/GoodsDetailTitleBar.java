/*
 * A title bar that cross-fades as its alpha changes. setTitleBarAlpha raises the alpha of the bar
 * and its bottom line while lowering that of the back and more button backgrounds. onFinishInflate
 * inflates the layout, captures these four background drawables, and starts with the buttons at
 * 180 and the bar and line at 0.
 */
package com.zj.zjyg.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.zjyg.R;

public class GoodsDetailTitleBar extends LinearLayout {
    private View backButton;
    private View moreButton;
    private Drawable backBackground;
    private Drawable moreBackground;
    private View navBar;
    private View navLine;
    private Drawable navBackground;
    private Drawable lineBackground;
    private TextView titleText;
    private int maxAlpha = 180;
    public GoodsDetailTitleBar(Context context) {
        super(context);
    }

    public GoodsDetailTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsDetailTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        LayoutInflater.from(getContext()).inflate(R.layout.goods_detail_title_bar, this, true);
        navBar = findViewById(R.id.nav_bar);
        navLine = findViewById(R.id.line_nav_bar);
        backButton = findViewById(R.id.iv_back);
        moreButton = findViewById(R.id.iv_more_button);
        titleText = (TextView) findViewById(R.id.title_text);

        backBackground = backButton.getBackground();
        // Each view fetched here must have a background in the layout, because its drawable is
        // used without a null check.
        backBackground.setAlpha(maxAlpha);

        moreBackground = moreButton.getBackground();
        moreBackground.setAlpha(maxAlpha);

        navBackground = navBar.getBackground();
        lineBackground = navLine.getBackground();

        navBackground.setAlpha(0);
        lineBackground.setAlpha(0);
    }

    public void setTitleBarAlpha(int alpha){
        // Example: alpha 100 gives the buttons 80 and the bar 100; alpha 200 gives the buttons 0
        // after clamping and the bar 200.
        int reverseAlpha = maxAlpha - alpha;
        if(reverseAlpha < 0){
            reverseAlpha = 0;
        }
        backBackground.setAlpha(reverseAlpha);
        moreBackground.setAlpha(reverseAlpha);

        navBackground.setAlpha(alpha);
        lineBackground.setAlpha(alpha);
    }

    public void setBackListener(OnClickListener listener){
        backButton.setOnClickListener(listener);
    }

    public void setTitleView(String title){
        titleText.setText(title);
    }
    public void setTitleColor(int color){
        titleText.setTextColor(color);
    }

    /**
     * The back view must be an ImageView. setTitleBarAlpha keeps acting on the drawable captured
     * in onFinishInflate, not on the background set here.
     */
    public void setBackImage(int resBg,int resSrc)
    {
        ((ImageView)backButton).setBackgroundResource(resBg);
        ((ImageView)backButton).setImageResource(resSrc);
    }

    /**
     * The more view must be an ImageView. The fade still targets the background drawable captured
     * at inflation, not this new one.
     */
    public void setRightImage(int resBg,int resSrc)
    {
        ((ImageView)moreButton).setBackgroundResource(resBg);
        ((ImageView)moreButton).setImageResource(resSrc);
    }
    public void setRightListener(OnClickListener listener){
        moreButton.setOnClickListener(listener);
    }
}

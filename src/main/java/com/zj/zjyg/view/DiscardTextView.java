/*
 * Shows centred text and draws a grey two-pixel horizontal line through its middle across the full
 * measured width, like a strikethrough.
 */
package com.zj.zjyg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DiscardTextView extends TextView {
    private Paint linePaint;
    private int measuredWidth;
    private int measuredHeight;
    private int lineY;

    public DiscardTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaint();
    }

    public DiscardTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public DiscardTextView(Context context) {
        super(context);

        initPaint();
    }

    private void initPaint(){
        // Gravity is forced to centre so the text sits on the line drawn at half height.
        setGravity(Gravity.CENTER);
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#666666"));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(2);
    }

    @Override
    public void draw(Canvas canvas) {
        // The line is drawn after super.draw, so it lies on top of the background and the text.
        super.draw(canvas);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        lineY = measuredHeight / 2;
        canvas.drawLine(0, lineY, measuredWidth, lineY, linePaint);
    }
}

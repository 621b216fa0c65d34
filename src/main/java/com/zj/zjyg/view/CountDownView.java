/*
 * Draws a countdown as three rounded boxes for hours, minutes and seconds, with two-dot separators
 * in the gaps, reading the digits from timeText in "HH:MM:SS" form. initAttributes sets colours,
 * text size and gap from XML attributes, onLayout calls computeLayout to size the boxes from the
 * view width, and onDraw paints them. A CountDownRunnable run on a worker thread formats
 * remainderTime once a second and sends each string to handler as a Message obj, ending with
 * "00:00:00". stopCountDown clears the volatile running flag that this loop checks.
 * setRemainderTime only schedules a RemainderTask on handler after 1500 ms.
 */
package com.zj.zjyg.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zj.zjyg.R;

public class CountDownView extends View {
    private RectF hourBox;
    private RectF minuteBox;
    private RectF secondBox;

    private int boxColor;
    private int textColor;
    private int textSize;
    private Paint boxPaint;
    private Paint textPaint;

    private int viewWidth;
    private int viewHeight;
    /**
     * Default gap in pixels, kept when the view is built without attributes; with attributes the
     * fallback is 15 instead.
     */
    private int gap = 10;
    private int segmentWidth;

    String timeText = "00:00:00";
    int remainderTime;
    /**
     * volatile so that a call to stopCountDown on another thread is seen by the loop in
     * CountDownRunnable on its worker thread.
     */
    volatile boolean running = true;
    private Handler handler = new CountDownHandler(this);

    public CountDownView(Context context) {
        super(context);
        initAttributes(null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // With null attrs, boxColor and textColor stay 0, which is a fully transparent colour, and
        // textSize stays 0, so neither paint draws anything visible.
        if (attrs != null){
            // Values are read by index 0 to 3 of the CountDownView styleable array, so that
            // array's attribute order must be box colour, text colour, text size, gap.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,R.styleable.CountDownView);
            boxColor = typedArray.getColor(0, getResources().getColor(R.color.black));
            textColor = typedArray.getColor(1, getResources().getColor(R.color.white));
            textSize = typedArray.getDimensionPixelSize(2, 40);
            gap = typedArray.getDimensionPixelSize(3, 15);

            typedArray.recycle();
        }

        boxPaint = new Paint();
        boxPaint.setColor(boxColor);
        boxPaint.setAntiAlias(true);
        boxPaint.setStyle(Paint.Style.FILL);
        boxPaint.setStrokeWidth(4);

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(2);
        textPaint.setTextSize(textSize);
    }

    private void computeLayout(){
        viewWidth = getWidth();
        viewHeight = getHeight();

        // Example: width 310 and gap 10 give segmentWidth (310 - 20) / 3 = 96, so the boxes span
        // 0-96, 106-202 and 212-310, and the last box absorbs the pixels lost to integer division.
        // At a width of 2*gap or less the boxes stay null and onDraw draws nothing.
        if (viewWidth > gap * 2){
            segmentWidth = (viewWidth - gap * 2) / 3;
            hourBox = new RectF(0, 0, segmentWidth, viewHeight);
            minuteBox = new RectF(segmentWidth + gap, 0, segmentWidth * 2 + gap, viewHeight);
            secondBox = new RectF((segmentWidth + gap) * 2, 0, viewWidth, viewHeight);
        }
    }

    public void setRemainderTime(int remainderTime) {
        // The value is not stored here; it goes into a RemainderTask that runs on handler's thread
        // 1500 ms later.
        handler.postDelayed(new RemainderTask(this, remainderTime), 1500);
    }

    public void stopCountDown(){
        running = false;
        Log.i("CountDownView","stopCountDown isRun = "+ running);
    }

    public boolean isRunning(){
        return running;
    }

    /**
     * 格式化时间
     */
    private static String formatTime(int time){
        // Splits seconds into hours, minutes and seconds and zero-pads each part below 10. For
        // example, 3725 gives 1 h with 125 s left, then 2 min and 5 s, so "01:02:05". Hours are
        // not capped, so 360000 gives "100:00:00".
        StringBuilder timeString = new StringBuilder();
        int hour = time / 3600;
        time = time % 3600;
        int minute = time / 60;
        int second = time % 60;
        if (hour <= 9){
            timeString.append("0").append(hour).append(":");
        }
        else {
            timeString.append(hour).append(":");
        }
        if (minute <= 9){
            timeString.append("0").append(minute).append(":");
        }
        else {
            timeString.append(minute).append(":");
        }
        if (second <= 9){
            timeString.append("0").append(second);
        }
        else {
            timeString.append(second);
        }
        return timeString.toString();
    }

    public class CountDownRunnable implements Runnable {
        @Override
        public void run() {
            // Sends one string per pass, then sleeps about a second. remainderTime 3 sends
            // "00:00:03", "00:00:02" and "00:00:01". An interrupt is printed and the loop carries
            // on. The loop can end by reaching zero or by stopCountDown, and in both cases
            // "00:00:00" is sent after it.
            while (remainderTime > 0 && running) {
                String time = formatTime(remainderTime);
                Message msg = new Message();
                msg.obj = time;
                handler.sendMessage(msg);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                remainderTime --;
            }
            Log.i("CountDownView","2222run isRun = "+running+"-----"+Thread.currentThread().getName());
            Message msg = new Message();
            msg.obj = "00:00:00";
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The boxes are rebuilt on every layout pass, so they follow size changes.
        computeLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hourBox == null || minuteBox == null || secondBox == null)
            return;

        // Text that splits into fewer than three parts is skipped, which leaves the view blank for
        // that frame.
        String[] timeTextArray = timeText.split(":");
        if (timeTextArray.length < 3){
            return;
        }

        canvas.drawRoundRect(hourBox, 5, 5, boxPaint);
        canvas.drawRoundRect(minuteBox, 5, 5, boxPaint);
        canvas.drawRoundRect(secondBox, 5, 5, boxPaint);

        // Each dot pair is centred in a gap: the first gap runs from segmentWidth to
        // segmentWidth+gap, the second from 2*segmentWidth+gap to 2*segmentWidth+2*gap. The dots
        // sit at one third and two thirds of the height.
        canvas.drawCircle(segmentWidth + gap / 2, viewHeight / 3, 3, boxPaint);
        canvas.drawCircle(segmentWidth + gap / 2, viewHeight * 2 / 3, 3, boxPaint);

        canvas.drawCircle(segmentWidth * 2 + gap * 3 / 2, viewHeight / 3, 3, boxPaint);
        canvas.drawCircle(segmentWidth * 2 + gap * 3 / 2, viewHeight * 2 / 3, 3, boxPaint);

        String hourTextString = timeTextArray[0];
        Rect rect = new Rect();
        textPaint.getTextBounds(hourTextString, 0, hourTextString.length(), rect);
        int hourTextWidth = rect.width();
        int hourTextHeight = rect.height();
        // Centres the glyphs on the segment. Subtracting rect.left removes the text's left
        // bearing, and a baseline at half the height plus half the text height puts the bounds
        // roughly in the vertical middle. All of these sums use integer division.
        float hourTextX = segmentWidth / 2 - hourTextWidth / 2 - rect.left;
        canvas.drawText(hourTextString, hourTextX, viewHeight / 2 + hourTextHeight / 2, textPaint);

        String minuteTextString = timeTextArray[1];
        rect = new Rect();
        textPaint.getTextBounds(minuteTextString, 0, minuteTextString.length(), rect);
        int minuteTextWidth = rect.width();
        int minuteTextHeight = rect.height();
        float minuteTextX = segmentWidth + gap + segmentWidth / 2 - minuteTextWidth / 2 - rect.left;
        canvas.drawText(minuteTextString, minuteTextX, viewHeight / 2 + minuteTextHeight / 2, textPaint);

        String secondTextString = timeTextArray[2];
        rect = new Rect();
        textPaint.getTextBounds(secondTextString, 0, secondTextString.length(), rect);
        int secondTextWidth = rect.width();
        int secondTextHeight = rect.height();
        // Centred on a segment of width segmentWidth that starts at the third box's left edge, not
        // on secondBox's exact width.
        float secondTextX = segmentWidth * 2 + gap * 2 + segmentWidth / 2 - secondTextWidth / 2 - rect.left;
        canvas.drawText(secondTextString, secondTextX, viewHeight / 2 + secondTextHeight / 2, textPaint);
    }
}

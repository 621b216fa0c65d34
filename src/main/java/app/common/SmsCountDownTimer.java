/*
 * A countdown that drives a TextView used as a verification-code button. On each tick it disables
 * the view, optionally recolours it, and shows the remaining time as minutes and seconds. When the
 * count ends, it re-enables the view and restores the idle text resource. The short constructors
 * use 840,000 ms in 1,000 ms steps. Colours are applied only when the constructor that sets them
 * is used.
 */
package app.common;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.zj.zjyg.R;

import java.text.SimpleDateFormat;

/**
 * 发送短信后倒计时
 */
public class SmsCountDownTimer extends CountDownTimer {

	/**
	 * 默认总时长
	 */
	public static final int totalMillis = 60 * 14 * 1000; // 默认14分钟
	
	private TextView textView;
	/**
	 * 文本资源
	 */
	private int idleTextRes;
	
	/**
	 * 时间到了文本颜色
	 */
	private int finishColor;
	
	/**
	 * 计时颜色
	 */
	private int tickColor;
	
	
	
	public SmsCountDownTimer(long millisInFuture, long countDownInterval,
			TextView textView, int idleTextRes) {
		super(millisInFuture, countDownInterval);
		this.textView = textView;
		this.idleTextRes = idleTextRes;
	}
	

	public SmsCountDownTimer(TextView textView, int idleTextRes) {
		// 60 × 14 × 1000 = 840,000 ms, ticking every 1,000 ms, so the view updates once per
		// second.
		super(totalMillis, 1000);
		this.textView = textView;
		this.idleTextRes = idleTextRes;
	}


	/**
	 * 默认 idleText 的文本资源
	 * 
	 * @param textView
	 */
	public SmsCountDownTimer(TextView textView) {
		super(totalMillis, 1000); // 默认14分钟
		this.textView = textView;
		this.idleTextRes = R.string.txt_getMsgCode_validate;
	}
	
	
	/**
	 * Colors are applied only when non-zero. The other constructors leave both at zero, so the
	 * view's color stays as it is.
	 */
	public SmsCountDownTimer(TextView textView, int finishColor, int tickColor) {
		this(textView);
		this.finishColor = finishColor;
		this.tickColor = tickColor;
		
	}

	@Override
	public void onFinish() {
		if(finishColor != 0) {
			textView.setTextColor(finishColor);
		}
		textView.setText(idleTextRes);
		textView.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if(tickColor != 0) {
			textView.setTextColor(tickColor);
		}
		// The remaining milliseconds are formatted as a point in time with the pattern mm分ss秒.
		// Only the minute and second fields are shown, so the hours are never displayed.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm分ss秒");
		String text = simpleDateFormat.format(millisUntilFinished);
		// Disabling the view on every tick keeps it from being pressed again until onFinish
		// re-enables it.
		textView.setEnabled(false);
		textView.setText(text);
	}

}

/*
 * Countdown timer that updates either a resend button or a text label once per second, then calls
 * an abstract hook when it ends. In button mode the button is disabled and grey during the count,
 * then re-enabled with the theme colour. In text mode the label shows the prefix plus a
 * day/hour/minute/second string. The mode is chosen on each call by whether prefix (in onTick) or
 * finishText (in onFinish) is empty, so the constructor used decides it.
 */
package com.valvato.app.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.widget.Button;
import android.widget.TextView;

import com.valvato.app.R;

public abstract class SmsCountdownTimer extends CountDownTimer {

	private TextView textView;
	private Button button;
	private Context context;

	private boolean useSpannable;
	private String prefix;
	private String finishText;

	/**
	 * Fixed 60 s countdown with 1 s ticks; prefix and finishText stay null here, which selects
	 * button mode.
	 */
	public SmsCountdownTimer(Context context, Button button) {
		super(60000, 1000);
		this.context = context;
		this.button = button;
	}

	public SmsCountdownTimer(long millisInFuture, Context context,
			TextView textView, String prefix, String finishText) {
		super(millisInFuture, 1 * 1000);
		this.context = context;
		this.textView = textView;
		this.prefix = prefix;
		this.finishText = finishText;
	}

	/**
	 * The byte argument is never read; it only tells this overload apart, and this overload turns
	 * on spannable output.
	 */
	public SmsCountdownTimer(long millisInFuture, Context context,
			TextView textView, String prefix, String finishText, byte b) {
		super(millisInFuture, 1 * 1000);
		this.context = context;
		this.textView = textView;
		this.prefix = prefix;
		this.finishText = finishText;

		useSpannable = true;
	}

	@Override
	public void onFinish() {

		if (StringUtils.isEmpty(finishText)) {
			button.setEnabled(true);
			button.setText("重新获取");
			button.setBackgroundColor(ToastUtils.getColor2(context,R.color.theme_color));
		} else {
			this.textView.setText(finishText);
		}

		// The subclass hook runs after the finish text or button state has been applied.
		this.onCountdownEnd();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (StringUtils.isEmpty(prefix)) {
			button.setEnabled(false);
			button.setText(millisUntilFinished / 1000 + "s后重新获取");
			button.setBackgroundColor(ToastUtils.getColor2(context,R.color.gray_normal));
		} else {
			int d, h, m, s;
			StringBuilder rlt = new StringBuilder("");
			// Millis are truncated to whole seconds, so 59999 ms shows as 59; example: 90061000 ms
			// gives 90061 s, d=1, h=1, m=1, s=1, shown as 1天01时01分01秒, with days never
			// zero-padded.
			int remainingseconds = (int) (millisUntilFinished / 1000);
			d =  remainingseconds / (24 * 60 * 60);
			h = (remainingseconds - d * 24 * 60 * 60) / 3600;
			m = (remainingseconds - d * 24 * 60 * 60 - h * 3600) / 60;
			s = remainingseconds - d * 24 * 60 * 60 - h * 3600 - m * 60;

			rlt.append(d + "天");

			if (h < 10) {
				rlt.append("0" + h + "时");
			} else {
				rlt.append(h + "时");
			}

			if (m < 10) {
				rlt.append("0" + m + "分");
			} else {
				rlt.append(m + "分");
			}

			if (s < 10) {
				rlt.append("0" + s + "秒");
			} else {
				rlt.append(s + "秒");
			}

			String timeStr = rlt.toString();

			if (useSpannable) {
				SpannableStringBuilder span = new SpannableStringBuilder(prefix + timeStr);
				textView.setText(span);// 设置第几秒内容
			} else {
				textView.setText(prefix + timeStr);// 设置第几秒内容
			}

		}
	}

	public abstract void onCountdownEnd();
}

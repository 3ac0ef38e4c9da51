/*
 * Countdown on the good detail page built on SmsCountdownTimer. The start time, target TextView
 * and prefix and suffix text are passed straight to the base timer.
 */
package com.valvato.app.activity;

import android.content.Context;
import android.widget.TextView;

import com.valvato.app.utils.SmsCountdownTimer;

final class GoodDetailCountdown extends SmsCountdownTimer {

	final GoodDetailActivity activity;

	GoodDetailCountdown(GoodDetailActivity activity, long startTime,
			Context context, TextView textView, String prefix, String suffix) {
		super(startTime, context, textView, prefix, suffix);
		this.activity = activity;
	}

	@Override
	public void onCountdownEnd() {
		// 倒计时结束时重新加载商品详情
		activity.loadDetail();
	}
}

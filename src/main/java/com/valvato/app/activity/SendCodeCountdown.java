/*
 * Countdown on the send-code button that uses the base timer's two-argument constructor, so no
 * start time is given here. Its end hook adds nothing.
 */
package com.valvato.app.activity;

import android.content.Context;
import android.widget.Button;

import com.valvato.app.utils.SmsCountdownTimer;

/**
 * 重新获取验证码倒计时计时器
 * 
 * 
 */

final class SendCodeCountdown extends SmsCountdownTimer {

	final FindPasswordSendCodeListener activity;

	SendCodeCountdown(FindPasswordSendCodeListener activity, Context context,
			Button button) {
		super(context, button);
		this.activity = activity;
	}

	@Override
	public void onCountdownEnd() {
	}

}

/*
 * SmsCountdownTimer bound to the send-code button; its end hook does nothing, so the behavior at
 * the end of the countdown comes only from SmsCountdownTimer.
 */
package com.valvato.app.activity;

import android.content.Context;
import android.widget.Button;

import com.valvato.app.utils.SmsCountdownTimer;

final class BindPhoneCountDownTimer extends SmsCountdownTimer {

	final BindPhoneGetCodeListener owner;

	BindPhoneCountDownTimer(BindPhoneGetCodeListener listener, Context context,
			Button sendCode) {
		super(context, sendCode);
		owner = listener;
	}

	@Override
	public final void onCountdownEnd() {

	}

}

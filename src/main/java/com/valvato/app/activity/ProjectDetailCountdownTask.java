/*
 * Runs a countdown on a TextView through SmsCountdownTimer, using the two pending strings it is
 * given, and asks ProjectDetailActivity to load its detail again when the countdown ends.
 */
package com.valvato.app.activity;

import android.content.Context;
import android.widget.TextView;

import com.valvato.app.utils.SmsCountdownTimer;

/**
 * 项目详情倒计时任务
 */
final class ProjectDetailCountdownTask extends SmsCountdownTimer {
	final ProjectDetailActivity activity;

	ProjectDetailCountdownTask(final ProjectDetailActivity activity,
			final long millisInFuture, final Context context,
			final TextView countdownView, final String pendingStart,
			final String pendingEnd) {
		super(millisInFuture, context, countdownView, pendingStart, pendingEnd);
		this.activity = activity;
	}

	@Override
	public final void onCountdownEnd() {
		activity.loadDetail();
	}
}

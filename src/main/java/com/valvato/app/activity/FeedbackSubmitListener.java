/*
 * Validates the feedback form and starts the send. Content must be non-empty, and contact must be
 * non-empty and pass either the phone or the email check.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

/**
 * FeedbackActivity的submit Button点击监听器
 * 
 * 
 */

final class FeedbackSubmitListener implements View.OnClickListener {

	final FeedbackActivity activity;

	FeedbackSubmitListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The submitting flag blocks repeat taps while a send is running; each failed check below
		// clears it so the user can retry.
		if (activity.submitting) {
			ToastUtils.showToastRes(activity.context, R.string.submitting);
			return;
		}
		activity.submitting = true;
		activity.content = activity.contentInput.getText().toString();
		if (StringUtils.isEmpty(activity.content)) {
			ToastUtils.showToastRes(activity.context, R.string.fb_content_empty);
			activity.submitting = false;
			return;
		}

		activity.contact = activity.contactInput.getText().toString();
		if (StringUtils.isEmpty(activity.contact)) {
			ToastUtils.showToastRes(activity.context, R.string.fb_contact_empty);
			activity.submitting = false;
			return;
		}
		if (!StringUtils.isPhone(activity.contact)
				&& !StringUtils.isEmail(activity.contact)) {
			ToastUtils.showToastRes(activity.context,
					R.string.fb_contact_illegal);
			activity.submitting = false;
			return;
		}
		// All checks passed, so the flag stays set when sendFeedback is called.
		FeedbackActivity.sendFeedback(activity);
	}
}

/*
 * Checks the real-name form before sending it. A submitting flag guards against repeated clicks:
 * it is set first, cleared on every rejected input, and left set once sendAuthenticationRequest is
 * called.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

/**
 * 用户实名认证提交按钮被点击，检查用户的输入
 */
final class RealnameAuthenticationSubmitListener implements View.OnClickListener {
	final RealnameAuthenticationActivity activity;

	RealnameAuthenticationSubmitListener(final RealnameAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View paramView) {
		if (activity.submitting) {
			ToastUtils.showToastRes(activity.context, R.string.wait_for_last_task);
		} else {
			activity.submitting = true;
			// The name must be non-empty and at most 20 characters, so a 21-character name is
			// rejected. The ID card is read only after the name passes.
			activity.realname = activity.nameInput.getText().toString();
			if (StringUtils.isEmpty(activity.realname)) {
				ToastUtils.showToastRes(activity.context, R.string.name_input_require);
				activity.submitting = false;
			} else if (activity.realname.length() > 20) {
				ToastUtils.showToastRes(activity.context, R.string.name_length_constraint);
				activity.submitting = false;
			} else {
				activity.idCard = activity.idCardInput.getText().toString();
				if (StringUtils.isEmpty(activity.idCard)) {
					ToastUtils.showToastRes(activity.context, R.string.id_card_input_require);
					activity.submitting = false;
				} else if (!StringUtils.isIdCard(activity.idCard)) {
					ToastUtils.showToastRes(activity.context, R.string.id_card_format_constraint);
					activity.submitting = false;
				} else {
					RealnameAuthenticationActivity.sendAuthenticationRequest(activity);
				}
			}
		}
	}
}

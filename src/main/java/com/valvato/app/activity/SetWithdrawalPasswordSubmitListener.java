/*
 * Validates a withdrawal password typed twice and, when it passes, asks the activity to submit it.
 * The activity's loading flag acts as a guard: it is set before validation, reset on every
 * rejection and left set on the submit path. While it stays set, later clicks only show a loading
 * hint.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

final class SetWithdrawalPasswordSubmitListener implements View.OnClickListener {
	final SetWithdrawalPasswordActivity activity;

	SetWithdrawalPasswordSubmitListener(
			SetWithdrawalPasswordActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void onClick(View view) {
		if (activity.loading) {
			ToastUtils.showToastRes(activity.context, R.string.loading_hint);
		} else {
			activity.loading = true;
			activity.password = activity.passwordInput.getText().toString();
			if (StringUtils.isEmpty(activity.password)) {
				ToastUtils.showToastRes(activity.context, R.string.input_password_hint);
				activity.loading = false;
			} else {
				// Length bounds are inclusive: 6 and 20 characters pass, while 5 or 21 show the 6
				// to 20 hint.
				if (activity.password.length() >= 6
						&& activity.password.length() <= 20) {
					activity.repassword = activity.repasswordInput.getText()
							.toString();
					// The confirmation field is read only after the length check passes, and the
					// comparison is exact and case-sensitive.
					if (!activity.password.equals(activity.repassword)) {
						ToastUtils.showToastRes(activity.context,
								R.string.repassword_diff_hint);
						activity.loading = false;
					} else {
						SetWithdrawalPasswordActivity.submitPassword(activity);
					}
				} else {
					ToastUtils.showToastRes(activity.context,
							R.string.input_6_20);
					activity.loading = false;
				}
			}
		}
	}
}

/*
 * TextWatcher for the withdrawal password field in which only afterTextChanged does work. On each
 * change it counts the character classes present and colours the activity's three rows to match.
 */
package com.valvato.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import com.valvato.app.R;
import com.valvato.app.utils.ToastUtils;

/**
 * Rates the withdrawal password while it is typed and lights the strength rows: one kind of
 * character (digits, letters or others) is weak, two are medium, all three are strong.
 */
final class SetWithdrawalPasswordTextWatcher implements TextWatcher {

	final SetWithdrawalPasswordActivity activity;

	SetWithdrawalPasswordTextWatcher(SetWithdrawalPasswordActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String password = s.toString();
		int strength = 0;
		// Each class adds one point no matter how many of its characters appear. abc123 scores 2,
		// abc123! scores 3, and an empty text scores 0, which turns every row gray.
		if (password.matches(".*[0-9].*")) {
			strength++;
		}
		if (password.matches(".*[a-zA-Z].*")) {
			strength++;
		}
		// Any character outside ASCII digits and letters counts here, including spaces and
		// accented letters.
		if (password.matches(".*[^0-9a-zA-Z].*")) {
			strength++;
		}
		light(activity.firstRow, strength >= 1);
		light(activity.secondRow, strength >= 2);
		light(activity.thirdRow, strength >= 3);
	}

	private void light(LinearLayout row, boolean on) {
		// A null row is skipped, so the watcher still colours the other rows if one row view is
		// missing.
		if (row != null) {
			row.setBackgroundColor(ToastUtils.getColor2(activity.context,
					on ? R.color.theme_color : R.color.gray_normal));
		}
	}
}

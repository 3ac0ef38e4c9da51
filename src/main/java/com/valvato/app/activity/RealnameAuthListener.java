/*
 * On the account safety screen, blocks a second real-name check when the user's status parses to
 * AuditResult.TG. Otherwise it opens RealnameAuthenticationActivity for a result.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.view.View;

import com.valvato.app.R;
import com.valvato.app.enums.AuditResult;
import com.valvato.app.utils.ToastUtils;

final class RealnameAuthListener implements View.OnClickListener {

	final AccoutSafetyActivity activity;

	RealnameAuthListener(AccoutSafetyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AuditResult.parse(activity.userInfo.getIsRealname()) == AuditResult.TG) {
			ToastUtils.showToastRes(activity.context,
					R.string.already_realname_auth);
			return;
		}
		Intent intent = new Intent(activity.context,
				RealnameAuthenticationActivity.class);
		// Request code 1 identifies this launch when the result returns to the activity.
		activity.startActivityForResult(intent, 1);
	}

}

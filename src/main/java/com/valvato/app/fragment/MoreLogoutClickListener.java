package com.valvato.app.fragment;

import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

/**
 * loggingOut guards against double taps; it is set before the login check and cleared only if that
 * check fails, leaving handleLogoutResult to reset it.
 */
final class MoreLogoutClickListener implements View.OnClickListener {
	MoreLogoutClickListener(MoreFragment paramMoreFragment) {
		moreFragment = paramMoreFragment;
	}

	public final void onClick(View paramView) {
		if (moreFragment.loggingOut) {
			ToastUtils.showToastRes(moreFragment.context,
					R.string.error_requesting);
			return;
		}
		moreFragment.loggingOut = true;
		if (StringUtils.isEmpty(moreFragment.userId)) {
			ToastUtils.showToastRes(moreFragment.context,
					R.string.not_logined);
			moreFragment.loggingOut = false;
			return;
		}
		MoreFragment.requestLogout(moreFragment);
	}

	final MoreFragment moreFragment;
}

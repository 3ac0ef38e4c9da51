package com.valvato.app.fragment;

import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

/**
 * requesting guards against double taps; it is set before the login check and cleared only if that
 * check fails, leaving logout() to reset it.
 */
final class MoreLogoutClickListener implements View.OnClickListener {
	MoreLogoutClickListener(MoreFragment paramMoreFragment) {
		moreFragment = paramMoreFragment;
	}

	public final void onClick(View paramView) {
		if (moreFragment.requesting) {
			ToastUtils.showToastRes(moreFragment.context,
					R.string.error_requesting);
			return;
		}
		moreFragment.requesting = true;
		if (StringUtils.isEmpty(moreFragment.userId)) {
			ToastUtils.showToastRes(moreFragment.context,
					R.string.not_logined);
			moreFragment.requesting = false;
			return;
		}
		moreFragment.logout();
	}

	final MoreFragment moreFragment;
}

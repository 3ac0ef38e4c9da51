/*
 * Serves as the more fragment's handler, the target that MoreDataCallback posts to and that
 * MoreShareClickListener passes to ShareUtils.share. On a logout result it stores the map before
 * handleLogoutResult reads it, then refreshes the login state. Exceptions from either step are
 * logged, not rethrown.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.R;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Map;

/**
 * Handles the logout response (100) and account error codes carried in arg1 of message 106.
 */
final class MoreMessageHandler extends Handler {
	MoreMessageHandler(MoreFragment paramMoreFragment) {
		moreFragment = paramMoreFragment;
	}

	public final void handleMessage(Message paramMessage) {
		try {
			switch (paramMessage.what) {
			default:
				break;
			case 100:
				moreFragment.logoutResult = (Map) paramMessage.obj;
				MoreFragment.handleLogoutResult(moreFragment);
				moreFragment.refreshLoginState();
				break;
			case 106:
				Object localObject = paramMessage.obj;
				// Only arg1 picks the toast; codes other than 107, 108 and 109 show nothing.
				switch (paramMessage.arg1) {
				default:
					break;
				case 107:
					ToastUtils.showToastRes(moreFragment.context,
							R.string.account_link_invalid);
					break;
				case 108:
					ToastUtils.showToastRes(moreFragment.context,
							R.string.account_unknown_error);
					break;
				case 109:
					ToastUtils.showToastRes(moreFragment.context,
							R.string.account_not_pass_cybatis_auth);
					break;
				}
				break;
			}
		} catch (Exception localException) {
			LogUtils.logException(localException);
		}
	}

	final MoreFragment moreFragment;
}

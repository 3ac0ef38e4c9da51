/*
 * Routes the messages posted to the hold-project fragment: 103 comes from the refresh listener
 * when there is no network or no more data, 104 and 105 carry the project list map, and 1 carries
 * the exit result. Any exception, including a failed cast of obj, is logged instead of thrown.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class HoldProjectHandler extends Handler {
	HoldProjectHandler(HoldProjectFragment paramHoldProjectFragment) {
		holdProjectFragment = paramHoldProjectFragment;
	}

	public final void handleMessage(Message paramMessage) {
		try {
			switch (paramMessage.what) {
			default:
				break;
			case 103:
				holdProjectFragment.refreshListView.p();
				break;
			case 104:
			case 105:
				holdProjectFragment.projectResult = (Map) paramMessage.obj;
				// The code is passed on with the map: 104 comes from a pull-down reload and 105
				// from a load-more.
				HoldProjectFragment.handleProjectsResult(holdProjectFragment, paramMessage.what);
				break;
			case 1:
				holdProjectFragment.exitResult = (Map) paramMessage.obj;
				HoldProjectFragment.handleExitResult(holdProjectFragment);
				break;
			}
		} catch (Exception localException) {
			LogUtils.logException(localException);
		}
	}

	final HoldProjectFragment holdProjectFragment;
}

/*
 * Passes network results to ProjectInvestmentActivity on the handler's thread. Message 1 stores
 * the account response and calls handleAccountInfo; message 2 stores the investment response and
 * calls handleInvestResult. A null payload is stored as null before the activity method runs. Any
 * exception is logged.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class ProjectInvestmentHandler extends Handler {
	final ProjectInvestmentActivity activity;

	ProjectInvestmentHandler(final ProjectInvestmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		try {
			final int what = msg.what;
			switch (what) {
			case 1:
				activity.accountResponse = (Map<String, Object>) msg.obj;
				if (activity.accountResponse != null) {
					final String log = "result" + activity.accountResponse.toString();
				}
				ProjectInvestmentActivity.handleAccountInfo(activity);
				break;
			case 2:
				activity.investResponse = (Map<String, Object>) msg.obj;
				if (activity.investResponse != null) {
					final String log = "investmentResult" + activity.investResponse.toString();
				}
				ProjectInvestmentActivity.handleInvestResult(activity);
				break;
			default:
				break;
			}
		} catch (final Exception e) {
			LogUtils.logException(e);
		}
	}
}

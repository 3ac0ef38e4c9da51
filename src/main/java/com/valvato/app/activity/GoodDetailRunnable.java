/*
 * Runnable that dismisses the activity's popupWindow through GoodDetailActivity.dismissPopup when
 * it runs.
 */
package com.valvato.app.activity;

final class GoodDetailRunnable implements Runnable {

	final GoodDetailActivity activity;

	GoodDetailRunnable(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 隐藏弹出窗口
		GoodDetailActivity.dismissPopup(activity.popupWindow);
	}

}

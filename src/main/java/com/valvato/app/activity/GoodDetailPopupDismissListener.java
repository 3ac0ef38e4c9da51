/*
 * When a popup window closes, sets the activity window's alpha back to 1.0, fully opaque, so any
 * dimming applied to the page is removed.
 */
package com.valvato.app.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup消失后设置阴影透明度
 * 
 * 
 */

final class GoodDetailPopupDismissListener implements PopupWindow.OnDismissListener {

	final GoodDetailActivity activity;

	GoodDetailPopupDismissListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1.0f; // 0.0-1.0
		activity.getWindow().setAttributes(lp);
	}

}

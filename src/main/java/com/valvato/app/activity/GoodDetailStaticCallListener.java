/*
 * Click listener that hides the activity's popupWindow through the static dismissPopup helper,
 * reading the field at click time.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 商品详情页面关闭弹出窗口的点击监听器
 * 
 * 
 */

final class GoodDetailStaticCallListener implements View.OnClickListener {

	final GoodDetailActivity activity;

	GoodDetailStaticCallListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 隐藏弹出窗口
		GoodDetailActivity.dismissPopup(activity.popupWindow);
	}	

}

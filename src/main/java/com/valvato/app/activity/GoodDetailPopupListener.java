/*
 * Each tap builds a new BuyCountPopup, keeps it in specHelper and shows it at the bottom centre of
 * the root view with no offset.
 */
package com.valvato.app.activity;

import android.view.Gravity;
import android.view.View;

import com.valvato.app.R;

/**
 * 商品详情页面弹出选择窗口的点击监听器
 * 
 * 
 */

final class GoodDetailPopupListener implements View.OnClickListener {

	final GoodDetailActivity activity;

	GoodDetailPopupListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.specHelper = new BuyCountPopup(activity,
				activity.context);
		activity.specHelper.showAtLocation((View) activity.findViewById(R.id.root),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}

/*
 * Click listener whose handler only reads the clicked view's id and otherwise does nothing.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 商品详情页面的空点击监听器
 * 
 * 
 */

final class GoodDetailNoopListener implements View.OnClickListener {

	final GoodDetailActivity activity;

	GoodDetailNoopListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

}

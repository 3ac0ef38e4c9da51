/*
 * When tapped, this listener reloads the cart by resetting selectedIndex to 0, setting
 * stateDifference to "2" and calling sendRequest(119) on the activity.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 购物车点击事件监听器，重置选中项后重新发送请求
 */
final class GoodsCartRefreshClickListener implements View.OnClickListener {

	/**
	 * 购物车页面
	 */
	final GoodsCartActivity activity;
	
	/**
	 * 构造函数
	 * @param activity 购物车页面
	 */
	GoodsCartRefreshClickListener(GoodsCartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Both fields are set first, so they already hold their new values when sendRequest(119)
		// runs.
		this.activity.selectedIndex = 0;
		this.activity.stateDifference = "2";
		this.activity.sendRequest(119);
	}

}

/*
 * When tapped, this listener retries the cart load by resetting selectedIndex to 0, setting
 * stateDifference to "2" and calling sendRequest(119) on the activity.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 购物车点击事件监听器，重置选中项后重新发送请求
 */
final class GoodsCartRetryClickListener implements View.OnClickListener {

	/**
	 * 购物车页面
	 */
	final GoodsCartActivity activity;
	
	/**
	 * 构造函数
	 * @param cart 购物车页面
	 */
	GoodsCartRetryClickListener(GoodsCartActivity cart) {
		this.activity = cart;
	}

	@Override
	public final void onClick(View v) {
		// The fields are assigned before sendRequest(119) so that call sees the reset values.
		this.activity.selectedIndex = 0;
		this.activity.stateDifference = "2";
		this.activity.sendRequest(119);
	}

}

/*
 * When the attached view is tapped, this listener calls finish() on the cart activity, which
 * returns the user to the screen beneath it.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 返回事件监听器，关闭购物车页面
 */
final class GoodsCartBackClickListener implements View.OnClickListener {

	/**
	 * 购物车页面
	 */
	final GoodsCartActivity activity;
	
	/**
	 * 构造函数
	 * @param cart 购物车页面
	 */
	GoodsCartBackClickListener(GoodsCartActivity cart) {
		this.activity = cart;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}

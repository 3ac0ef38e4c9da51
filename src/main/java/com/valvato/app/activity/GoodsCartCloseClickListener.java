/*
 * When the attached view is tapped, this listener calls finish() on the cart activity, which
 * returns the user to the screen beneath it.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 关闭购物车页面事件监听器
 */
final class GoodsCartCloseClickListener implements View.OnClickListener {

	/**
	 * 购物车页面
	 */
	final GoodsCartActivity activity;
	
	/**
	 * 构造函数
	 * @param address 购物车页面
	 */
	GoodsCartCloseClickListener(GoodsCartActivity address) {
		this.activity = address;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}

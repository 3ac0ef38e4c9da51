/*
 * When tapped, this listener switches the app to tab 3 through the static MyApplication.openTab.
 * The cart activity is not finished, so it stays on the back stack.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.MyApplication;

/**
 * 购物车点击事件监听器，调用MyApplication.openTab(3)
 */
final class GoodsCartCartCountClickListener implements View.OnClickListener {

	/**
	 * 购物车页面
	 */
	final GoodsCartActivity activity;
	
	/**
	 * 构造函数
	 * @param activity 购物车页面
	 */
	GoodsCartCartCountClickListener(GoodsCartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.getApplication();
		MyApplication.openTab(3);
	}

}

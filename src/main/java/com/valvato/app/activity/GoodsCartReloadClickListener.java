/*
 * When tapped, this listener closes the cart activity's popup through the static
 * GoodsCartActivity.dismissPopup. It sends no request.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 购物车弹出窗口点击事件监听器
 */
final class GoodsCartReloadClickListener implements View.OnClickListener {

	/**
	 * 购物车页面
	 */
	final GoodsCartActivity activity;
	
	/**
	 * 构造函数
	 * @param activity 购物车页面
	 */
	GoodsCartReloadClickListener(GoodsCartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		GoodsCartActivity.dismissPopup(this.activity.popupWindow);
	}

}

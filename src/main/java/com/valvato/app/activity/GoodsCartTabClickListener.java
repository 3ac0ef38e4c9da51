/*
 * When tapped, this listener sets deleteDifference to "1", sends request 121 through the cart
 * activity and then closes the activity's popup.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 购物车弹出窗口选项事件监听器，发送请求后处理弹出窗口
 */
final class GoodsCartTabClickListener implements View.OnClickListener {
	
	/**
	 * 购物车页面
	 */
	final GoodsCartActivity activity;

	/**
	 * 构造函数
	 * @param activity 购物车页面
	 */
	GoodsCartTabClickListener(GoodsCartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// The field is set before sendRequest(121), so that call sees "1".
		this.activity.deleteDifference = "1";
		this.activity.sendRequest(121);
		GoodsCartActivity.dismissPopup(this.activity.popupWindow);
	}
}

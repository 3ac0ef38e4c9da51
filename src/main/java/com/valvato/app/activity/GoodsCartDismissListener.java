/*
 * When the cart popup closes, this listener restores full window opacity by writing alpha 1 back
 * into the activity window's layout params.
 */
package com.valvato.app.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 购物车弹出窗口关闭监听器，关闭后恢复窗口透明度
 */
final class GoodsCartDismissListener implements PopupWindow.OnDismissListener {

	/**
	 * 购物车页面
	 */
	final GoodsCartActivity activity;
	
	/**
	 * 构造函数
	 * @param activity 购物车页面
	 */
	GoodsCartDismissListener(GoodsCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
		// Alpha ranges from 0 to 1, and 1f is fully opaque, which undoes any lower value set
		// earlier.
		params.alpha = 1f;
		this.activity.getWindow().setAttributes(params);
	}

}

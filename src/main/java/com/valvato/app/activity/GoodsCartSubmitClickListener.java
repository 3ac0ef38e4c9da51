/*
 * Opens the submit-order screen from the cart, passing the activity's cartType under the key from
 * inside an initValues bundle.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 跳转提交订单页面事件监听器
 */
final class GoodsCartSubmitClickListener implements View.OnClickListener {

	/**
	 * 购物车页面
	 */
	final GoodsCartActivity activity;
	
	/**
	 * 构造函数
	 * @param shoppingCart 购物车页面
	 */
	GoodsCartSubmitClickListener(GoodsCartActivity shoppingCart) {
		activity = shoppingCart;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, SubmitOrderActivity.class);
		Bundle bundle = new Bundle();
		// cartType is read at tap time, so the value the cart activity holds at that moment is the
		// one passed on.
		bundle.putString("from", activity.cartType);
		intent.putExtra("initValues", bundle);
		// The cart activity is not finished, so going back from the submit-order screen returns to
		// the cart.
		activity.context.startActivity(intent);
	}

}

/*
 * Buy button handler on the good detail page. Without a user id it redirects to login; otherwise
 * it opens SubmitOrderActivity with the good, its thumbnails, the selected attribute and the
 * quantity.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.utils.StringUtils;

import java.io.Serializable;

/**
 * 商品详情页面的购买按钮的点击监听器
 * 
 * 
 */

final class GoodDetailBuyListener implements View.OnClickListener {

	final GoodDetailActivity activity;

	GoodDetailBuyListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (StringUtils.isEmpty(activity.userId)) {
			activity.redirectToLogin();
		} else {
			// The quantity is read as text from colorView, so buyCount reaches the order screen as
			// a string.
			activity.quantity = activity.colorView.getText().toString();
			Intent intent = new Intent(activity.context,
					SubmitOrderActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("goodInfo", activity.goodInfo);
			// thumbnails is cast to Serializable here, so the list object held there must
			// implement it.
			bundle.putSerializable("images",
					(Serializable) activity.thumbnails);
			bundle.putString("attribute", activity.selectedAttribute);
			bundle.putString("buyCount", activity.quantity);
			intent.putExtra("initValues", bundle);
			activity.startActivity(intent);
		}
	}

}

/*
 * Opens WebActivity to show the payment service agreement, passing a Bundle named initValues that
 * holds the localized title and the page address.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.valvato.app.R;
import com.valvato.app.utils.ToastUtils;

/**
 * 打开支付服务协议页面监听
 */
final class RechargeAgreementClickListener implements OnClickListener {
	final RechargeActivity activity;
	
	RechargeAgreementClickListener(RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, WebActivity.class);
		Bundle initValues = new Bundle();
		initValues.putString("title", ToastUtils.getString2(activity.context, R.string.yeepay_agreement));
		// The page address is fixed in code here, so pointing to a different agreement page means
		// editing this line.
		initValues.putString("url", "http://www.site.example/app/xymb/ydzfxy.html");
		intent.putExtra("initValues", initValues);
		activity.context.startActivity(intent);
	}
}

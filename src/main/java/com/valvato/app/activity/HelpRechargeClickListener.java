/*
 * When tapped, this listener opens WebActivity on the recharge help page. It passes a localized
 * title from R.string.help_recharge and a fixed page address together in an initValues bundle.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.ToastUtils;

/**
 * 帮助条目事件监听器，打开对应的帮助网页
 */
final class HelpRechargeClickListener implements View.OnClickListener {

	/**
	 * 帮助中心页面
	 */
	final HelpCenterActivity activity;
	
	/**
	 * 构造函数
	 * @param helpCenterActivity 帮助中心页面
	 */
	HelpRechargeClickListener(HelpCenterActivity helpCenterActivity) {
		this.activity = helpCenterActivity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity.context, WebActivity.class);
		// Both values travel inside one bundle under the key initValues, not as separate intent
		// extras.
		Bundle bundle = new Bundle();
		bundle.putString("title", ToastUtils.getString2(this.activity.context, R.string.help_recharge));
		bundle.putString("url", "http://www.app.example/app/help/czytx.html");
		intent.putExtra("initValues", bundle);
		// The help center activity is not finished, so going back returns to it.
		this.activity.context.startActivity(intent);
	}
}

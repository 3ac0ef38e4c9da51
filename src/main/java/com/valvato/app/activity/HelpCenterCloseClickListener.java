/*
 * When the attached view is tapped, this listener calls finish() on the help center activity,
 * which returns the user to the previous screen.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 关闭帮助中心事件监听器
 */
final class HelpCenterCloseClickListener implements View.OnClickListener {

	/**
	 * 帮助中心页面
	 */
	final HelpCenterActivity activity;
	
	/**
	 * 构造函数
	 * @param address 帮助中心页面
	 */
	HelpCenterCloseClickListener(HelpCenterActivity address) {
		this.activity = address;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}

/*
 * When the attached view is tapped, this listener calls finish() on the message activity, which
 * returns the user to the previous screen.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 关闭消息事件监听器
 */
final class MessageCloseClickListener implements View.OnClickListener {

	/**
	 * 消息页面
	 */
	final MessageActivity activity;
	
	/**
	 * 构造函数
	 * @param address 消息页面
	 */
	MessageCloseClickListener(MessageActivity address) {
		this.activity = address;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}

/*
 * When tapped, this listener closes the message activity's popup through the static
 * MessageActivity.dismissPopup. It makes no delete request itself.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 消息弹出窗口点击事件监听器
 */
final class MessageDeleteClickListener implements View.OnClickListener {

	/**
	 * 消息页面
	 */
	final MessageActivity activity;
	
	/**
	 * 构造函数
	 * @param address 消息页面
	 */
	MessageDeleteClickListener(MessageActivity address) {
		this.activity = address;
	}
	
	@Override
	public final void onClick(View v) {
		MessageActivity.dismissPopup(this.activity.popupWindow);
	}

}

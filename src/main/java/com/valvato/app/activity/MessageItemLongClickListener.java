package com.valvato.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valvato.app.model.MessageInfo;

/**
 * 消息列表长按事件监听器，记录消息编号并显示弹出窗口
 */
final class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {

	/**
	 * 消息页面
	 */
	final MessageActivity activity;
	
	/**
	 * 构造函数
	 * @param activity 消息页面
	 */
	MessageItemLongClickListener(MessageActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Records the message id for a later delete. Returning true consumes the long press, so no
	 * normal click follows.
	 */
	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		MessageInfo message = this.activity.adapter.getMessage(position);
		this.activity.messageId = message.getId();
		this.activity.showPopupWindow(this.activity.popupWindow);
		return true;
	}
}

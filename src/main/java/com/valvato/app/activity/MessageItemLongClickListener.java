/*
 * On a long press, this listener stores the pressed message's id in the activity's messageId and
 * shows the activity's popup.
 */
package com.valvato.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valvato.app.model.Message2;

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
	
	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Message2 message = this.activity.adapter.getItemAt(position);
		// The id is kept on the activity, so it is still there after this method returns and the
		// popup is open.
		this.activity.messageId = message.getId();
		this.activity.showPopup(this.activity.popupWindow);
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}

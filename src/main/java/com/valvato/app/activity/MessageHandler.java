/*
 * Routes replies for the message activity. Codes 104 and 105 carry list results into responseData
 * and handleMessageList. Code 2 carries delete results into deleteResult and handleDeleteResult.
 * Code 103 goes to the refresh list view. Any exception, including a failed cast of msg.obj, is
 * logged.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * 消息后台交互Handler
 */
final class MessageHandler extends Handler {

	/**
	 * 消息页面
	 */
	final MessageActivity activity;
	
	/**
	 * 构造函数
	 * @param messageActivity 消息页面
	 */
	MessageHandler(MessageActivity messageActivity) {
		this.activity = messageActivity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		try {
			switch(msg.what) {
				case 104:
				case 105:
					// A failed request posts null, so responseData is overwritten with null before
					// handleMessageList runs.
					this.activity.responseData = (Map<String, Object>) msg.obj;
					if(this.activity.responseData != null) {
						String logMessage = "result" + this.activity.responseData.toString();
					}
					// msg.what is passed on so that handleMessageList can tell message 104 from
					// message 105.
					this.activity.handleMessageList(msg.what);
					break;
				case 2:
					// The same applies to deletes: a failed delete leaves deleteResult null here.
					this.activity.deleteResult = (Map<String, Object>) msg.obj;
					if(this.activity.deleteResult != null) {
						String logMessage = "deleteMessageResult" + this.activity.deleteResult.toString();
					}
					this.activity.handleDeleteResult();
					break;
				// MessagePullToRefreshListener posts 103 whenever a pull ends without a request
				// being sent.
				case 103:
					this.activity.refreshListView.p();
					break;
				default:
					break;
			}
		} catch(Exception e) {
			LogUtils.logException(e);
		}
	}
}

/*
 * Opens the detail screen for the tapped message. The Message2 from the activity's adapter is
 * passed as a Serializable under the key message inside an initValues bundle.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valvato.app.model.Message2;

/**
 * 消息条目点击事件监听器，跳转消息详情页面
 */
final class MessageItemClickListener implements AdapterView.OnItemClickListener {
	
	/**
	 * 消息页面
	 */
	final MessageActivity activity;
	
	/**
	 * 构造函数
	 * @param activity 消息页面
	 */
	MessageItemClickListener(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position comes straight from the AdapterView and is used as the adapter index.
		Message2 message = this.activity.adapter.getItemAt(position);
		
		Intent intent = new Intent(this.activity.context, MessageDetailActivity.class);

		Bundle bundle = new Bundle();
		bundle.putSerializable("message", message);
		intent.putExtra("initValues", bundle);

		// The message activity stays open beneath the detail screen.
		this.activity.startActivity(intent);
	}
}

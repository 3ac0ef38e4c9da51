/*
 * Overrides two WechatHandlerActivity callbacks for requests coming from WeChat: a get-message
 * request relaunches this app through its own launcher intent, and a show-message request toasts
 * the extension info of an app-extend message.
 */
package com.valvato.app.bub.wxapi;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
	
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		// 微信请求消息时打开本应用
		PackageManager packageManager = this.getPackageManager();
		Intent intent = packageManager.getLaunchIntentForPackage(this.getPackageName());
		startActivity(intent);
	}
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// 从微信进入程序时显示扩展字段信息
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			// The instanceof test above guarantees this cast succeeds; the toast briefly shows the
			// extInfo text carried by the message.
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}
}

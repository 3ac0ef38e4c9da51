/*
 * Fills a share panel with the caller's title, text, image URL, local image path and link. It adds
 * a callback built on the caller's handler and a custom entry that uses the app icon and name,
 * then shows the panel on the given context.
 */
package com.valvato.app.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.valvato.app.R;

import cn.sharesdk.onekeyshare.OneKeyShareCallback;
import cn.sharesdk.onekeyshare.OnekeyShare;

public final class ShareUtils {

	public static void share(Context context, Handler handler, String title, String text, String imageUrl, String imagePath, String url) {

		OnekeyShare oks = new OnekeyShare();
		oks.setTitle(title);

		oks.setTitleUrl(url);// 标题的超链接

		// 分享内容
		oks.setText(text);

		oks.setImageUrl(imageUrl);

		oks.setImagePath(imagePath);

		// 分享网址
		oks.setUrl(url);

		// 非静默分享
		oks.setSilent(false);

		oks.setCallback(new OneKeyShareCallback(handler));

		// 自定义Logo及其点击监听
		oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher), BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher), context.getResources().getString(R.string.app_name),
				new ShareClickListener(title, text + url, context));

		// The panel is shown last, so every setter above must run before this call.
		oks.show(context);
	}
}

/*
 * Lazily creates one shared BitmapUtils on the first call, with a default image for loading and
 * for failure and three loader threads. Later calls ignore their Context argument.
 */
package com.valvato.app.utils;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;
import com.valvato.app.R;

public final class ImageUtils {
	private static BitmapUtils instance = null;

	public static BitmapUtils getBitmapUtils(Context context) {
		if (instance == null) {
			instance = new BitmapUtils(context);
			instance.configDefaultLoadingImage(R.drawable.img_default);
			instance.configDefaultLoadFailedImage(R.drawable.img_default);
			instance.configThreadPoolSize(3);
		}
		return instance;
	}
}

/*
 * Shows centred long toasts and reads strings, colours and pixel sizes from a context's resources.
 * A single toast and the context it was made for are held in static fields. A call with the same
 * context object reuses that toast, and a different context makes a new one.
 */
package com.valvato.app.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public final class ToastUtils {

	private static Toast toast = null;
	private static Context appContext = null;

	/**
	 * 同一Context下复用Toast
	 */
	public static void showToast(Context context, String info) {
		// Identity comparison, not equals: only the exact same context object reuses the toast.
		if (appContext == context) {
			if (toast != null) {
				toast.setText(info);
				toast.setGravity(Gravity.CENTER, 0, 0);
			}
		} else {
			appContext = context;
			// Toast.makeText sets the duration only here; a reused toast keeps LENGTH_LONG.
			toast = Toast.makeText(context, info, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
		}

		if (toast != null) {
			toast.show();
		}
	}

	/**
	 * 根据资源id弹出Toast
	 */
	public static void showToastRes(Context context, int resId) {
		String info = getString2(context, resId);
		showToast(context, info);
	}

	// 获取字符串
	public static String getString2(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	// 获取颜色
	public static int getColor2(Context context, int id) {
		return context.getResources().getColor(id);
	}

	// 获取尺寸
	public static int getDimensionSize(Context context, int id) {
		return context.getResources().getDimensionPixelSize(id);
	}
}

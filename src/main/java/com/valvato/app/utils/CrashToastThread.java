/*
 * Shows a fixed toast from a worker thread. run prepares a Looper so a Toast can be made off the
 * main thread, then loop keeps the thread serving its messages.
 */
package com.valvato.app.utils;

import android.os.Looper;
import android.widget.Toast;

/**
 * show toast for crashed
 */
final class CrashToastThread extends Thread {

	final AppInitializer crashHandler;
	CrashToastThread(AppInitializer crashHandler) {
		super();
		this.crashHandler = crashHandler;
	}

	@Override
	public final void run() {
		Looper.prepare();
		Toast.makeText(crashHandler.context, "系统繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
		Looper.loop();
	}
}

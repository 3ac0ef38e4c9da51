/*
 * Returns a single shared cached thread pool, created on the first request and handed back on
 * every later call.
 */
package com.valvato.app.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolHolder {

	private static ExecutorService executor;

	// 懒加载，未加锁
	public static ExecutorService getExecutor() {
		if (executor == null) {
			executor = Executors.newCachedThreadPool();
		}

		return executor;
	}
}

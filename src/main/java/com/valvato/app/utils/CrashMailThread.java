/*
 * Mail task for crash reports. run sends crashLog as the body, with a subject built from the
 * app_name string, a fixed tag and the current time formatted by the handler's dateFormat.
 */
package com.valvato.app.utils;

import com.valvato.app.R;

import java.util.Date;

/**
 * send mail for uncaught exception crash information
 */
final class CrashMailThread extends Thread {
	
	final AppInitializer crashHandler;
	
	CrashMailThread(AppInitializer crashHandler, final StringBuffer sb) {
		super();
		this.crashHandler = crashHandler;
		this.crashLog = sb;
	}
	
	private final StringBuffer crashLog;
	
	@Override
	public final void run() {
		MailUtils.sendMail(ToastUtils.getString2(crashHandler.context, R.string.app_name) + "-CrashHandler-" 
				+ crashHandler.dateFormat.format(new Date()), "admin@mailhost.example",
				new String[] { "admin@mailhost.example", "developer@mailhost.example" }, crashLog.toString());
	}
}

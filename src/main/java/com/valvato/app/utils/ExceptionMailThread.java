/*
 * Mail task for caught exceptions. run sends content as the body, with a subject built from the
 * app_name string read through the application context, a fixed tag and the current time in
 * LogUtils.dateFormat.
 */
package com.valvato.app.utils;

import com.valvato.app.MyApplication;
import com.valvato.app.R;

import java.util.Date;

/**
 * This is a thread for sending exception information. 
 * This thread will send logs to some emails.
 * 
 */
final class ExceptionMailThread extends Thread {
	
	ExceptionMailThread(final StringBuffer sb) {
		super();
		this.content = sb;
	}
	
	private final StringBuffer content;
	
	@Override
	public final void run() {
		MailUtils.sendMail(ToastUtils.getString2(MyApplication.appContext,
				R.string.app_name) + "-Exception-" 
				+ LogUtils.dateFormat.format(new Date()), "admin@mailhost.example",
				new String[] { "admin@mailhost.example", "developer@mailhost.example" }, content.toString());
	}
}

/*
 * Reports a caught exception. logException stores its stack trace in a static field, posts a fixed
 * toast to the main thread and gathers the app version and Build fields into a static map. sendLog
 * then joins these into text and queues an ExceptionMailThread on the shared executor.
 * MyApplication.appContext must be set before the first call, since collectDeviceInfo reads its
 * package manager.
 */
package com.valvato.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.valvato.app.MyApplication;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public final class LogUtils {

	/**
	 * Holds the trace of the most recent logException call. sendLog appends it after the device
	 * lines.
	 */
	private static String stackTrace = null;

	/**
	 * Static, so it keeps entries between calls and each collection overwrites the same keys.
	 */
	private static Map<String, String> deviceInfo = new HashMap<String, String>();
	
	public static void logException(Exception ex) {

		final Writer writer = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(writer);
		// printStackTrace also writes the cause chain, so causes need no separate walk here.
		ex.printStackTrace(printWriter);
		stackTrace = writer.toString();
		Log.d("Exception", stackTrace);
		// 可能在工作线程中调用，Toast交给主线程
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ToastUtils.showToast(MyApplication.appContext, "系统繁忙，请稍后重试");
			}
		});
		//collect device info
		collectDeviceInfo(MyApplication.appContext);
		//log to mail
		sendLog();
	}

	/** 
     * collect device info and app version information
     * @param context Context
     */
    private static void collectDeviceInfo(Context context) {
        try {  
            PackageManager pm = context.getPackageManager();  
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),  
            		PackageManager.GET_ACTIVITIES);  
            if (pi != null) {  
                String versionName = pi.versionName == null ? "null" : pi.versionName;  
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);  
                deviceInfo.put("versionCode", versionCode);  
            }  
        } catch (PackageManager.NameNotFoundException e) {  
            Log.d("Exception", e.toString());
        }  
        // Reads static Build fields by reflection. A null value throws in toString, and the catch
        // logs it and moves on.
        Field[] fields = Build.class.getDeclaredFields();  
        for (Field field : fields) {  
            try {  
                field.setAccessible(true);  
                deviceInfo.put(field.getName(), field.get(null).toString());  
                Log.d("Exception", field.getName() + " : " + field.get(null));
            } catch (Exception e) {  
                Log.d("Exception", e.toString());
            }  
        }
    }
	
    private static void sendLog() {
        final StringBuffer sb = new StringBuffer();
        
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {  
            String key = entry.getKey();  
            String value = entry.getValue();  
            sb.append(key + "=" + value + "\n");  
        }
        
        // stackTrace is null only if logException has never run.
        if(stackTrace != null) {
        	sb.append(stackTrace);
        }
        //send an email with current log information
        Thread t = new ExceptionMailThread(sb);
        ThreadPoolHolder.getExecutor().execute(t);
	}

    /**
     * Used by ExceptionMailThread to timestamp the mail subject.
     */
    static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
}

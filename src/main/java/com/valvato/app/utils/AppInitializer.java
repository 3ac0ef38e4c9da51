/*
 * Installs a process-wide uncaught exception handler that turns a crash into a report. init must
 * run first, because it stores the Context and saves the previous handler. On a crash,
 * handleException queues a toast task, gathers the app version, the Build fields and the stack
 * traces into text, and queues a mail task with that text. uncaughtException then waits and kills
 * the process.
 */
package com.valvato.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * an app initializer.install the uncaught exception handler on android
 */
public final class AppInitializer implements UncaughtExceptionHandler {

	private static AppInitializer INSTANCE = new AppInitializer();

	private AppInitializer() {}

	public  static AppInitializer getInstance() {
		return INSTANCE;
	}

	/**
	 * Null until init runs. handleException reads the package manager through it outside any
	 * catch, so a crash before init throws there.
	 */
	Context context;
	
	/**
	 * May be null, and then every crash takes the kill branch.
	 */
	private UncaughtExceptionHandler defaultHandler;

	/**
	 * Kept on the singleton between crashes, so each collection overwrites the same keys rather
	 * than adding new ones.
	 */
	private Map<String, String> deviceInfo = new HashMap<String, String>();

	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");

	/**
	 * init CrashHandler
	 * @param context Context
	 */
	public final void init(Context context) {
		// The old handler must be read before it is replaced, or the saved value would be this
		// object and delegation would call back into itself.
		this.context = context;
		// get default uncaught exception handler
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// set current app initializer as default uncaught exception handler
		Thread.setDefaultUncaughtExceptionHandler(AppInitializer.this);
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable throwable) {
		// handleException returns false only for a null throwable, so only that case is delegated,
		// and only when a previous handler exists. Everything else ends in the kill branch.
		if (!handleException(throwable) && defaultHandler != null) {
			//throw the exception to default handler
			defaultHandler.uncaughtException(thread, throwable);
		} else {
			try {
				// Gives the queued toast and mail tasks about three seconds to run before the
				// process is killed.
				Thread.sleep(3000); //3s
			} catch (InterruptedException e) {
				Log.e("CrashHandler", "error : ", e);
			}

			//kill current process  
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}


	/**
	  * handle uncaught exception
	  * @param throwable Throwable
	  * @return true if handle the exception, otherwise false
	  */
	private boolean handleException(final Throwable throwable) {
		if (throwable == null) {
			return false;
		}
		Thread t1 = new CrashToastThread(this);
		ThreadPoolHolder.getExecutor().execute(t1);

	    //collect the info
	    Context ctx = this.context;
	    try {  
            PackageManager pm = ctx.getPackageManager();  
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),  
            		PackageManager.GET_ACTIVITIES);  
            if (pi != null) {  
                String versionName = pi.versionName == null ? "null" : pi.versionName;  
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);  
                deviceInfo.put("versionCode", versionCode);  
            }  
        } catch (PackageManager.NameNotFoundException e) {  
            Log.e("CrashHandler", "an error occured when collect package info", e);
        }  
        // Reads each static Build field by reflection. A null value makes toString throw, and the
        // catch logs it before moving on to the next field.
        Field[] fields = Build.class.getDeclaredFields();  
        for (Field field : fields) {  
            try {  
                field.setAccessible(true);  
                deviceInfo.put(field.getName(), field.get(null).toString());  
                Log.d("CrashHandler", field.getName() + " : " + field.get(null));
            } catch (Exception e) {  
                Log.e("CrashHandler", "an error occured when collect crash info", e);
            }  
        }  
        
        final StringBuffer sb = new StringBuffer();
        // Iterates in HashMap order, so the lines come out in no fixed order, one key=value per
        // line, e.g. versionCode=12.
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {  
            String key = entry.getKey();  
            String value = entry.getValue();  
            sb.append(key + "=" + value + "\n");  
        }  
          
        Writer writer = new StringWriter();  
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause(); 
        while (cause != null) {  
            cause.printStackTrace(printWriter);  
            cause = cause.getCause();  
        }  
        printWriter.close();  
        String result = writer.toString();

        // Device lines come first, then the traces, and the whole buffer becomes the mail body.
        Thread t = new CrashMailThread(this, sb.append(result));
        ThreadPoolHolder.getExecutor().execute(t);

		return true;
	}
}

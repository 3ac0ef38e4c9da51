/*
 * Holds app-wide constants: a hidden folder path on external storage and a debug flag.
 */
package com.valvato.app.constants;

import android.os.Environment;

public final class AppConfig {

	public static final String storageDir = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/.bub/";

	public static final Boolean debugMode = false;

}

// Stand-in for AndEngine's Debug: written from the game's callers; logs to android.util.Log.
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	private static final String TAG = "AndEngine";

	public static void d(String pMessage) {
		// Logs at every level; AndEngine's Debug first checks its debug level.
		Log.d(TAG, pMessage);
	}

	public static void d(String pMessage, Throwable pThrowable) {
		Log.d(TAG, pMessage, pThrowable);
	}

	public static void i(String pMessage) {
		Log.i(TAG, pMessage);
	}

	public static void w(String pMessage) {
		Log.w(TAG, pMessage);
	}

	public static void e(Throwable pThrowable) {
		Log.e(TAG, String.valueOf(pThrowable.getMessage()), pThrowable);
	}

	public static void e(String pMessage, Throwable pThrowable) {
		Log.e(TAG, pMessage, pThrowable);
	}
}

/*
 * Static checks for network state and external storage mount state. Each call reads these fresh
 * from the system.
 */
package com.milavia.noor.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Vibrator;

public class Connectivity {


	/**
	 * Counts a connecting network as online as well as a connected one. When vibrate is true and
	 * there is no network, it buzzes for 125 ms, but only if the device has a vibrator.
	 */
	public static boolean isInternetOn(Context context, boolean vibrate) {
		boolean connected = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		connected = networkInfo != null && networkInfo.isConnectedOrConnecting();
		if (!connected && vibrate) {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator.hasVibrator()) {
				vibrator.vibrate(125);
			}
		}
		return connected;
	}


	/**
	 * Readable covers both read-write and read-only mounts. isSdCardWritable accepts only a
	 * read-write mount.
	 */
	public static boolean isSdCardReadable() {
		String EXTERNAL_STORAGE_STATE = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(EXTERNAL_STORAGE_STATE) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(EXTERNAL_STORAGE_STATE);
	}


	public static boolean isSdCardWritable() {
		String EXTERNAL_STORAGE_STATE = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(EXTERNAL_STORAGE_STATE);
	}
}

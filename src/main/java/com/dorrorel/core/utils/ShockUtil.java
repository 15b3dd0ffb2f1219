/*
 * Uses an Activity's system vibrator to run a one-shot buzz or a pattern, and to cancel vibration;
 * the app needs the VIBRATE permission.
 */
package com.dorrorel.core.utils;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

public class ShockUtil {

	public static void vibrate(Activity activity, long milliseconds) {
		Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}

	/**
	 * The pattern alternates wait and vibrate times in milliseconds, starting with a wait. A
	 * repeat of -1 plays it once; any other value is the index to loop back to, and looping
	 * continues until cancelled.
	 */
	public static void vibrate(Activity activity, long[] pattern, int repeat) {
		Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
		vib.vibrate(pattern, repeat);
	}

	public static void virateCancle(Activity activity){
		Vibrator vibrator = (Vibrator)activity.getSystemService(Service.VIBRATOR_SERVICE);
		vibrator.cancel();
	}

}

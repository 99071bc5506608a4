// Replacement for the DataEye analytics SDK: each call writes one line to Android's log, tag "DataEye".
package com.dataeye;

import android.content.Context;
import android.util.Log;

public class DCAgent {
	public static void onResume(Context ctx) {
		Log.i("DataEye", "DCAgent.onResume: " + ctx.getClass().getName());
	}

	public static void onPause(Context ctx) {
		Log.i("DataEye", "DCAgent.onPause: " + ctx.getClass().getName());
	}
}

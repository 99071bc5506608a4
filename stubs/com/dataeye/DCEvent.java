// Replacement for the DataEye analytics SDK: each call writes one line to Android's log, tag "DataEye".
package com.dataeye;

import android.util.Log;

public class DCEvent {
	public static void onEvent(String eventId) {
		Log.i("DataEye", "DCEvent.onEvent: " + eventId);
	}
}

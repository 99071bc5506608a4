// Replacement for the DataEye analytics SDK: each call writes one line to Android's log, tag "DataEye".
package com.dataeye;

import android.util.Log;

public class DCItem {
	public static void buy(String itemId, String itemType, int count, long virtualCurrency,
			String currencyType, String consumePoint) {
		Log.i("DataEye", "DCItem.buy: " + itemId + " " + itemType + " " + count + " "
				+ virtualCurrency + " " + currencyType + " " + consumePoint);
	}
}

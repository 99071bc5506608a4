// Replacement for the DataEye analytics SDK: each call writes one line to Android's log, tag "DataEye".
package com.dataeye;

import android.util.Log;

public class DCVirtualCurrency {
	public static void paymentSuccess(String orderId, double amount, String currencyType,
			String paymentType) {
		Log.i("DataEye", "DCVirtualCurrency.paymentSuccess: " + orderId + " " + amount + " "
				+ currencyType + " " + paymentType);
	}
}

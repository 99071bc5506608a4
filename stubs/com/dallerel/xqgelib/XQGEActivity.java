// Stand-in for the game engine's activity (the engine itself is not built here).
package com.dallerel.xqgelib;

import android.app.Activity;
import android.util.Log;

public class XQGEActivity extends Activity {
	public static void LOGI(String str) {
		Log.i("XQGE", str);
	}
}

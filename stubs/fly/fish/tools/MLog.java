// Replacement for the SMS-billing SDK's logger: writes to Android's log.
package fly.fish.tools;

import android.util.Log;

public class MLog {
	public static void a(String msg) {
		Log.i("MLog", msg);
	}
}

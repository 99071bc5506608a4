// Stand-in for the SMS-billing SDK's application: it keeps the game's activity for the SDK.
package fly.fish.asdk;

import android.app.Activity;
import android.content.Context;

import fly.fish.aidl.OutFace;

public class MyApplication {
	public MyApplication(Context ctx) {
	}

	public void onCreate(Activity activity, MyApplication app) {
		OutFace.mActivity = activity;
	}
}

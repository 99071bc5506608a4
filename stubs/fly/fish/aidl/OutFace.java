// Stand-in for the SMS-billing SDK: it sends nothing and always answers unpaid.
package fly.fish.aidl;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

public class OutFace {
	public static Activity mActivity;
	private static OutFace m_instance;
	private FlyFishSDK m_callback;

	public interface FlyFishSDK {
		void payback(String reqmoney, String status, String feecode, String chargetype,
				String customorderid, String custominfo) throws RemoteException;

		void initback(String status) throws RemoteException;
	}

	public static OutFace getInstance(Context ctx) {
		if (m_instance == null) {
			m_instance = new OutFace();
		}
		return m_instance;
	}

	public void callBack(FlyFishSDK callback, String gamekey) throws RemoteException {
		m_callback = callback;
	}

	public void init(String gameid, String gamekey, String gamename) throws RemoteException {
		m_callback.initback("0");
	}

	// 未支付：状态不是"0"
	public void pay(Activity activity, String orderId, String feeCode, String price,
			String customInfo) throws RemoteException {
		m_callback.payback(price, "1", feeCode, "sms", orderId, customInfo);
	}
}

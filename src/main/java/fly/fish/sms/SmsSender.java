/*
 * Sends one text message through the platform SMS manager and can block until the sent-status
 * broadcast arrives or a deadline passes. sendMsg registers two inner receivers on action names
 * made distinct by a time suffix and hands matching one-shot pending intents to the SMS manager.
 * It then polls the sendState field once a second, and the receivers write that field and
 * deliveryStat. Both receivers are unregistered in finally once the try block is entered.
 */
package fly.fish.sms;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.widget.Toast;

import fly.fish.aidl.OutFace;
import fly.fish.tools.MLog;

import java.util.Calendar;

public class SmsSender {
	
	/**
	 * Delivery outcome: "-1" until a report arrives, "1" on success, otherwise a failure text with
	 * the result code appended; sendMsg never returns it.
	 */
	private String  deliveryStat ="-1";
	private String  sendState ="-1";
	
	
	
	/**
	 * 发送短信
	 * @param dest 目的号码
	 * @param msg 短信内容
	 * @param timeout 发送等待超时时间（秒）
	 * @param noWait 为true时不等待发送结果
	 * @return 
	 * "-1"=初始
	 * "0"=失败
	 * "1"=成功
	 * 
	 */
	public String sendMsg(Context ctx,String dest,String msg,String timeout,boolean noWait){
		// A null or empty number, or a null context, fails at once before any receiver is
		// registered.
		if(dest==null||dest.length()<=0){
			sendState = "0";
			return sendState;
		}
		if(ctx==null){
			sendState = "0";
			return sendState;
		}
		
		// The millisecond suffix keeps this call's actions apart from those of calls made at other
		// times.
		String actionSuffix = ".a."+System.currentTimeMillis();
		SentReceiver sentRev = new SentReceiver();
		DeliveredReceiver deliver = new DeliveredReceiver();
		ctx.registerReceiver(deliver, new IntentFilter("DELIVERED_SMS_ACTION"+actionSuffix));
		ctx.registerReceiver(sentRev, new IntentFilter("SENT_SMS_ACTION"+actionSuffix));
		try {
			SmsManager smsm = SmsManager.getDefault();
			PendingIntent piDelivered = PendingIntent.getBroadcast(ctx, 0,
					new Intent("DELIVERED_SMS_ACTION"+actionSuffix), PendingIntent.FLAG_ONE_SHOT);
			smsm.sendTextMessage(dest, null, msg, PendingIntent.getBroadcast(
					ctx, 0, new Intent("SENT_SMS_ACTION"+actionSuffix),
					PendingIntent.FLAG_ONE_SHOT), piDelivered);
			
			MLog.a("---------------sendTextMessage---------------");
			MLog.a("dest----------->"+dest+"\nmsg---------------->"+msg);
			Calendar calendar = Calendar.getInstance();
			// For example, "5" sets the deadline five seconds ahead; a non-numeric value throws,
			// is caught below and yields "0".
			if(timeout!=null&&timeout.length() > 0){
				calendar.add(Calendar.SECOND,Integer.parseInt(timeout));// 指定秒数超时
			}else{
				calendar.add(Calendar.SECOND,20);// 20秒超时
			}
			// Receivers run on the main thread, so the polling only sees a result when this runs on
			// another thread.
			while (!noWait) {
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Stops once the sent receiver stores a final state; on timeout the state is
				// returned as it stands.
				if ("1".equals(sendState) || "0".equals(sendState))
					break;
				if(System.currentTimeMillis()>calendar.getTimeInMillis()){
					MLog.a("------------S_SendTimeOut-------------");
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendState = "0";
		}finally{
			try {
				ctx.unregisterReceiver(sentRev);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				ctx.unregisterReceiver(deliver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return sendState;
	}

	class SentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// Only RESULT_OK counts as sent; any other code gives "0", with a toast only when
			// OutFace.mActivity is set.
			switch (getResultCode()) {
			case Activity.RESULT_OK:
				sendState = "1";
				MLog.a("--------------短信发送成功1------------------");
				break;
			default:
				sendState = "0";
				if(OutFace.mActivity!=null){
				Toast.makeText(arg0, "请允许应用发送短信，确保道具的成功购买",
						Toast.LENGTH_LONG).show();
				}
				MLog.a("--------------短信发送失败0------------------");
				break;
			}
		}
	}

	class DeliveredReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			switch (getResultCode()) {
			case Activity.RESULT_OK:
				deliveryStat = "1";
				break;
			default:
				deliveryStat = "S_DeliveryFail" + getResultCode();
				break;
			}
		}
	}
	
}

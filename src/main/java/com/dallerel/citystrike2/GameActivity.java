/*
 * Hosts the game and connects it to the OutFace payment SDK and DCEvent analytics. onCreate
 * registers the payment callback and initialises the SDK. sendBuyIap stores the chosen item id in
 * m_nBuyId, logs a pre-purchase event and calls pay, which sends that item's fee code and price to
 * the SDK. The SDK answers through callback.payback, which reads m_nBuyId again to log the outcome
 * and report it to native code. The remaining public methods forward game events to DCEvent and
 * print them.
 */
package com.dallerel.citystrike2;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.dataeye.DCAgent;
import com.dataeye.DCEvent;
import com.dataeye.DCItem;
import com.dataeye.DCVirtualCurrency;
import com.dallerel.xqgelib.XQGEActivity;

import fly.fish.aidl.OutFace;
import fly.fish.asdk.MyApplication;

public class GameActivity extends XQGEActivity {
	private static final String TAG = GameActivity.class.getSimpleName();
	private GameActivity _activity = null;
	private CPayManager m_payManager = new CPayManager();
	private String cpid = "YOUR_CP_ID"; //cpid（字符串为6位）
	public String gameid;//手机联盟提供关于本游戏的gameid（字符串为5位）
	public String gamekey;//手机联盟提供关于本游戏的游戏密钥（字符串为16位）
	public String gamename;//手机联盟提供关于本游戏的游戏名称(英文和数字的组合）
	String order_aut_timer;
	private OutFace out;
	/**
	 * Id of the item being bought; only sendBuyIap sets it, while pay, sendBuyCount and BuyCBCount
	 * read it, so each result is attributed to the most recent request.
	 */
	int m_nBuyId = 0;
	//活动时间管理-开始
	private static long lastClickTime; 
	//活动时间管理-结束
	
	private boolean isinit=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "GameActivity onCreate");
		super.onCreate(savedInstanceState);
		_activity = this;
		m_payManager = new CPayManager();

		MyApplication app = new MyApplication (this);
		app.onCreate(this, app);    
		gameid = "YOUR_GAME_ID"; //手机联盟提供人
		gamekey = "YOUR_GAME_KEY"; //手机联盟提供人
		gamename = "jtjz2"; //手机联盟提供人
		OutFace out = OutFace.getInstance(getApplicationContext());
		try {
			System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>1");
			// The callback is registered before init so that initback already has a handler when
			// init reports.
			out.callBack(callback, gamekey);
			out.init(gameid, gamekey, gamename);
			System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>2");

		} catch (RemoteException e) {
			e.printStackTrace();
		}
		Log.i(TAG, "GameActivity onCreate end");
	}
	
	@Override
	public void onDestroy() {
		Log.i(TAG, "GameActivity onDestroy");
		super.onDestroy();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		// Keeps the analytics agent in step with the activity's resume and pause.
		DCAgent.onResume(this);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		
		DCAgent.onPause(this);
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	public void startSession() {
	}
	
	public void setGameLogEvent(String strIn) {
	}

	// 距上次有效点击超过3秒才算有效
    public static boolean isValidHits() {
    	// lastClickTime starts at 0, so the first call passes. After that, a click counts only if
    	// more than 3000 ms passed since the last accepted one, and rejected clicks do not reset
    	// the timer. For example, clicks at 4000, 6000 and 7001 ms give true, false, true.
    	boolean flag=false;
        if (System.currentTimeMillis() - lastClickTime > 3000) {
           lastClickTime = System.currentTimeMillis();
           flag=true;
        } else {
            flag=false;
        }
        return flag;
    } 
    
	public static native void androidInputKeyEvent(String str);
	
	public void sendBuyIap(int id){
		LOGI("sendBuyIap:" + id);
		m_nBuyId = id;
		// Unknown ids resolve to item 0, so the log lines and the payment below then use that
		// item.
		CPayData payData = m_payManager.GetPayData(m_nBuyId);
		sendBuyCount();//交易前统计
		System.out.println(" 商品购买接口:"+id);
		System.out.println(payData.m_strDescribe+" "+payData.m_strFeeCode +" "+payData.m_nPrice);
		pay();
	}
	
	public void pay()
	{
		final CPayData payData = m_payManager.GetPayData(m_nBuyId);
		
		
		// The order id is the current millisecond time followed by a random number from 0 to 999
		// with no padding. For example, time 1000 and rand 42 give "100042", so the length varies.
		int rand = (int) (Math.random()*1000);
		
		long time = System.currentTimeMillis();
		String orderId = ""+time+rand;
		System.out.println("传输的第三参数"+orderId);

		try {
			String price=String.valueOf(payData.m_nPrice);
			OutFace
					.getInstance(getApplicationContext())
					.pay(_activity,orderId,payData.m_strFeeCode,price,payData.m_strFeeCode);
			System.out.println(">>>>>>>>>>>>>"+_activity);
			System.out.println(">>>>>>>>>>>>>"+orderId);
			System.out.println(">>>>>>>>>>>>>"+payData.m_strFeeCode);
			System.out.println(">>>>>>>>>>>>>"+price);
			System.out.println(">>>>>>>>>>>>>"+payData.m_strFeeCode);
			
		} catch (RemoteException e) {
			e.printStackTrace();
			
		}
	}

	OutFace.FlyFishSDK callback = new OutFace.FlyFishSDK() {

		@Override
		public void payback(String reqmoney, String status, String feecode,
				String chargetype, String customorderid, String custominfo)
				throws RemoteException {
			System.out.println(">>>>>>>>>>>>>>>>>>>>>>status1"+status);
		// Only status "0" counts as success; any other value, including null, takes the failure
		// path.
		if("0".equals(status))
		{
		System.out.println(">>>>>>>>>>>>>>>>>>>>>>status2"+status);
		BuyCBCount(true);
		// After the analytics call, the native side is told the purchase succeeded, with an empty
		// argument and a single-space argument.
		APIBuyJNI("", " ");
		}else{
			BuyCBCount(false);
			APIBuyFailJNI();

		}
		}

		@Override
		public void initback(String status) throws RemoteException {
			// isinit becomes true only on status "0" and is never cleared here.
			if ("0".equals(status)) {
				isinit=true;
			}
		}
	};
	
	public void sendBuyCount(){
		
		CPayData payData = m_payManager.GetPayData(m_nBuyId);
		System.out.println("购买之前："+payData.m_strDescribe + "  id(" + payData.m_nId+")");
		DCEvent.onEvent("sendBuyCount："+payData.m_strFeeCode);
	}
	
	//支付成功或者失败
	public void BuyCBCount(boolean bSuccess){
		CPayData payData = m_payManager.GetPayData(m_nBuyId);
		
		// This order id is generated afresh in the same time-plus-random way, independent of the
		// one sent in pay.
		int rand = (int) (Math.random()*1000);
		
		long time = System.currentTimeMillis();
		String orderId = ""+time+rand;
		
		//一、若购买成功 则统计
		if (bSuccess) {			
			System.out.println("购买成功: "+payData.m_strDescribe + "  id(" + payData.m_nId+")");	
			DCEvent.onEvent("Success:"+payData.m_strFeeCode+"(" + payData.m_nId+")");
			System.out.println("Success: "+payData.m_strFeeCode+"(" + payData.m_nId+")");
			// Records one unit at zero virtual price, then the payment with the item's whole price
			// in RMB.
			DCItem.buy(payData.m_strFeeCode, "Equipment", 1, 0L, "RMB", "");
			DCVirtualCurrency.paymentSuccess(orderId, payData.m_nPrice, "RMB", "话费充值");
			System.out.println("价格："+payData.m_nPrice+"道具编号："+payData.m_strFeeCode);
			
			
		} else {
			//二、若购买失败 则统计
			System.out.println("购买失败: "+payData.m_strDescribe + "  id(" + payData.m_nId+")");	
			DCEvent.onEvent("Failed："+payData.m_strFeeCode);
		}
	}
	
	public void FirstGame(String msg){
		System.out.println("新手引导监听"+msg);
		DCEvent.onEvent(msg);
	}
	
	public void gameLevels(int id) {
		DCEvent.onEvent("game:" + id);
		System.out.println("比赛接口" + id);
	}

	public void inGold(int inb) {
		// Only these four exact amounts produce an event; any other amount is just printed.
		if (inb == 20000) {
			DCEvent.onEvent("inGold:" + 20000);
		}
		if (inb == 50000) {
			DCEvent.onEvent("inGold:" + 50000);
		}
		if (inb == 120000) {
			DCEvent.onEvent("inGold:" + 120000);
		}
		if (inb == 200000) {
			DCEvent.onEvent("inGold:" + 200000);
		}
		System.out.println("inGold:" + inb);
	}

	public void outGold(int oub) {
		DCEvent.onEvent("outGold："+ oub);
		System.out.println("消耗金币" + oub);
	}
	
	//购买钻石
		public void inDiamond(int diamond) {
			DCEvent.onEvent("inDiamond："+ diamond);
			System.out.println("买入钻石的数量:" + diamond);
		}
		//消耗钻石
		public void outDiamond(int diamond) {
			DCEvent.onEvent("outDiamond："+ diamond);
			System.out.println("消耗钻石数量：" + diamond);
		}
		//钻石的监听接口，如点击购买钻石
		public void payDiamond(String BlackCat) {
			DCEvent.onEvent(BlackCat);
			System.out.println("钻石付费监听接口" + BlackCat);
		}
		//大礼包的监测接口 点击大礼包里的每种道具
		public void giftCheck(String Gift) {
			DCEvent.onEvent(Gift);
			System.out.println("大礼包的检测接口" + Gift);
		}
		//世界对战点监听接口，如每局比赛结束后统计次点
		public void apiCheck(String API) {
			DCEvent.onEvent(API);
			System.out.println("世界对战点监听接口" + API);
		}

	/**
	 * Native entry point for a failed purchase; payback calls it for any status other than "0".
	 */
	public native void APIBuyFailJNI();

	public native void APIBuyJNI(String p0, String p1);
}

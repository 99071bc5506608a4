/*
 * Drives GameActivity under Robolectric and checks what it reports under the DataEye log tag and
 * what it passes to the game's native purchase methods. Each test starts from a fresh activity
 * that setUp has already resumed, paired with a ShadowGameActivity whose counters take the place
 * of the JNI calls. Purchases begin with sendBuyIap. A paid result is injected by calling the
 * activity's callback field directly. The assertions then read the joined log text built by
 * dataEye().
 */
package com.dallerel.citystrike2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameActivityTest.ShadowGameActivity.class)
public class GameActivityTest {
	// 记录游戏本地代码收到的购买结果
	@Implements(GameActivity.class)
	public static class ShadowGameActivity extends ShadowActivity {
		int m_nBuy;
		int m_nBuyFail;

		@Implementation
		protected void APIBuyJNI(String p0, String p1) {
			m_nBuy++;
		}

		@Implementation
		protected void APIBuyFailJNI() {
			m_nBuyFail++;
		}
	}

	private ActivityController<GameActivity> controller;
	private GameActivity activity;
	private ShadowGameActivity shadow;

	@Before
	public void setUp() {
		// setup() runs the activity through create, start and resume, so the onResume report is
		// already logged when a test begins. gameEventsAreReported has to strip that line.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		// Shadow.extract gives the shadow bound to this new activity, so both counters start at
		// zero in every test.
		shadow = Shadow.extract(activity);
	}

	/**
	 * Joins every message logged under DataEye and ends each one with a newline, so a test can
	 * match whole lines with contains or compare the full text exactly.
	 */
	private static String dataEye() {
		StringBuilder sb = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DataEye")) {
			sb.append(item.msg).append('\n');
		}
		return sb.toString();
	}

	@Test
	public void launchReportsSession() {
		assertTrue(dataEye().contains("DCAgent.onResume: com.dallerel.citystrike2.GameActivity"));
		controller.pause();
		assertTrue(dataEye().contains("DCAgent.onPause: com.dallerel.citystrike2.GameActivity"));
	}

	@Test
	public void unpaidBuyTellsGameItFailed() {
		// Item 3 maps to feecode 20007004. The billing stub answers with status "1", so the
		// purchase ends as failed and only APIBuyFailJNI is reached.
		activity.sendBuyIap(3);
		String log = dataEye();
		assertTrue(log.contains("DCEvent.onEvent: sendBuyCount：20007004\n"));
		assertTrue(log.contains("DCEvent.onEvent: Failed：20007004\n"));
		assertEquals(1, shadow.m_nBuyFail);
		assertEquals(0, shadow.m_nBuy);
	}

	@Test
	public void paidBuyIsReportedAndGiven() throws Exception {
		activity.sendBuyIap(3);
		// Calls the callback with status "0", as the billing SDK would, after the stub's unpaid
		// answer, so the success path runs for the same item.
		activity.callback.payback("10", "0", "20007004", "sms", "order", "20007004");
		String log = dataEye();
		assertTrue(log.contains("DCEvent.onEvent: Success:20007004(3)\n"));
		assertTrue(log.contains("DCItem.buy: 20007004 Equipment 1 0 RMB \n"));
		// The order id is only checked to be digits, and the price string "10" shows up in the log
		// as the double 10.0.
		assertTrue(log.matches("(?s).*DCVirtualCurrency.paymentSuccess: \\d+ 10.0 RMB 话费充值\n.*"));
		assertEquals(1, shadow.m_nBuy);
	}

	@Test
	public void unknownItemFallsBackToFirst() {
		// 17 has no item of its own, so the test expects the first feecode, 20007001.
		activity.sendBuyIap(17);
		assertTrue(dataEye().contains("DCEvent.onEvent: sendBuyCount：20007001\n"));
	}

	@Test
	public void gameEventsAreReported() {
		activity.FirstGame("guide:1");
		activity.gameLevels(5);
		activity.inGold(50000);
		// The expected text has no line for inGold(123), so this call must log nothing, while
		// inGold(50000) does.
		activity.inGold(123);
		activity.outGold(300);
		activity.inDiamond(20);
		activity.outDiamond(7);
		activity.payDiamond("BlackCat");
		activity.giftCheck("Gift:2");
		activity.apiCheck("API:9");
		// Some events use a full-width colon and others an ASCII one, so the expected text must
		// keep each exactly as logged.
		assertEquals("DCEvent.onEvent: guide:1\nDCEvent.onEvent: game:5\nDCEvent.onEvent: inGold:50000\n"
				+ "DCEvent.onEvent: outGold：300\nDCEvent.onEvent: inDiamond：20\n"
				+ "DCEvent.onEvent: outDiamond：7\nDCEvent.onEvent: BlackCat\n"
				+ "DCEvent.onEvent: Gift:2\nDCEvent.onEvent: API:9\n",
				dataEye().replaceFirst("DCAgent.onResume: .*\n", ""));
	}

	@Test
	public void clicksWithinThreeSecondsAreIgnored() {
		// Moving the clock past three seconds lets the first check pass. The second call comes
		// with no time passed and must be rejected.
		ShadowSystemClock.advanceBy(Duration.ofMillis(3001));
		assertTrue(GameActivity.isValidHits());
		assertFalse(GameActivity.isValidHits());
	}
}

/*
 * Checks SmsSender.sendMsg against Robolectric's SmsManager shadow, reading back both the message
 * it sent and the string code it returns. The waiting form runs on a worker thread while the test
 * delivers the sent result through the message's PendingIntent.
 */
package fly.fish.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.SmsManager;

import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class SmsSenderTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	private static ShadowSmsManager.TextSmsParams lastSent() {
		// Returns null until something has been sent in the current test.
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	@Test
	public void sendHandsTextToSmsManager() {
		// With the last argument true, the call returns "-1" at once, without waiting for a sent
		// result.
		assertEquals("-1", new SmsSender().sendMsg(ctx, "10086", "buy 20007004", "5", true));
		assertEquals("10086", lastSent().getDestinationAddress());
		assertEquals("buy 20007004", lastSent().getText());
	}

	@Test
	public void noDestinationOrContextFails() {
		assertEquals("0", new SmsSender().sendMsg(ctx, "", "text", "5", true));
		assertEquals("0", new SmsSender().sendMsg(null, "10086", "text", "5", true));
		assertNull(lastSent());
	}

	// 在后台线程等待发送结果；resultCode 为 null 时不回答
	private String sendAndWait(String timeout, Integer resultCode) throws Exception {
		ShadowSmsManager.TextSmsParams before = lastSent();
		FutureTask<String> task = new FutureTask<>(
				() -> new SmsSender().sendMsg(ctx, "10086", "text", timeout, false));
		new Thread(task).start();
		// Compares by reference to spot a new message. The loop also stops when sendMsg returns
		// without sending anything, as with timeout "x", which would otherwise spin forever.
		while (lastSent() == before && !task.isDone()) {
			Thread.sleep(10);
		}
		if (resultCode != null) {
			// Fires the sent PendingIntent with the chosen result code, as the system would.
			// Idling the main looper runs the receiver so the worker thread can return.
			lastSent().getSentIntent().send(ctx, resultCode, null);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return task.get();
	}

	@Test
	public void waitingSendGivesTheResult() throws Exception {
		// An OK result gives "1" and an error gives "0". No answer before timeout "1" gives "-1",
		// and an unreadable timeout gives "0".
		assertEquals("1", sendAndWait("5", Activity.RESULT_OK));
		assertEquals("0", sendAndWait("5", SmsManager.RESULT_ERROR_GENERIC_FAILURE));
		assertEquals("-1", sendAndWait("1", null));
		assertEquals("0", sendAndWait("x", null));
	}
}

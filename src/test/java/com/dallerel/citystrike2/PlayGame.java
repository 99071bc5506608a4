/*
 * Starts GameActivity without the engine, buys the item whose id comes from the system property
 * item, and prints all log output to the console.
 */
package com.dallerel.citystrike2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// 启动：代替游戏引擎启动GameActivity，并按 -Ditem=<id> 购买一件商品
@RunWith(RobolectricTestRunner.class)
public class PlayGame {
	@Test
	public void play() {
		ShadowLog.stream = System.out;
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class);
		GameActivity activity = controller.create().start().resume().get();
		// Integer.getInteger gives 0 when the property is absent or is not a number.
		activity.sendBuyIap(Integer.getInteger("item", 0));
		controller.pause().stop().destroy();
	}
}

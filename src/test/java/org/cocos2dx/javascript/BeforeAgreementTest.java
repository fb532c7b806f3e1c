/*
 * Launches AppActivity and leaves the privacy dialog unanswered. It then checks that the bridge
 * holds back the start event and reports the reward ad as not ready, reusing
 * AppActivityTest.events() to let pending delays pass first.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quicksdk.bridge.QuickSdkBridge;

/**
 * The first launch while its privacy dialog waits: neither SDK has started. In a JVM of its own,
 * as Pangle's start lasts for the process.
 */
@RunWith(RobolectricTestRunner.class)
public class BeforeAgreementTest {
	@Test
	public void emitStartIfAcceptedEmitsNothing() {
		Robolectric.buildActivity(AppActivity.class).setup();
		QuickSdkBridge.getInstance().emitStartIfAccepted("1");
		assertEquals("", AppActivityTest.events());
	}

	@Test
	public void rewardAdIsNotReady() {
		Robolectric.buildActivity(AppActivity.class).setup();
		QuickSdkBridge.getInstance().showRewardAd("42");
		assertEquals("cc.director.emit(\"jsbadnotready\");\n", AppActivityTest.events());
	}
}

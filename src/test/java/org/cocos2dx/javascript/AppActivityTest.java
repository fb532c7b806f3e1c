/*
 * Drives AppActivity under Robolectric and checks the bridge by reading the Android log. Script
 * events appear under Cocos2dxJsBridge, channel SDK calls under QuickSDK and bridge messages under
 * jswrapper. Most tests start from launchAgreed, which clears the log, so each read returns only
 * that test's lines. The channel outcomes that the stubs cannot produce are delivered by calling
 * the notifiers the bridge registered with QuickSDK.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import quicksdk.bridge.QuickSdkBridge;

/** Launches AppActivity as Android would and makes the script's calls on the bridge. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private final QuickSdkBridge bridge = QuickSdkBridge.getInstance();

	/** The log lines of a tag, one per line, after the given time has passed on the main looper. */
	static String log(String tag, long millis) {
		// Idling first lets delayed posts run, so their lines are counted; 0 ms still runs what is
		// already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		StringBuilder lines = new StringBuilder();
		// ShadowLog keeps every line since the last clear, so a later read repeats earlier lines
		// too.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.append(item.msg).append('\n');
		}
		return lines.toString();
	}

	/** The script events emitted once every pending delay has passed. */
	static String events() {
		// The start event after agreement arrives later than 400 ms but within these 500 ms, which
		// launchAgreed relies on.
		return log("Cocos2dxJsBridge", 500);
	}

	static void click(int button) {
		// Idling after the click runs the work the click handler posted before the next assertion.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Launches the app and agrees to the privacy dialog; the log starts empty afterwards. */
	private ActivityController<AppActivity> launchAgreed() {
		// setup() runs create, start and resume, so the privacy dialog is already showing when the
		// click comes.
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		click(DialogInterface.BUTTON_POSITIVE);
		// Draining the delayed start event before clearing keeps it out of each test's own events.
		events();
		ShadowLog.clear();
		return controller;
	}

	private static UserInfo user(String uid) {
		UserInfo userInfo = new UserInfo();
		userInfo.setUID(uid);
		return userInfo;
	}

	@Test
	public void firstLaunchAsksForPrivacyThenStartsBothSdks_laterLaunchSkipsTheDialog() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(log("jswrapper", 0).contains("init success"));

		click(DialogInterface.BUTTON_POSITIVE);
		// Agreeing stores "0" under showPrivace in MyPreferences. The second launch below then
		// shows no new dialog.
		assertEquals("0", activity.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).getString("showPrivace", null));
		// Channel init success is logged just before Pangle's start result, so the channel SDK
		// starts first.
		assertTrue(log("jswrapper", 0).contains("init success\nPangle start success: true\n"));
		// Nothing is emitted after 400 ms; the start event appears only once events() idles
		// further.
		assertEquals("", log("Cocos2dxJsBridge", 400));
		assertEquals("cc.director.emit(\"jsbstart\");\n", events());

		ShadowLog.clear();
		Robolectric.buildActivity(AppActivity.class).setup();
		// The newest dialog is still the first one, so the second launch showed none.
		assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(log("jswrapper", 0).contains("init success\nPangle start success: true\n"));
		// A launch that needs no agreement starts both SDKs but emits no jsbstart by itself.
		assertEquals("", events());
	}

	@Test
	public void emitStartIfAcceptedEmitsStartOnlyForOneOnceAgreed() {
		launchAgreed();
		bridge.emitStartIfAccepted("0");
		assertEquals("", events());
		bridge.emitStartIfAccepted("1");
		assertEquals("cc.director.emit(\"jsbstart\");\n", events());
	}

	@Test
	public void loginSendsChannelUnderscoreUidRawEncodedRaw() {
		launchAgreed();
		Extend.getInstance().setChannelType(12);
		User.getInstance().setAccount(user("a b"));
		bridge.login2("");
		// Channel 12 and uid "a b" give "12_a b". The second value is the form-encoded one, with
		// the space as +.
		assertEquals("cc.director.emit(\"jsbLoginSuccess\",\"12_a b\",\"12_a+b\",\"12_a b\");\n", events());
	}

	@Test
	public void loginCancelFailureAndNoUserEachEmitLoginFail() {
		launchAgreed();
		// A null account makes the User stub answer cancel.
		User.getInstance().setAccount(null);
		bridge.login2("");
		QuickSDK.getInstance().getLoginNotifier().onFailed("denied", "");
		QuickSDK.getInstance().getLoginNotifier().onSuccess(null);
		String fail = "cc.director.emit(\"jsbLoginFail\",\"1\",\"\");\n";
		// Cancel, failure and a success without a user each emit the same jsbLoginFail "1".
		assertEquals(fail + fail + fail, events());
	}

	@Test
	public void logoutEmitsLoginOut() {
		launchAgreed();
		bridge.logout2("");
		assertEquals("cc.director.emit(\"jsbLoginOut\",\"\");\n", events());
	}

	@Test
	public void accountSwitchSendsTheLoginId_otherOutcomesOnlyLog() {
		launchAgreed();
		// The channel type is read at each callback, so 0 and then 12 give 0_abc and 12_abc.
		Extend.getInstance().setChannelType(0);
		QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(user("abc"));
		Extend.getInstance().setChannelType(12);
		QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(user("abc"));
		QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(null);
		QuickSDK.getInstance().getSwitchAccountNotifier().onFailed("failed", "");
		QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
		assertEquals("cc.director.emit(\"jsbLoginSwitch\",\"0_abc\",\"0_abc\",\"0_abc\");\n"
				+ "cc.director.emit(\"jsbLoginSwitch\",\"12_abc\",\"12_abc\",\"12_abc\");\n", events());
	}

	@Test
	public void submitRoleInfoMergesPairsDecodesTheNameAndMarksNewRoles() {
		launchAgreed();
		// Pairs are key#value joined by |. The name arrives in base64 and the test expects it as
		// Hero, with serverName copied from serverID.
		bridge.submitRoleInfo("serverID#7|gameRoleName#SGVybw==|gameRoleID#42|gameRoleLevel#1|isnew#1");
		// Only level and isnew are given here, yet server, name and id stay, so role fields merge
		// across calls; isnew#0 means isCreate false.
		bridge.submitRoleInfo("gameRoleLevel#2|isnew#0");
		String[] roles = log("QuickSDK", 0).split("\n");
		assertTrue(roles[0].startsWith("setGameRoleInfo isCreate:true GameRoleInfo{serverID=7, serverName=7, gameRoleName=Hero, gameRoleID=42"));
		assertTrue(roles[1].startsWith("setGameRoleInfo isCreate:false GameRoleInfo{serverID=7, serverName=7, gameRoleName=Hero, gameRoleID=42"));
		assertTrue(roles[1].contains("gameUserLevel=2"));
	}

	@Test
	public void unpaidAndCancelledPaymentsEmitBuyFail() {
		launchAgreed();
		bridge.submitRoleInfo("serverID#7|gameRoleName#SGVybw==|gameRoleID#42");
		// pay2 maps to cpOrderID order1, goodsID gems, goodsName Gems and amount 6.0, with count
		// fixed at 1. The third argument becomes the extras of the paid report.
		bridge.pay2("order1", "gems", "0", "Gems", "6");
		assertTrue(log("QuickSDK", 0).contains("OrderInfo{cpOrderID=order1, goodsName=Gems, count=1, amount=6.0, goodsID=gems"));
		QuickSDK.getInstance().getPayNotifier().onCancel("order1");
		// The Payment stub answers unpaid, which emits "3"; the cancel then emits "2".
		assertEquals("cc.director.emit(\"jsbbuyfail\", \"3\");\ncc.director.emit(\"jsbbuyfail\", \"2\");\n", events());
	}

	@Test
	public void paidOrderSendsPay2sIdsAndIsReportedOncePerSdkOrder() {
		launchAgreed();
		bridge.submitRoleInfo("serverID#7|gameRoleName#SGVybw==|gameRoleID#42");
		bridge.pay2("order1", "gems", "1", "Gems", "6");
		// Drops pay2's own unpaid event. That answer does not clear the order, since the successes
		// still carry order1 and gems.
		events();
		ShadowLog.clear();
		QuickSDK.getInstance().getPayNotifier().onSuccess("sdk9", "cp1", "");
		QuickSDK.getInstance().getPayNotifier().onSuccess("sdk9", "cp1", "");
		String paid = "cc.director.emit(\"jsbbuysuccess\", \"order1\",\"gems\",\"\",\"\");\n";
		// Both successes emit pay2's order and goods ids, not the callback's cp1.
		assertEquals(paid + paid, events());
		String report = "order paid orderId:order1 sdkOrderId:sdk9 cpOrderId:Y3Ax extras:1";
		String log = log("jswrapper", 0);
		// Equal first and last index means at most one report; the next line requires at least
		// one.
		assertEquals(log.indexOf(report), log.lastIndexOf(report));
		assertTrue(log.contains(report));
	}

	@Test
	public void rewardAdRewardsThenHides() {
		launchAgreed();
		bridge.showRewardAd("42");
		// The hidden event is read before the success event, although the ad stub rewards before
		// it closes.
		assertEquals("cc.director.emit(\"jsbadhidden\");\ncc.director.emit(\"jsbadsuccess\");\n", events());
	}

	@Test
	public void exitUsesTheChannelDialogOrConfirmsFirst() {
		launchAgreed();
		QuickSDK.getInstance().setShowExitDialog(true);
		bridge.exitGame("");
		// With the channel's exit dialog flag set, exitGame emits jsbLoginOut without asking.
		assertEquals("cc.director.emit(\"jsbLoginOut\",\"\");\n", events());

		ShadowLog.clear();
		QuickSDK.getInstance().setShowExitDialog(false);
		bridge.exitGame("");
		assertEquals("", events());
		// Without that flag the bridge's own confirm dialog waits, and only its positive button
		// emits jsbLoginOut.
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("cc.director.emit(\"jsbLoginOut\",\"\");\n", events());
	}

	@Test
	public void deviceIdIsEmittedBothWays() {
		AppActivity activity = launchAgreed().get();
		// ANDROID_ID is set after launch, so both methods read it at call time.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
		bridge.emitDeviceId("");
		bridge.emitDeviceIdSafe("");
		String id = "cc.director.emit(\"jsbbuyinit1\", \"dev42\");\n";
		assertEquals(id + id, events());
	}

	@Test
	public void everyLifecycleCallReachesTheChannelSdk() {
		// launchAgreed cleared the log, so the calls counted come from this second round, not from
		// setup.
		ActivityController<AppActivity> controller = launchAgreed();
		controller.pause().stop().restart().start().resume();
		controller.get().onActivityResult(1, 2, null);
		controller.newIntent(new Intent());
		controller.pause().stop().destroy();
		String log = log("QuickSDK", 0);
		for (String call : new String[] {"onPause", "onStop", "onRestart", "onStart", "onResume",
				"onActivityResult requestCode:1 resultCode:2", "onNewIntent", "onDestroy"}) {
			// The trailing newline matches whole lines, so for example resultCode:20 would not
			// pass for resultCode:2.
			assertTrue(call, log.contains(call + "\n"));
		}
	}
}

/*
 * Forwards each lifecycle callback of the game activity, plus new intents and activity results, to
 * the QuickSdkBridge singleton, always after the superclass handler runs. The tests show that the
 * create step is what shows the privacy dialog on a first run and starts the SDKs; it passes the
 * activity, the application and the content resolver.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import quicksdk.bridge.QuickSdkBridge;

public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		QuickSdkBridge.getInstance().init2(this, getApplication(), getContentResolver());
	}

	@Override
	protected void onStart() {
		super.onStart();
		QuickSdkBridge.getInstance().onStart2();
	}

	@Override
	protected void onResume() {
		super.onResume();
		QuickSdkBridge.getInstance().onResume2();
	}

	@Override
	protected void onPause() {
		super.onPause();
		QuickSdkBridge.getInstance().onPause2();
	}

	@Override
	protected void onStop() {
		super.onStop();
		QuickSdkBridge.getInstance().onStop2();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		QuickSdkBridge.getInstance().onRestart2();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		QuickSdkBridge.getInstance().onDestroy2();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		QuickSdkBridge.getInstance().onNewIntent2(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request and result codes pass through unchanged, and the channel stub logs them as
		// requestCode and resultCode.
		QuickSdkBridge.getInstance().onActivityResult2(requestCode, resultCode, data);
	}
}

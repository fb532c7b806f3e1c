// Stand-in for the QuickSDK channel SDK's Sdk: init answers success, the privacy dialog is a plain
// agree/disagree dialog, exit answers success, and each lifecycle call writes its name to the log.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

public class Sdk {
	private static final String TAG = "QuickSDK";
	private static final Sdk instance = new Sdk();

	public static Sdk getInstance() {
		return instance;
	}

	public void init(Activity activity, String appKey, String productCode) {
		Log.d(TAG, "init productCode:" + productCode);
		// Always reports success at once here, whatever appKey is given; QuickSDK's init can
		// instead end in onFailed.
		QuickSDK.getInstance().getInitNotifier().onSuccess();
	}

	public void showPrivace(Activity activity, final BaseCallBack callBack) {
		Log.d(TAG, "showPrivace");
		new AlertDialog.Builder(activity)
				.setTitle("Privacy policy")
				.setMessage("Agree to the privacy policy to play.")
				.setCancelable(false)
				.setPositiveButton("Agree", (dialog, which) -> {
					Log.d(TAG, "showPrivace agreed");
					callBack.onSuccess();
				})
				.setNegativeButton("Disagree", (dialog, which) -> {
					Log.d(TAG, "showPrivace disagreed");
					callBack.onFailed();
				})
				.show();
	}

	public void exit(Activity activity) {
		Log.d(TAG, "exit");
		QuickSDK.getInstance().getExitNotifier().onSuccess();
	}

	public void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
	}

	public void onStart(Activity activity) {
		Log.d(TAG, "onStart");
	}

	public void onResume(Activity activity) {
		Log.d(TAG, "onResume");
	}

	public void onPause(Activity activity) {
		Log.d(TAG, "onPause");
	}

	public void onStop(Activity activity) {
		Log.d(TAG, "onStop");
	}

	public void onRestart(Activity activity) {
		Log.d(TAG, "onRestart");
	}

	public void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
	}

	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
	}
}

// Stand-in for the Pangle ad SDK's TTAdSdk: start succeeds once init was called; from then on the
// SDK is ready and hands out its ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
	private static TTAdConfig config;
	private static TTAdManager adManager;

	public interface Callback {
		void success();
		void fail(int code, String msg);
	}

	public static void init(Context context, TTAdConfig config) {
		Log.d("Pangle", "init " + config);
		TTAdSdk.config = config;
	}

	/**
	 * Answers at once here; Pangle's start answers asynchronously.
	 */
	public static void start(Callback callback) {
		if (config == null) {
			callback.fail(4000, "init was not called");
			return;
		}
		adManager = new TTAdManager();
		callback.success();
	}

	public static boolean isSdkReady() {
		return adManager != null;
	}

	public static TTAdManager getAdManager() {
		return adManager;
	}
}

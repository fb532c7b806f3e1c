// Stand-in for the QuickSDK channel SDK's Payment, a billing service that is not here: pay logs the
// order and the role and answers unpaid. A paid answer comes only from a test's own call.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
	private static final Payment instance = new Payment();

	public static Payment getInstance() {
		return instance;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
		Log.d("QuickSDK", "pay " + orderInfo + " " + gameRoleInfo);
		QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", "no billing service here");
	}
}

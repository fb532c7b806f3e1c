// Stand-in for the QuickSDK channel SDK's User: login answers with the account a caller gave it,
// or cancel when none was given; logout answers success; the submitted role is logged.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {
	private static final User instance = new User();
	private UserInfo account;

	public static User getInstance() {
		return instance;
	}

	/** The account that the next logins answer with; null makes them cancel. */
	public void setAccount(UserInfo account) {
		this.account = account;
	}

	public void login(Activity activity) {
		if (account == null) {
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		} else {
			QuickSDK.getInstance().getLoginNotifier().onSuccess(account);
		}
	}

	public void logout(Activity activity) {
		QuickSDK.getInstance().getLogoutNotifier().onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
		Log.d("QuickSDK", "setGameRoleInfo isCreate:" + isCreate + " " + gameRoleInfo);
	}
}

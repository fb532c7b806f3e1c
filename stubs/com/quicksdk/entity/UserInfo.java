// Stand-in for the QuickSDK channel SDK's user entity: holds the values set on it and lists them in
// toString().
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserInfo {
	private final Map<String, String> values = new LinkedHashMap<>();

	public void setUID(String uid) {
		values.put("uid", uid);
	}

	public String getUID() {
		return values.get("uid");
	}

	/**
	 * Always null here; QuickSDK's login fills the user name.
	 */
	public String getUserName() {
		return values.get("userName");
	}

	public String getAge() {
		return values.get("age");
	}

	@Override
	public String toString() {
		return "UserInfo" + values;
	}
}

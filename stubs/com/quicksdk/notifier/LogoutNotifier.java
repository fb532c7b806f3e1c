// Stand-in for the QuickSDK channel SDK's LogoutNotifier.
package com.quicksdk.notifier;

public interface LogoutNotifier {
	void onSuccess();
	void onFailed(String message, String trace);
}

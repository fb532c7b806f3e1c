// Stand-in for the Pangle ad SDK's TTRewardVideoAd: showing it plays the whole ad at once, from
// onAdShow through a valid reward of type 0 to onAdClose.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {
	private final String codeId;
	private RewardAdInteractionListener listener;

	public interface RewardAdInteractionListener {
		void onAdShow();
		void onAdVideoBarClick();
		void onAdClose();
		void onVideoError();
		void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
		void onSkippedVideo();
		void onVideoComplete();
		void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
	}

	TTRewardVideoAd(String codeId) {
		this.codeId = codeId;
	}

	public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
		this.listener = listener;
	}

	public void showRewardVideoAd(Activity activity) {
		// Fires every callback at once, ignoring the activity; Pangle shows its own screen and
		// calls back during playback.
		listener.onAdShow();
		listener.onVideoComplete();
		listener.onRewardVerify(true, 0, "", 0, "");
		listener.onRewardArrived(true, 0, new Bundle());
		listener.onAdClose();
	}

	@Override
	public String toString() {
		return "TTRewardVideoAd codeId:" + codeId;
	}
}

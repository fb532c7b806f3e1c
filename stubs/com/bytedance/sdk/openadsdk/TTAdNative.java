// Stand-in for the Pangle ad SDK's TTAdNative: a slot with a code id loads a rewarded video ad at
// once and then reports it cached, so both load callbacks fire for the one ad; a slot without one
// answers an error.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
	public interface RewardVideoAdListener {
		void onError(int code, String message);
		void onRewardVideoAdLoad(TTRewardVideoAd ad);
		void onRewardVideoCached();
		void onRewardVideoCached(TTRewardVideoAd ad);
	}

	public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
		// Answers at once here; Pangle loads over the network and answers later.
		if (adSlot.getCodeId() == null || adSlot.getCodeId().isEmpty()) {
			listener.onError(40006, "code id is empty");
		} else {
			TTRewardVideoAd ad = new TTRewardVideoAd(adSlot.getCodeId());
			listener.onRewardVideoAdLoad(ad);
			listener.onRewardVideoCached();
			listener.onRewardVideoCached(ad);
		}
	}
}

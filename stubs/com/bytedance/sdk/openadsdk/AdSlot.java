// Stand-in for the Pangle ad SDK's AdSlot: holds the code id set through its Builder.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
	private String codeId;

	public String getCodeId() {
		return codeId;
	}

	public static class Builder {
		private final AdSlot adSlot = new AdSlot();

		public Builder setCodeId(String codeId) {
			adSlot.codeId = codeId;
			return this;
		}

		/**
		 * Ignores the load type; Pangle's builder stores it.
		 */
		public Builder setAdLoadType(TTAdLoadType adLoadType) {
			return this;
		}

		public AdSlot build() {
			return adSlot;
		}
	}
}

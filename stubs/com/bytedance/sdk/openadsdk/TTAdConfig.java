// Stand-in for the Pangle ad SDK's TTAdConfig: holds the values set through its Builder.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
	private String appId;
	private String appName;
	private boolean debug;

	public static class Builder {
		private final TTAdConfig config = new TTAdConfig();

		public Builder appId(String appId) {
			config.appId = appId;
			return this;
		}

		public Builder appName(String appName) {
			config.appName = appName;
			return this;
		}

		public Builder debug(boolean debug) {
			config.debug = debug;
			return this;
		}

		public TTAdConfig build() {
			return config;
		}
	}

	@Override
	public String toString() {
		return "TTAdConfig appId:" + appId + " appName:" + appName + " debug:" + debug;
	}
}

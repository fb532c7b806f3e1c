// Stand-in for the QuickSDK channel SDK's Extend: the channel type is 0 unless a caller sets it.
package com.quicksdk;

public class Extend {
	private static final Extend instance = new Extend();
	private int channelType;

	public static Extend getInstance() {
		return instance;
	}

	public int getChannelType() {
		return channelType;
	}

	public void setChannelType(int channelType) {
		this.channelType = channelType;
	}
}

package com.syvorio.services;

/**
 * Stand-in for the device's licence service LeTouService, which the system registers at boot.
 * It holds no licence, so it always refuses: the state is never STATE_UUID_OK and the user
 * licence is empty. A cancel is kept as the pending broadcast until it is read.
 */
public class LeTouService extends ILeTouService.Stub {

	private String mBroadcast = "";

	@Override
	public int getLetouServiceState() {
		return Utils.STATE_UUID_NOT_ACTIVATED;
	}

	@Override
	public synchronized String getAndClearLTSBroadcast() {
		String ret = mBroadcast;
		mBroadcast = "";
		return ret;
	}

	@Override
	public synchronized void doUserCancel() {
		mBroadcast = "cancel";
	}

	@Override
	public String getUserLicense() {
		return "";
	}

	@Override
	public boolean isShowOnStatusBar() {
		return false;
	}
}

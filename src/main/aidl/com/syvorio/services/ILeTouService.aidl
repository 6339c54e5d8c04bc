package com.syvorio.services;

interface ILeTouService {
	int getLetouServiceState();
	String getAndClearLTSBroadcast();
	void doUserCancel();
	String getUserLicense();
	boolean isShowOnStatusBar();
}

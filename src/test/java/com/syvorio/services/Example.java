/*
 * Runs each Utils job once under Robolectric against a registered LeTouService and prints every
 * result, so the output shows both what the service answers and what Utils reads from system
 * properties.
 */
package com.syvorio.services;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * Example: the host registers LeTouService (the stand-in from stubs/), then each job of Utils
 * runs once. Run with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() {
		// Registration must come first: with no service under LETOU_SERVICE, verify ends with a
		// NullPointerException.
		ShadowServiceManager.addBinderService(LeTouServiceManager.LETOU_SERVICE, ILeTouService.class,
				new LeTouService());
		System.out.println("model: " + Utils.getModelName() + ", vendor: " + Utils.getVendor()
				+ ", version: " + Utils.getVersionName() + " (" + Utils.getVersionCode() + ")"
				+ ", hardware: " + Utils.getHardware() + ", uid: " + Utils.getUID());
		System.out.println("licence state: " + Utils.getLeTouServiceStatus());
		Utils.verify();
		System.out.println("verify: passed");
		Utils.doRecover();
		Utils.onUserCancel();
		// Prints the cancel that onUserCancel left pending; this read also clears it.
		System.out.println("broadcast after cancel: " + Utils.getAndClearLTSBroadcast());
		System.out.println("user licence: [" + Utils.getUserLicense() + "]");
		System.out.println("show on status bar: " + Utils.isShowOnStatusBar());
		System.out.println("battery plugged state: " + Utils.getBatteryPluggedState());
		// contains compares with equals, so only lower-case list entries can match the lower-cased
		// vendor or model.
		System.out.println("authorized vendor: " + Arrays.asList(Constants.AUTHORIZED_VENDOR_LIST)
				.contains(Utils.getVendor().toLowerCase()));
		System.out.println("authorized model: " + Arrays.asList(Constants.AUTHORIZED_MODEL_LIST)
				.contains(Utils.getModelName().toLowerCase()));
	}
}

/*
 * Checks Utils and LeTouServiceManager under Robolectric, with system properties overridden and
 * the binder service registered or withdrawn per test. Each test starts with no cached manager.
 * The tests show which answers come from the service and which defaults apply when it is absent,
 * including when it disappears after the manager was made.
 */
package com.syvorio.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Before
	public void resetManager() {
		// Clears the static mManager so that a manager built in one test is not reused by the
		// next.
		ReflectionHelpers.setStaticField(LeTouServiceManager.class, "mManager", null);
	}

	static void register() {
		ShadowServiceManager.addBinderService(LeTouServiceManager.LETOU_SERVICE, ILeTouService.class,
				new LeTouService());
	}

	static void unregister() {
		// Marks the service unavailable, so lookups under LETOU_SERVICE find no binder.
		ShadowServiceManager.setServiceAvailability(LeTouServiceManager.LETOU_SERVICE, false);
	}

	@Test
	public void identityComesFromSystemProperties() {
		ShadowSystemProperties.override("ro.product.model", "P7901A");
		ShadowSystemProperties.override("ro.product.manufacturer", "InfoTM");
		ShadowSystemProperties.override("ro.build.display.id", "build-7");
		ShadowSystemProperties.override("ro.build.version.incremental", "42");
		ShadowSystemProperties.override("ro.hardware", "imap");
		ShadowSystemProperties.override("ro.revision", "3");
		ShadowSystemProperties.override("sys.eee168.uid", "uid-9");
		assertEquals("P7901A", Utils.getModelName());
		assertEquals("InfoTM", Utils.getVendor());
		assertEquals("build-7", Utils.getVersionName());
		assertEquals("42", Utils.getVersionCode());
		// getHardware joins ro.hardware and ro.revision with no separator, so imap and 3 give
		// imap3.
		assertEquals("imap3", Utils.getHardware());
		assertEquals("uid-9", Utils.getUID());
	}

	@Test
	public void withoutServiceTheNativeStateIsInvalid() {
		unregister();
		assertEquals(Utils.STATE_PLATFORM_INVALID, Utils.getLeTouServiceStatus());
	}

	@Test(expected = NullPointerException.class)
	public void verifyEndsAnInvalidPlatform() {
		unregister();
		Utils.verify();
	}

	@Test
	public void nativeRecoverAndBatteryState() {
		Utils.doRecover();
		assertEquals(0, Utils.getBatteryPluggedState());
	}

	@Test
	public void registeredServiceAnswers() {
		register();
		// The registered service never reports STATE_UUID_OK, so this state comes straight from
		// it.
		assertEquals(Utils.STATE_UUID_NOT_ACTIVATED, Utils.getLeTouServiceStatus());
		Utils.verify();
		assertEquals("", Utils.getUserLicense());
		assertFalse(Utils.isShowOnStatusBar());
		Utils.onUserCancel();
		assertEquals("cancel", Utils.getAndClearLTSBroadcast());
		// The second read is empty because the first read cleared the pending broadcast.
		assertEquals("", Utils.getAndClearLTSBroadcast());
	}

	@Test
	public void absentServiceGivesDefaults() {
		unregister();
		Utils.onUserCancel();
		assertEquals("", Utils.getAndClearLTSBroadcast());
		assertEquals("", Utils.getUserLicense());
		// Without the service, the status-bar flag defaults to true, the opposite of the service's
		// false.
		assertTrue(Utils.isShowOnStatusBar());
	}

	@Test
	public void serviceGoneAfterManagerWasMade() {
		register();
		LeTouServiceManager manager = LeTouServiceManager.getInstatnce();
		unregister();
		// The manager was obtained while the service was up, yet each call now yields the
		// absent-service defaults.
		assertEquals(Utils.STATE_PLATFORM_INVALID, manager.getLetouServiceState());
		assertEquals("", manager.getUserLicense());
		assertTrue(manager.isShowOnStatusBar());
		assertEquals("", manager.getAndClearLTSBroadcast());
		assertEquals(Utils.STATE_PLATFORM_INVALID, Utils.getLeTouServiceStatus());
	}
}

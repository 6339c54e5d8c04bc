package com.syvorio.services;

import android.os.SystemProperties;
import android.util.Log;

public class Utils {

	private static final String TAG = "EEE168_SERVICES_UTILS";

	// Definitions of return value of native functions
	public static final int STATE_PLATFORM_INVALID = -1;
	public static final int STATE_UUID_OK = 0;
	/**
	 * Values chain upward from 0, so reordering these lines renumbers the codes the native side
	 * returns.
	 */
	public static final int STATE_UUID_INVALID = STATE_UUID_OK + 1;
	public static final int STATE_UUID_EXPIRED = STATE_UUID_INVALID + 1;
	public static final int STATE_UUID_DISABLED = STATE_UUID_EXPIRED + 1;
	public static final int STATE_UUID_NOT_ACTIVATED = STATE_UUID_DISABLED + 1;
	public static final int STATE_UUID_USED = STATE_UUID_NOT_ACTIVATED + 1;
	public static final int STATE_DEVICE_UNAUTHORIZED = STATE_UUID_USED + 1;

	static {
		try {
			// A failed load is only logged; later native calls then throw UnsatisfiedLinkError.
			System.loadLibrary("eee168_jni");
		} catch (UnsatisfiedLinkError ex) {
			Log.e(TAG, "Failed to load libeee168_jni.so!");
		}
	}

	private static native void recover();

	private static native int getLicenseState();
	private static native int getBatteryState();	

	public static final String LETOU_SERVICE = "LeTouService";

	public static String getModelName() {
		return SystemProperties.get("ro.product.model");
	}

	public static String getVendor() {
		return SystemProperties.get("ro.product.manufacturer");
	}

	public static String getVersionName() {
		return SystemProperties.get("ro.build.display.id");
	}

	public static String getVersionCode() {
		return SystemProperties.get("ro.build.version.incremental");
	}

	public static String getHardware() {
		// Concatenated with no separator, for example "abc" plus "1" gives "abc1".
		return SystemProperties.get("ro.hardware")
				+ SystemProperties.get("ro.revision");
	}

	public static String getUID() {
		return SystemProperties.get("sys.eee168.uid");
	}

	/**
	 * Verify the platform state. If the state is STATE_PLATFORM_INVALID,
	 * the process will be crashed.
	 */
	public static void verify() {
		// Only -1 ends the process; every other state, including expired or unauthorized, returns
		// normally.
		if (getLeTouServiceStatus() == STATE_PLATFORM_INVALID) {
			suicide();
		}
	}

	/**
	 * Deliberately cause the process to crash.
	 */
	private static void suicide() {
		String suicide = null;
		// Dereferencing null throws NullPointerException, which is uncaught here and propagates to
		// the caller.
		suicide.substring(0, 1);
	}

	/**
	 * Recover the license data through the native library.
	 */
	public static void doRecover() {
		recover();
	}

	/**
	 * Get current UUID status which represents the validity of UUID.
	 * Falls back to the native library when LeTouService is unavailable.
	 *
	 * @return The current status of UUID. Values of 0 means that UUID was
	 *          detected valid. Values of 1 means that UUID was detected invalid.
	 *          Details of other status values are described in code.
	 */
	public static int getLeTouServiceStatus() {		
	    LeTouServiceManager s = LeTouServiceManager.getInstatnce();
	    if (s == null) {
	        // Without a registered service, the native library supplies the state directly.
	        int code = getLicenseState();
	        System.out.println("EEE168_SERVICES_UTILS: " + " LeTouService not started,"
	            + " code from jni is [" + code + "]");
	        return code;		
		} else {
	        int ret = s.getLetouServiceState();		
	        // The service also returns -1 when its binder vanished or threw, so the native state
	        // is consulted as a second source.
	        if (ret == STATE_PLATFORM_INVALID) {
		        System.out.println("EEE168_SERVICES_UTILS" + "Again,"
	        	+ " LeTouService not started," + " code from jni is [" + ret + "]");
	        	ret = getLicenseState();
	        }
	        
	        return ret;
		}
	}
	
	/**
	 * Get and clear the pending LeTouService broadcast string.
	 */
	public static String getAndClearLTSBroadcast() {
        LeTouServiceManager s = LeTouServiceManager.getInstatnce();
        if (s == null) {
            // Empty string also results when the service call itself fails.
            return "";
        } else {	        
    	    return s.getAndClearLTSBroadcast();
		} 
	}

	/**
	 * Notify LeTouService that the user cancelled.
	 */	
	public static void onUserCancel() {
		LeTouServiceManager s = LeTouServiceManager.getInstatnce();
		// A missing service silently drops the cancel notification.
		if (s == null) {
			return ;
		} else {
			s.doUserCancel();
		}
	}
	
	/** 
	 * Get the user license from LeTouService.
	 */	
	public static String getUserLicense() {
		LeTouServiceManager s = LeTouServiceManager.getInstatnce();
		if (s == null) {
			return "";
		} else {
			return s.getUserLicense();
		}
	}
		
	/** 
	 * Whether to show on the status bar; true when LeTouService is unavailable.
	 */
	public static boolean isShowOnStatusBar() {
		LeTouServiceManager s = LeTouServiceManager.getInstatnce();
		if (s == null) {
		    // Matches the manager default, so both unavailable paths agree on showing the entry.
		    return true;
		} else {
		    return s.isShowOnStatusBar();
		}
	}
    	
    public static int getBatteryPluggedState() {
    		int ret;
    		
	    	// Calls native code directly with no service path, so it needs the library loaded.
	    	ret = getBatteryState();
		System.out.println("EEE168_SERVICES_UTILS: get battery state[" + ret + "]");
		return ret;
	}
	
}

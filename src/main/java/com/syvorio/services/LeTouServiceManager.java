/*
 * Wraps binder calls to the system service registered as LeTouService behind a lazily created
 * singleton. getInstatnce looks the service up and caches a manager only when the lookup yields a
 * proxy, so callers get null until the service is registered. Four of the five calls fetch the
 * binder again before each use and overwrite the cached proxy, while getAndClearLTSBroadcast
 * reuses whatever proxy was last stored. Failures are printed to stderr and mapped to a default
 * value.
 */
package com.syvorio.services;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;

public class LeTouServiceManager {

	/**
	 * Each re-fetching method overwrites this, even with null, which then makes
	 * getAndClearLTSBroadcast return an empty string.
	 */
	private ILeTouService mService = null;
	/**
	 * The shared instance, guarded by the class lock of the static synchronized getInstatnce.
	 */
	private static LeTouServiceManager mManager = null;
	
	public static final String LETOU_SERVICE = "LeTouService";
	
	private LeTouServiceManager(ILeTouService s) {
		mService = s;
	}
	
	// Returns null while the LeTouService is not registered yet
	public synchronized static LeTouServiceManager getInstatnce() {
		if (mManager == null) {
	    	IBinder b = ServiceManager.getService(LETOU_SERVICE);
	    	// asInterface yields null for a null binder, so mManager stays unset and the next call
	    	// retries the lookup.
	    	ILeTouService s = ILeTouService.Stub.asInterface(b);
	    	if (s != null) {
	    		mManager = new LeTouServiceManager(s);
	    	}
		}
		
		return mManager;
	}
	
	public synchronized int getLetouServiceState() {
		// The -1 default equals Utils.STATE_PLATFORM_INVALID, which makes Utils fall back to the
		// native license state.
		int ret = -1;
		try {
			IBinder b = ServiceManager.getService(LETOU_SERVICE);
			mService = ILeTouService.Stub.asInterface(b);
			if (mService == null) {
				System.err.println("service is null!");
				return ret;
			}
			ret = mService.getLetouServiceState();
		} catch (RemoteException e) {
			System.err.println("get exception[" + e + "]");
		}
		
		return ret;
	}
	
	/**
	 * Uses the cached binder without a fresh lookup; a missing binder or a remote failure yields an empty string.
	 */
	public synchronized String getAndClearLTSBroadcast() {
		try {
			if (mService != null) {
				return mService.getAndClearLTSBroadcast();
			}
		} catch (RemoteException e) {			
		}
		return "";
	}
	
	public synchronized void doUserCancel() {
		try {
			IBinder b = ServiceManager.getService(LETOU_SERVICE);
			mService = ILeTouService.Stub.asInterface(b);
			if (mService == null) {
				System.err.println("service is null!");
				return ;
			}
			mService.doUserCancel();
		} catch (RemoteException e) {
			System.err.println("cancel exception[" + e + "]");
		}
	}
		
	public synchronized String getUserLicense() {
		// Stays empty when the service is missing or the remote call throws.
		String ret = "";
		try {
			IBinder b = ServiceManager.getService(LETOU_SERVICE);
			mService = ILeTouService.Stub.asInterface(b);
			if (mService == null) {
				System.err.println("service is null!");
				return ret;
			}
			ret = mService.getUserLicense();
		} catch (RemoteException e) {
			System.err.println("get user exception[" + e + "]");
		}
		
		return ret;
	}

	public synchronized boolean isShowOnStatusBar() {
		// Defaults to true, so the status bar entry stays shown when the service cannot be
		// reached.
		boolean ret = true;
		try {
			IBinder b = ServiceManager.getService(LETOU_SERVICE);
			mService = ILeTouService.Stub.asInterface(b);
			if (mService == null) {
				System.err.println("service is null!");
				return ret;
			}
			ret = mService.isShowOnStatusBar();
		} catch (RemoteException e) {
			System.err.println("isshow exception[" + e + "]");
		}
		
		return ret;
	}
}

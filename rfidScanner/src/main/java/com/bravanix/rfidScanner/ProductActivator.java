package com.bravanix.rfidScanner;

import java.io.File;

//
// Activate the software product
//
public class ProductActivator {

	// The state of the activation flag
	private boolean isActivated;
	// The major and minor version of the current application
	private ApplicationVersion appVersion;

	// CTOR
	public ProductActivator() {
		isActivated = false;
		// Version 0.0.0 is checked until setApplicationVersion is called.
		appVersion = new ApplicationVersion(0, 0, 0);
	}
	
	// Activate the product, and check if all the parameters are ok
	public void activate() throws Exception {
		// The checks run in this order: system id, hardware fingerprint, authorization, expiry,
		// version. The first failure throws with its own message. isActivated is reset to false
		// before the checks, so a failed re-activation clears an earlier success. "license.txt" is
		// resolved against the working directory.
		WindowsSystemInfo sys;
		License key;
		try {
			// Get a system info object, and pick up the file from current
			// directory
			sys = new WindowsSystemInfo();
			LicenseFile file = new LicenseFile(new File ("license.txt"));
			key = file.load();
		} catch (Exception e) {
			throw new Exception("Error while activating license");
		}
		// Set the state of isActivated
		isActivated = false;
		// Check that the two object correspond
		if (sys.getSystemId() == null || !sys.getSystemId().equals(key.getSystemId()) || !key.equals(sys))
			throw new Exception("The license is not valid for this computer");
		// Check if it is authorized
		else if (!key.isAuthorized())
			throw new Exception("The license needs to be authorized");
		// Check if license has expired
		else if (key.isExpired())
			throw new Exception("The license has expired");
		// Check if the application version is covered
		else if (!key.isSupported(appVersion))
			throw new Exception("The license does not support this application version");
		// Set isActivated
		isActivated = true;
	}
	
	// Return isActivated
	public boolean isActivated() {
		return isActivated;
	}
	
	// Set the ApplicationVersion
	public void setApplicationVersion(ApplicationVersion appVersion) {
		this.appVersion = appVersion;
	}
}

package com.bravanix.rfidScanner;

import java.io.File;

public class AuthorizeLicense {
	/**
	 * Rewrites license.txt in place as authorized, production and unlimited. Any failure is only
	 * printed, and the file may be left unchanged.
	 */
	public static void main(String[] args) {
		try {
			LicenseFile lf = new LicenseFile(new File("license.txt"));
			License key = lf.load();
			key.setIsAuthorized(true);
			key.setIsProduction(true);
			key.setIsLimited(false);
			// The argument is passed as a plain int; how it becomes a date is up to License.
			key.setExpiryDate(30);
			lf.store(key);
			System.out.println("License key has been authorized.");
		}
		catch (Exception ex) {
			System.out.println(ex.getMessage());
		}
	}
}

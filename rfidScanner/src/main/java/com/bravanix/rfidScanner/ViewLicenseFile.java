/*
 * Command-line tool that loads license.txt through LicenseFile and prints each License field on
 * its own line as a name followed by its value. If loading throws, it prints a single error line
 * and returns without printing any fields.
 */
package com.bravanix.rfidScanner;

import java.io.File;

/**
 * Utility class to view contents of license file, but it contains a hardcoded
 * file name which should be parameterized.
 */

public class ViewLicenseFile {

	/**
	 * Set by main from the loaded file; it stays null when loading fails.
	 */
	static private License key;
	
	public static void main(String[] args) {
		
        LicenseFile lf = new LicenseFile(new File("license.txt"));
        
        try {
        	key = lf.load();
        } catch (Exception e) {
        	System.out.println( "Can't load license key file." );
        	return;
        }

		System.out.println( "systemID:  " + key.getSystemId() );
		// Boolean flags are printed as the text true or false.
		System.out.println( "isAuthorized:  " + Boolean.toString( key.isAuthorized() ) );
		System.out.println( "applicationVersion:  " + key.getApplicationVersion() );
		System.out.println( "isProduction:  " + Boolean.toString( key.isProduction() ) );
		System.out.println( "expiryDate:  " + key.getExpiryDate() );
		System.out.println( "baseBoardMfg:  " + key.getBaseBoardMfg() );
		System.out.println( "baseBoardPrd:  " + key.getBaseBoardPrd() );
		System.out.println( "baseBoardVersion:  " + key.getBaseBoardVersion() );
		System.out.println( "biosVendor:  " + key.getBiosVendor() );
		System.out.println( "biosVersion:  " + key.getBiosVersion() );
		System.out.println( "systemMfg:  " + key.getSystemMfg() );
		System.out.println( "systemName:  " + key.getSystemName() );
		System.out.println( "identifier:  " + key.getIdentifier() );
		System.out.println( "processorName:  " + key.getProcessorName() );
		System.out.println( "vendor:  " + key.getVendor() );
		System.out.println( "isLimited:  " + Boolean.toString( key.isLimited() ) );
		
	}

}

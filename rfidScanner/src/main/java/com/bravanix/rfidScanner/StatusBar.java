package com.bravanix.rfidScanner;

import java.awt.Color;

import org.apache.log4j.Logger;

/**
 * Message logging utility.
 */
public class StatusBar {

	private static final Logger logger = Logger.getLogger(StatusBar.class);
	
	public static void set( int msgType, String msg) {
		
		// Type 0 is informational; any other value is logged and shown as a warning.
		if (msgType == 0) {
			logger.info( msg );
		} else {
			logger.warn( msg );
		}
		
		// retain log message and type in status bar field
		
		if (RfidScanner.txtStatus == null) return;
		
		RfidScanner.txtStatus.setText( msg );
		
		if (msgType == 0) {					// info
			// Light green for info, light red for warnings.
			RfidScanner.txtStatus.setBackground( new Color( 0xCCFFCC ) );
		} else {
			RfidScanner.txtStatus.setBackground( new Color( 0xFFCCCC ) );
		}

	}
	
	public static void clear() {

		// clear message field including highlighting
		
		if (RfidScanner.txtStatus == null) return;
		
		RfidScanner.txtStatus.setText( null );
		RfidScanner.txtStatus.setBackground( null );

	}

}

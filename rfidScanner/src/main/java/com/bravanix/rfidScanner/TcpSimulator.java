/*
 * Starts the TCP server emulator. It configures logging from simulator.properties and refuses to
 * run if another instance holds the application lock. It then reads matching port and poll lists
 * and starts one TcpServer thread per port, and every configuration failure exits the process.
 */
package com.bravanix.rfidScanner;

import java.util.List;

import org.apache.commons.configuration.DataConfiguration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * TCP Server emulator.
 */

public class TcpSimulator {

	private final static Logger logger = Logger.getLogger(TcpSimulator.class);

	public static void main(String[] args) throws Exception {

		PropertyConfigurator.configure("simulator.properties");
		
        if (!AppLock.setLock("RFID-TCPSERVER-LOCK-KEY")) {
            logger.fatal("Only one TCP Server instance may run at the same time!");
    		System.exit(0);
        }
        
		logger.info( "Exacta TCP Server 1.0.2 -- Build Date 29 June 2014" );

		// read simulator properties
		
    	DataConfiguration props = null;
    			
    	try {
    		props = new DataConfiguration( new PropertiesConfiguration( "simulator.properties" ) );
    	} catch (Exception e) {
			logger.fatal("Can't read properties file - default assumed");
            logger.fatal(ExceptionUtils.getStackTrace(e));
    		System.exit(0);
    	}

		// Port i is paired with poll i, so both lists must have the same length.
		List<Integer> ports = props.getIntegerList("port");
		if (ports.size() == 0) {
            logger.error("There are no port numbers in the properties file");
    		System.exit(0);
		}
		List<Integer> polls = props.getIntegerList("poll");
		if (polls.size() != ports.size()) {
            logger.error("There are not enough polls in the properties file");
    		System.exit(0);
		}

		for (int i=0; i<ports.size(); i++) {
			// A port that cannot be bound throws from the TcpServer constructor and out of main,
			// while server threads already started keep running.
			new Thread( new TcpServer( ports.get(i), polls.get(i)) ).start();
		}

        // Keeps the main thread parked indefinitely while the server threads run.
        Thread.sleep( Long.MAX_VALUE );
        
	}

}

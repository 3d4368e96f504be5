/*
 * Produces random simulated tag reads on a background thread. run polls every pollInterval
 * milliseconds, and on about one poll in three it builds an RfidEntry and appends it to readerQ,
 * which consumers reach through getList. stop sets a volatile flag that run checks before each
 * sleep, so the loop ends within one poll interval. When the loop ends the queue is cleared, and
 * an exception outside the per-read catch marks the reader not ok.
 */
package com.bravanix.rfidScanner;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ThreadLocalRandom;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;

/**
 * Implementation of RfidInput which simulates random RFID tag reads.
 */
public class RfidSim1 extends RfidInput {

	private int readerId;
	private ConcurrentLinkedQueue<RfidEntry> readerQ;
	private volatile boolean stop;
	private boolean isOk;
	private long pollInterval;
	/**
	 * Digit count for random account numbers; the default of 4 yields values from 1000 to 9999.
	 */
	private int ndigits;
	private int accountId;
	private int nAntenna;
	
	private final static Logger logger = Logger.getLogger(RfidSim1.class);
	
	public RfidSim1 (int readerId, String hostName, int port, int timeout, int accountId, int nAntenna) {
		
		// hostName and port are ignored
		
		this.readerId = readerId;
		isOk = true;
		stop = true;
		pollInterval = 1000;
		ndigits = 4;
		this.accountId = accountId;
		this.nAntenna = nAntenna;

		readerQ = new ConcurrentLinkedQueue<RfidEntry>();

	}
	
	@Override
	public ConcurrentLinkedQueue<RfidEntry> getList() {
		
		return readerQ;
		
	}

	@Override
	public boolean isOk() {
		
		return isOk;
		
	}
	
	@Override
	public void stop() {

		stop = true;
		
	}
	
	@Override
	public void setPollInterval( long millis ) {
		
		pollInterval = millis;
		
	}
	
	@Override
	public void setAccountCheck( int accountCheck ) {
		
		// Counts the decimal digits of a positive value: 12345 gives log10 of about 4.09, plus 1
		// is 5.09, which truncates to 5.
		ndigits = (int) (Math.log10( accountCheck ) + 1);
		
	}

	@Override
	public void run() {

		stop = false;
		isOk = true;
		logger.debug("Simulated Reader ID: " + readerId );

		try {
			
			while (true) {

				if (stop) break;

				Thread.sleep( pollInterval );
				
				// nextInt(1, 4) returns 1, 2 or 3, so only about a third of polls produce a read.
				if (ThreadLocalRandom.current().nextInt( 1,  4 ) != 1) continue;
				
				// random tag discovered

				RfidEntry entry = new RfidEntry();
				
				try {
				
					// simulate random read
					
					if (accountId == 0) {
						// The lower bound 10^(ndigits-1) is inclusive and the upper bound
						// 10^ndigits is exclusive, so ndigits 5 picks from 10000 to 99999.
						entry.setAccountId( ThreadLocalRandom.current().nextLong( (long)Math.pow( 10.0, ndigits-1), (long)Math.pow( 10.0, ndigits) ) );
					} else {
						entry.setAccountId( accountId );
					}
					entry.setTagId( "300833B2DDD9014000000000" );
					entry.setRssi( -30 );
					entry.setReaderId( readerId );
					// The upper bound is exclusive, giving antennas 1 to nAntenna.
					entry.setAntennaId( ThreadLocalRandom.current().nextInt(1, nAntenna+1) );
					entry.setSeenCount( 1 );
					entry.setLastSeen( System.currentTimeMillis() );
	
					readerQ.add( entry );
					
				} catch (Exception e) { }
				
			}
		
		} catch (Exception e) {

			isOk = false;
			StatusBar.set( 1, "Error running simulated RFID reader " + readerId );
			logger.error(ExceptionUtils.getStackTrace(e));

		}
		
		readerQ.clear();
		
		return;
		
	}

}

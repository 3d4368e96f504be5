/*
 * Replays tag reads from a per-reader CSV schedule. The constructor loads reader<id>_schedule.csv
 * into ScheduleEntry records with times in milliseconds and records the latest leave time in
 * maxTime. A parse or format error marks the reader not ok and keeps only the rows read before it.
 * run advances a simulated clock t by 500 ms for each real 500 ms sleep and queues one RfidEntry
 * for every entry whose window includes t. The clock restarts after the schedule plus a 15 second
 * tail, and stop ends the loop, after which the queue is cleared.
 */
package com.bravanix.rfidScanner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;

/**
 * Implementation of RfidInput which simulates controlled RFID tag reads.
 */
public class RfidSim2 extends RfidInput {

	private int readerId;
	private ConcurrentLinkedQueue<RfidEntry> readerQ;
	private volatile boolean stop;
	private boolean isOk;
	/**
	 * Largest leave time in the schedule, in milliseconds; it sets the length of one replay cycle.
	 */
	private int maxTime;
	private ArrayList<ScheduleEntry> schedule;
	
	private final static Logger logger = Logger.getLogger(RfidSim2.class);
	
	public RfidSim2 (int readerId) {
		
		schedule = new ArrayList<ScheduleEntry>();
		
		this.readerId = readerId;
		isOk = true;
		stop = true;

		readerQ = new ConcurrentLinkedQueue<RfidEntry>();

		// open the schedule CSV file for this reader (first line is a header)
		
		CSV csvParser = new CSV();
		
		BufferedReader br = null;
		
		try {
			
			br = new BufferedReader( new FileReader ( new File( "reader" + readerId + "_schedule.csv" ) ) );
			
			// Skips the header line; a file with only a header leaves the schedule empty, and run
			// then queues nothing.
			br.readLine();
			
			String sCurrentLine;
			maxTime = 0;
			
			while ((sCurrentLine = br.readLine()) != null) {
			
				List<String> field = csvParser.parse( sCurrentLine.trim() ); 
				
				// Columns are enter seconds, leave seconds, account, RSSI and antenna; a row such
				// as 10,20,1234,-40,2 becomes enter 10000 ms and leave 20000 ms.
				if (field.size() != 5) {
					throw new Exception( "Schedule entry must have 5 fields" );
				}
				
				ScheduleEntry entry = new ScheduleEntry();
				
				// convert each schedule entry value to milliseconds (elapsed time)
				
				entry.enter = 1000 * Integer.valueOf( field.get(0).trim() );
				entry.leave = 1000 * Integer.valueOf( field.get(1).trim() );
				// Equal times are accepted and give a window one tick wide.
				if (entry.leave < entry.enter) {
					throw new Exception( "Leave time must be greater than enter time" );
				}
				maxTime = Math.max( maxTime,  entry.leave );
				entry.account = Long.valueOf( field.get(2).trim() );
				entry.rssi = Integer.valueOf( field.get(3).trim() );
				entry.antenna = Integer.valueOf( field.get(4).trim() );
				
				// add entry to schedule list
				
				schedule.add( entry );				
			}
			
		} catch (Exception e) {
			
			isOk = false;
			StatusBar.set( 1, "Schedule error for reader " + readerId );
			logger.error(ExceptionUtils.getStackTrace(e));
			
		} 

		finally {
			
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {}
			}

		}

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
	
	/**
	 * Ignored here, because the tick length is fixed at 500 ms.
	 */
	@Override
	public void setPollInterval( long millis ) {
		
	}
	
	/**
	 * Ignored here, because account numbers come from the schedule.
	 */
	@Override
	public void setAccountCheck( int accountCheck ) {
		
	}

	// Nothing is simulated when the schedule is empty.
	
	@Override
	public void run() {

		stop = false;
		// Simulated elapsed time in ms. With maxTime 20000 it climbs to 35500, where the reset
		// check passes and it returns to 0, so each cycle is 72 ticks, or 36 seconds.
		int t = 0;
		logger.debug("Simulated Reader ID: " + readerId );
		
		if (schedule.size() == 0) return;

		try {
			
			while (true) {

				if (stop) break;

				// assume 500ms is acceptable time period to consider two events to be
				// simultaneous:
				Thread.sleep( 500 );
				
				try {
				
					for (int i=0; i<schedule.size(); i++) {
						
						// The window is inclusive at both ends, so enter 10000 and leave 20000
						// produce 21 reads per cycle.
						if (t < schedule.get( i ).enter) continue;
						if (t > schedule.get( i ).leave) continue;

						// scheduled tag is present
	
						RfidEntry entry = new RfidEntry();
						
						// simulate scheduled read
						
						entry.setAccountId( schedule.get( i ).account );
						entry.setTagId( "300833B2DDD9014000000000" );
						entry.setRssi( schedule.get( i ).rssi );
						entry.setReaderId( readerId );
						entry.setAntennaId( schedule.get( i ).antenna );
						entry.setSeenCount( 1 );
						entry.setLastSeen( System.currentTimeMillis() );
		
						readerQ.add( entry );
						
					}

					// allow 15 seconds to complete scheduled events before restarting
					
					if (t > maxTime + 15000)
						t = 0;
					else
						t = t + 500;
					
					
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

	/**
	 * One schedule row; enter and leave are milliseconds from the start of a replay cycle.
	 */
	class ScheduleEntry {
		
		int enter;
		int leave;
		long account;
		int rssi;
		int antenna;
		
	}
	
}

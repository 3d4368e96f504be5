package com.bravanix.rfidScanner;

import org.apache.log4j.Logger;

public class Blackout {
	public long time;
	public int readerId;
	public int antennaId;
	public long accountId;
	
	private static final Logger logger = Logger.getLogger(Blackout.class);

	public Blackout() {
		time = 0;
		readerId = 0;
		antennaId = 0;
		accountId = 0;
	}

	/**
	 * time is compared against the current millis in BlackoutList.refresh, so it acts as the
	 * instant the blackout ends.
	 */
	public Blackout(long time, int readerId, int antennaId, long accountId) {
		logger.trace("blackout " + time + ":" + readerId + ":" + antennaId + ":" + accountId);
		this.time = time;
		this.readerId = readerId;
		this.antennaId = antennaId;
		this.accountId = accountId;
	}
}

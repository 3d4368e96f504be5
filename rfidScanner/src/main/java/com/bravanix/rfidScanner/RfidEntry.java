/*
 * Holds one RFID tag reading: tag id, signal strength, reader and antenna, seen count, account
 * number, and first and last seen times in milliseconds. The constructor puts rssi at -100 and
 * every id, count and time at zero, and the id string at empty.
 */
package com.bravanix.rfidScanner;

public class RfidEntry {
	// ----- Instance variables -----
	String tagId;
	private int rssi;
	private int readerId;
	private int antennaId;
	private int seenCount;
	private long accountId;
	private long firstSeen;
	private long lastSeen;
	
	public RfidEntry() {
		tagId = "";
		rssi = -100;
		readerId = 0;
		antennaId = 0;
		seenCount = 0;
		accountId = 0;
		firstSeen = 0;
		lastSeen = 0;
	}
	
	/**
	 * Overloads rather than overrides Object.equals. Entries match on reader, antenna and account
	 * only, so tag id, rssi, counts and times are ignored. A null argument throws
	 * NullPointerException.
	 */
	public boolean equals(RfidEntry r) {
		if (r.readerId != readerId)
			return false;
		if (r.antennaId != antennaId)
			return false;
		if (r.accountId != accountId)
			return false;
		return true;
	}

	/**
	 * True when the first and last seen times are equal, for example both 0 on a new entry.
	 */
	public boolean tagOn() {
		if (getFirstSeen() == getLastSeen())
			return true;
		else
			return false;
	}
	
	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public int getRssi() {
		return rssi;
	}

	public void setRssi(int rssi) {
		this.rssi = rssi;
	}

	public int getReaderId() {
		return readerId;
	}

	public void setReaderId(int readerId) {
		this.readerId = readerId;
	}

	public int getAntennaId() {
		return antennaId;
	}

	public void setAntennaId(int antennaId) {
		this.antennaId = antennaId;
	}

	public int getSeenCount() {
		return seenCount;
	}

	public void setSeenCount(int seenCount) {
		this.seenCount = seenCount;
	}

	public long getAccountId() {
		return accountId;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public long getFirstSeen() {
		return firstSeen;
	}

	public void setFirstSeen(long firstSeen) {
		this.firstSeen = firstSeen;
	}

	public long getLastSeen() {
		return lastSeen;
	}

	public void setLastSeen(long lastSeen) {
		this.lastSeen = lastSeen;
	}
}

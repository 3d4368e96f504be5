package com.bravanix.rfidScanner;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class BlackoutList extends ArrayList<Blackout> {
	private static final long serialVersionUID = -5308070731731100699L;

	public void refresh() {
		// Walks backwards so that removing index i never shifts entries not yet visited.
		for (int i = this.size() - 1; i > -1; --i) {
			long t0 = new DateTime().getMillis();
			// Entries whose end time has already passed are dropped.
			if (this.get(i).time < t0) {
				this.remove(i);
			}
		}
	}

	/**
	 * Does not look at time, so expired entries still match until refresh() has run.
	 */
	public boolean isBlackedOut(int readerId, int antennaId, long accountId) {
		for (Blackout entry : this) {
			if (entry.readerId == readerId && entry.antennaId == antennaId
					&& entry.accountId == accountId) {
				return true;
			}
		}
		return false;
	}
}

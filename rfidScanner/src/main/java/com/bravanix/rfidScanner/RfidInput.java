/*
 * Polls one networked RFID reader on its own thread and queues an entry for each tag whose account
 * number starts with the configured check digits. run connects once, logs the reader's
 * capabilities, then loops until the volatile stop flag is set by stop(). Each pass reconnects,
 * requests a four-byte user-memory read, sleeps, fetches the tags, filters them and enqueues them.
 * Consumers drain the queue from getList while the loop adds to it, and isOk and StatusBar slot 1
 * report connection health.
 */
package com.bravanix.rfidScanner;

import com.mot.rfid.api3.MEMORY_BANK;
import com.mot.rfid.api3.RFIDReader;
import com.mot.rfid.api3.TagAccess;
import com.mot.rfid.api3.TagData;
import com.mot.rfid.api3.TagDataArray;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.joda.time.DateTime;

//
// Return a queue of RFID IDs
//
public class RfidInput implements Runnable {
	// Private attributes
	private int readerId;
	private String hostName;
	private int port;
	/**
	 * Shared with consumer threads, so it is a lock-free concurrent queue.
	 */
	private ConcurrentLinkedQueue<RfidEntry> readerQ;
	private RFIDReader reader;
	/**
	 * Volatile so a stop() from another thread ends the loop. It starts true and only becomes
	 * false after a successful connect, so isStop is true both before run and after it exits.
	 */
	private volatile boolean stop;
	private boolean isOk;
	private long pollInterval;
	private int accountCheck;
	private int ndigits;
	// Logger
	private final static Logger logger = Logger.getLogger(RfidInput.class);

	private TagAccess.ReadAccessParams readAccessParams;
	private TagAccess tagAccess;

	// Default CTOR
	public RfidInput() { }

	// Regular CTOR
	public RfidInput(int readerId, String hostName, int port, int timeout) {
		this.readerId = readerId;
		this.hostName = hostName;
		this.port = port;
		isOk = true;
		stop = true;
		pollInterval = 1000;
		// The default 2333 and the ndigits value of 4 must agree, because this constructor sets
		// them directly instead of through setAccountCheck.
		accountCheck = 2333;
		ndigits = 4;
		readerQ = new ConcurrentLinkedQueue<RfidEntry>();
		// The reader is created here but not connected; run does the connecting.
		reader = new RFIDReader(hostName, port, timeout);
	}

	// Return this thread readerQ
	public ConcurrentLinkedQueue<RfidEntry> getList() {
		return readerQ;
	}

	// Return isOk
	public boolean isOk() {
		return isOk;
	}

	// Stop the thread
	public void stop() {
		stop = true;
	}

	// Is the thread stopped
	public boolean isStop() {
		return stop;
	}

	// Set the reader poll interval
	public void setPollInterval(long millis) {
		pollInterval = millis;
	}

	// Set the account check
	public void setAccountCheck(int accountCheck) {
		// ndigits is derived as the floor of log10 plus one. For example, 2333 gives 3.37 + 1 = 4,
		// and 12 gives 2. This assumes a positive value.
		this.accountCheck = accountCheck;
		// Calculate the number of digits to check against
		ndigits = (int) (Math.log10(accountCheck) + 1);
	}

	// Thread run method
	@Override
	public void run() {
		// Attempt to connect
		try {
			// If the first connect fails, run returns with stop still true and the queue
			// untouched.
			reader.connect();
		} catch (Exception e) {
			isOk = false;
			StatusBar.set(1, "Can't connect to RFID reader "+hostName+":"+port);
			logger.error(ExceptionUtils.getStackTrace(e));
			return;
		}
		stop = false;
		isOk = true;
		logger.debug("Reader ID: "+reader.ReaderCapabilities.ReaderID.getID());
		logger.debug("ModelName: "+reader.ReaderCapabilities.getModelName());
		logger.debug("Communication Standard: "+reader.ReaderCapabilities.getCommunicationStandard().toString());
		logger.debug("Country Code: "+reader.ReaderCapabilities.getCountryCode());
		logger.debug("FirwareVersion: "+reader.ReaderCapabilities.getFirwareVersion());
		logger.debug("RSSI Filter: "+reader.ReaderCapabilities.isRSSIFilterSupported());
		logger.debug("Tag Event Reporting: "+reader.ReaderCapabilities.isTagEventReportingSupported());
		logger.debug("Tag Locating Reporting: "+reader.ReaderCapabilities.isTagLocationingSupported());
		logger.debug("NXP Command Support: "+reader.ReaderCapabilities.isNXPCommandSupported());
		logger.debug("BlockEraseSupport: "+reader.ReaderCapabilities.isBlockEraseSupported());
		logger.debug("BlockWriteSupport: "+reader.ReaderCapabilities.isBlockWriteSupported());
		logger.debug("BlockPermalockSupport: "+reader.ReaderCapabilities.isBlockPermalockSupported());
		logger.debug("RecommisionSupport: "+reader.ReaderCapabilities.isRecommisionSupported());
		logger.debug("WriteWMISupport: "+reader.ReaderCapabilities.isWriteUMISupported());
		logger.debug("RadioPowerControlSupport: "+reader.ReaderCapabilities.isRadioPowerControlSupported());
		logger.debug("HoppingEnabled: "+reader.ReaderCapabilities.isHoppingEnabled());
		logger.debug("StateAwareSingulationCapable: "+reader.ReaderCapabilities.isTagInventoryStateAwareSingulationSupported());
		logger.debug("UTCClockCapable: "+reader.ReaderCapabilities.isUTCClockSupported());
		logger.debug("NumOperationsInAccessSequence: "+reader.ReaderCapabilities.getMaxNumOperationsInAccessSequence());
		logger.debug("NumPreFilters: "+reader.ReaderCapabilities.getMaxNumPreFilters());
		logger.debug("NumAntennaSupported: "+reader.ReaderCapabilities.getNumAntennaSupported());
		logger.debug("NumGPIPorts: "+reader.ReaderCapabilities.getNumGPIPorts());
		logger.debug("NumGPOPorts: "+reader.ReaderCapabilities.getNumGPOPorts());

		// Built once and reused every pass: 4 bytes from offset 0 of the user memory bank, with
		// access password 0.
		tagAccess = new TagAccess();
		readAccessParams = tagAccess.new ReadAccessParams();
		readAccessParams.setAccessPassword(0);
		readAccessParams.setByteCount(4);
		readAccessParams.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
		readAccessParams.setByteOffset(0);

		TagDataArray tagDataArray;

		try {
			while (stop != true) {
				try {
					// Each pass drops and re-creates the connection. A failure here only sets isOk
					// false; the loop still sleeps and fetches, and it retries on the next pass.
					reader.disconnect();
					reader.connect();
					reader.Actions.TagAccess.readEvent(readAccessParams, null, null);
					isOk = true;
				} catch (Exception e) { isOk = false; }
				// An interruption during this sleep reaches the outer catch and ends the thread.
				Thread.sleep(pollInterval);
				tagDataArray = reader.Actions.getReadTagsEx(10 * 1000);
				// If no tags were read
				if (tagDataArray.getLength() == 0)
					// Restart the loop
					continue;
				TagData[] tags = tagDataArray.getTags();
				for (int i=0; i<tags.length; i++) {
					RfidEntry entry = new RfidEntry();
					// Skip tags whose memory bank data can't be read or parsed
					try {
						if (tags[i].getMemoryBankData().length() > 0)
							entry.setAccountId(Long.parseLong(tags[i].getMemoryBankData()));
						// An 8-digit account is assumed. Dividing by 10^(8 - ndigits) keeps its
						// leading digits. For example, 23331234 / 10^4 = 2333 matches the default.
						// Empty memory data leaves the account at 0, and data that does not parse
						// as decimal throws into the catch below, so that tag is silently skipped.
						if (accountCheck == (entry.getAccountId() / (long) Math.pow(10, 8 - ndigits))) {
							entry.setTagId(tags[i].getTagID());
							entry.setRssi(tags[i].getPeakRSSI());
							entry.setReaderId(readerId);
							entry.setAntennaId(tags[i].getAntennaID());
							entry.setSeenCount(tags[i].getTagSeenCount());
							// Only lastSeen is set here; firstSeen stays 0.
							entry.setLastSeen((new DateTime()).getMillis());
							// Add to thread queue
							readerQ.add(entry);
						}
					}
					catch (Exception e) { }
				}
			}
			// Close reader on exit
			reader.disconnect();
		} catch (Exception e) {
			// Any other failure ends the thread. The disconnect is attempted and its own failure
			// is ignored.
			isOk = false;
			StatusBar.set(1, "Error running RFID reader "+hostName+":"+port);
			logger.error(ExceptionUtils.getStackTrace(e));
			try { reader.disconnect(); } catch (Exception e2) {}

		}
		// Runs on every exit after a connect. Entries not yet taken by consumers are dropped, and
		// stop is left true.
		readerQ.clear();
		stop = true;
	}
}

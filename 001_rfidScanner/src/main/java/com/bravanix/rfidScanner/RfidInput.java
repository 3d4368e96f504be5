package com.bravanix.rfidScanner;

import com.mot.rfid.api3.MEMORY_BANK;
import com.mot.rfid.api3.RFIDReader;
import com.mot.rfid.api3.TagAccess;
import com.mot.rfid.api3.TagData;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.joda.time.DateTime;

public class RfidInput implements Runnable {
	private int readerId;
	private String hostName;
	private int port;
	private ConcurrentLinkedQueue<RfidEntry> readerQ;
	private RFIDReader reader;
	private boolean stop;
	private boolean isOk;
	private long pollInterval;
	private int accountCheck;
	private int ndigits;
	private static final Logger logger = Logger
			.getLogger(RfidInput.class);
	private TagAccess.ReadAccessParams readAccessParams;
	private TagAccess tagAccess;

	public RfidInput() {
	}

	public RfidInput(int readerId,  String hostName, int port,
			int timeout) {
		this.readerId = readerId;
		this.hostName = hostName;
		this.port = port;
		isOk = true;
		// Stays true until run() connects, so callers see the reader as stopped before then.
		stop = true;
		pollInterval = 1000;
		accountCheck = 2333;
		ndigits=4;
		readerQ = new ConcurrentLinkedQueue<RfidEntry>();
		reader = new RFIDReader(hostName, port, timeout);
	}

	public ConcurrentLinkedQueue<RfidEntry> getList() {
		return readerQ;
	}

	public boolean isOk() {
		return isOk;
	}

	public void stop() {
		stop = true;
	}

	public boolean isStop() {
		return stop;
	}

	public void setPollInterval(long millis) {
		pollInterval = millis;
	}

	public void setAccountCheck(int accountCheck) {
		this.accountCheck = accountCheck;
		// Number of decimal digits in accountCheck, e.g. 2333 gives log10 3.37 + 1 = 4.
		ndigits = (int)(Math.log10(accountCheck)+1);
	}
	
	@Override
	public void run() {
		try {
			// A failed first connection ends the thread at once with isOk false and no retry.
			reader.connect();
		} catch (Exception e) {
			isOk = false;
			StatusBar.set(1, "Can't connect to RFID reader " + hostName + ":" + port);
			logger.error(ExceptionUtils.getStackTrace(e));
			return;
		}
		stop = false;
		isOk = true;
		
		logger.debug("Reader ID: " + reader.ReaderCapabilities.ReaderID.getID());
		logger.debug("ModelName: " + reader.ReaderCapabilities.getModelName());
		logger.debug("Communication Standard: " + reader.ReaderCapabilities.getCommunicationStandard().toString());
		logger.debug("Country Code: " + reader.ReaderCapabilities.getCountryCode());
		logger.debug("FirwareVersion: " + reader.ReaderCapabilities.getFirwareVersion());
		logger.debug("RSSI Filter: " + reader.ReaderCapabilities.isRSSIFilterSupported());
		logger.debug("Tag Event Reporting: " + reader.ReaderCapabilities.isTagEventReportingSupported());
		logger.debug("Tag Locating Reporting: " + reader.ReaderCapabilities.isTagLocationingSupported());
		logger.debug("NXP Command Support: " + reader.ReaderCapabilities.isNXPCommandSupported());
		logger.debug("BlockEraseSupport: " + reader.ReaderCapabilities.isBlockEraseSupported());
		logger.debug("BlockWriteSupport: " + reader.ReaderCapabilities.isBlockWriteSupported());
		logger.debug("BlockPermalockSupport: " + reader.ReaderCapabilities.isBlockPermalockSupported());
		logger.debug("RecommisionSupport: " + reader.ReaderCapabilities.isRecommisionSupported());
		logger.debug("WriteWMISupport: " + reader.ReaderCapabilities.isWriteUMISupported());
		logger.debug("RadioPowerControlSupport: " + reader.ReaderCapabilities.isRadioPowerControlSupported());
		logger.debug("HoppingEnabled: " + reader.ReaderCapabilities.isHoppingEnabled());
		logger.debug("StateAwareSingulationCapable: " + reader.ReaderCapabilities.isTagInventoryStateAwareSingulationSupported());
		logger.debug("UTCClockCapable: " + reader.ReaderCapabilities.isUTCClockSupported());
		logger.debug("NumOperationsInAccessSequence: " + reader.ReaderCapabilities.getMaxNumOperationsInAccessSequence());
		logger.debug("NumPreFilters: " + reader.ReaderCapabilities.getMaxNumPreFilters());
		logger.debug("NumAntennaSupported: " + reader.ReaderCapabilities.getNumAntennaSupported());
		logger.debug("NumGPIPorts: " + reader.ReaderCapabilities.getNumGPIPorts());
		logger.debug("NumGPOPorts: " + reader.ReaderCapabilities.getNumGPOPorts());

		tagAccess = new TagAccess();
		readAccessParams = tagAccess.new ReadAccessParams();
		readAccessParams.setAccessPassword(0x00);
		readAccessParams.setByteCount(4);
		readAccessParams.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
		readAccessParams.setByteOffset(0x00);
		
		int ntry=0;
		try {
			while (!stop) {
				try {
					ntry++;
					// Reads 4 bytes from user memory at offset 0; a success resets the retry
					// count.
					reader.Actions.TagAccess.readEvent(readAccessParams, null, null);					
					isOk = true;
					ntry = 0;
				} catch (Exception e) {
					isOk = false;
					logger.error("try count " + ntry);
					logger.error(ExceptionUtils.getStackTrace(e));
					
				}
				
				try {
					// After a failed read, reconnects after a 10 s pause and skips polling for
					// this cycle.
					if (!isOk) {
						reader.disconnect();
						Thread.sleep(10000);
						reader.connect();
						continue;
					}	
				} catch (Exception e) {
					logger.error(ExceptionUtils.getStackTrace(e));
					// The loop is abandoned only when reconnecting throws while exactly three
					// reads in a row have failed.
					if (ntry == 3) {
						throw new Exception("Try count exceeded");
					}
				}

				Thread.sleep(pollInterval);

				// Waits up to 10000 ms for tags; null means nothing to report this cycle.
				TagData[] tags = reader.Actions.getReadTags(10000);

				if (tags == null)
					continue;
				
				logger.trace("tags read count " + tags.length);

				for (int i = 0; i < tags.length; i++) {
					RfidEntry entry = new RfidEntry();
					try {				
						if (tags[i].getMemoryBankData().length() > 0) {
							// A tag with empty user memory keeps the entry's default account ID
							// and must still pass the check below to be queued.
							entry.setAccountId(Long.parseLong(tags[i].getMemoryBankData()));
						}
						/* accept only tags whose leading account digits match accountCheck */
						if (accountCheck == entry.getAccountId() / (long) Math.pow(10, 8-ndigits)) {
							entry.setTagId(tags[i].getTagID());
							entry.setRssi(tags[i].getPeakRSSI());
							entry.setReaderId(readerId);
							entry.setAntennaId(tags[i].getAntennaID());
							entry.setSeenCount(tags[i].getTagSeenCount());
							// Last-seen time is the moment of queuing, not the reader's own
							// timestamp.
							entry.setLastSeen(new DateTime().getMillis());
							readerQ.add(entry);	
						}
					} catch (Exception e) {
					}
				}
			}
			reader.disconnect();
		} catch (Exception e) {
			isOk = false;
			StatusBar.set(1, "Error running RFID reader " + hostName + ":" + port);
			logger.error(ExceptionUtils.getStackTrace(e));
		}
		// Whether the loop ends by stop() or by error, queued entries are dropped and the input is
		// marked stopped.
		readerQ.clear();
		stop = true;
	}

}

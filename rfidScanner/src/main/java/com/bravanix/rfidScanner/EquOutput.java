package com.bravanix.rfidScanner;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;

public class EquOutput implements Runnable {
	private static final Logger logger = Logger.getLogger(EquOutput.class);
	
	private int equipId;
	private ConcurrentLinkedQueue<RfidEntry> writerQ;
	private String hostName;
	private int port;
	private volatile boolean stop;
	private boolean isOk;
	private long pollInterval;
	private int timeout;
	private boolean enabled;

	private DataInputStream reader;
	private DataOutputStream writer;

	public EquOutput(int equipId, String hostName, int port, int timeout) {
		this.equipId = equipId;
		this.hostName = hostName;
		this.port = port;
		this.pollInterval = 1000L;
		this.timeout = timeout;
		this.stop = false;
		this.isOk = true;
		this.enabled = true;
		writerQ = new ConcurrentLinkedQueue<RfidEntry>();
	}

	public ConcurrentLinkedQueue<RfidEntry> getList() {
		return writerQ;
	}

	/**
	 * Repeats until every occurrence of r is gone, not just the first.
	 */
	public void remove(RfidEntry r) {
		while (writerQ.remove(r))
			;
	}
	
	/**
	 * Removes only the first queued entry with this account id.
	 */
	public boolean remove(long accountId) {
		for(RfidEntry r : writerQ) {
			if (r.getAccountId() == accountId) {
				return writerQ.remove(r);
			}
		}
		return false;
	}

	public boolean isOk() {
		return isOk;
	}

	public void stop() {
		this.stop = true;
	}
	
	public void setPollInterval(long millis) {
		this.pollInterval = millis;
	}
	
	public void setTimeout(int millis) {
		this.timeout = millis;
	}
	
	public void setTries(int ntries) {
		
	}
	
	public void setEnabled(boolean b) {
		this.enabled = b;
	}

	@Override
	public void run() {
		Socket clientSocket = null;
		isOk = true;
		stop = false;
		while (!stop) {
			try {
				if (enabled) {
					logger.info("Trying to connect to equipment " + hostName + ":" + port);
					InetAddress ipAddress = InetAddress.getByName(hostName);
					// create a socket
					clientSocket = new Socket(ipAddress, port);
					clientSocket.setSoTimeout(timeout);
					clientSocket.setKeepAlive(true);
					// create a data input stream
					reader = new DataInputStream(clientSocket.getInputStream());
					// create a data output stream
					writer = new DataOutputStream(clientSocket.getOutputStream());
					isOk = true;
					StatusBar.clear();
				}
			} catch (Exception ex) {
				isOk = false;
				StatusBar.set(1, "Can't connect to equipment " + hostName + ":" + port);
				logger.error(ExceptionUtils.getStackTrace(ex));
				continue;
			}

			// Each pass sleeps pollInterval, handles any request the equipment has sent, then
			// sends at most one queued entry.
			while (!stop) {
				try {
					Thread.sleep(pollInterval);
				} catch (Exception ex) {
				}
				try {
					if (enabled && reader.available() > 0) {
						byte[] recvBytes = new byte[reader.available()];
						reader.read(recvBytes);
					
						EquGetTags recvData = new EquGetTags(recvBytes);
						logger.trace("get tags from equipment " + hostName + ":" + port + " recv data " + new String(Hex.encodeHex(recvBytes)));
						if (!recvData.isOk()) {
							isOk = false;
							logger.error("Bad response received from equipment " + hostName + ":" + port);
							continue;
						}
						// send the status reply
						EquStatus sendData = new EquStatus(EquStatus.ACK);
						byte[] sendBytes = sendData.getBytes();
						logger.trace(" equipment " + hostName + ":" + port + " status " + new String(Hex.encodeHex(sendBytes)));
						writer.write(sendBytes);
						// Account id 0 drops every pending entry; any other id drops only the
						// first entry for that account.
						if (recvData.getAccountId() == 0) {
							writerQ.clear();
						}
						else {
							remove(recvData.getAccountId());
						}
						
						//ask to resend not transferred
						RfidScanner.resend(equipId, recvData.getAccountId());
					}
				} catch (Exception ex) {
					isOk = false;
					StatusBar.set(1, "Can't read tag request from equipment " + hostName + ":" + port);
					logger.error(ExceptionUtils.getStackTrace(ex));
					break;
				}

				// peek keeps the entry queued until it has been sent or skipped, so a write
				// failure leaves it to be retried after reconnecting.
				RfidEntry entry = writerQ.peek();
				if (entry == null) {
					continue;
				}
				
				// A tag-on for a tag no longer displayed is discarded unsent.
				if (entry.tagOn() && !RfidScanner.isDisplayed(entry)) {
					logger.info("Undisplayed tag " + entry.getAccountId() + " not transferred " + hostName + ":" + port);
					remove(entry);
					continue;
				}
				
				try {
					EquSendData sendData = new EquSendData(entry);
					byte[] sendBytes = sendData.getBytes();
					logger.trace("tag " + entry.getAccountId() + " equipment " + hostName + ":" + port + " send data " + new String(Hex.encodeHex(sendBytes)));
					
					if (enabled) {
						writer.write(sendBytes);
					
						// Expects a 5-byte EquStatus reply to every send.
						byte[] recvBytes = new byte[5];
						reader.readFully(recvBytes);
						
						EquStatus recvData = new EquStatus(recvBytes);
						logger.trace("tag " + entry.getAccountId() + " equipment " + hostName + ":" + port + " recv data " + new String(Hex.encodeHex(recvBytes)));
						if (!recvData.isOk()) {
							isOk = false;
							logger.error("Bad response received from equipment " + hostName + ":" + port);
							// Entries with a malformed reply are dropped, as are NACKed ones
							// below, and are not retried here.
							writerQ.remove();
							continue;
						}
						if (recvData.getOpCode() == EquStatus.ACK) {
							isOk = true;
						}
						else if (recvData.getOpCode() == EquStatus.NACK) {
							isOk = false;
							logger.error("NAK received from equipment " + hostName + ":" + port);
						}
					}
					writerQ.remove();
				} catch (Exception ex) {
					isOk = false;
					StatusBar.set(1, "Can't read or write equipment " + hostName + ":" + port);
					logger.error(ExceptionUtils.getStackTrace(ex));
					break;
				}
			}
			try {
				if (clientSocket != null) {
					clientSocket.close();
				}
			} catch (IOException IOe) {
			}
		}
	}
}

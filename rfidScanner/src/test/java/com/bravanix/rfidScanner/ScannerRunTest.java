package com.bravanix.rfidScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The scanner's jobs behind its licence check: the check refuses, then the test calls start(),
 * stop() and clear() and runs a RefreshDisplay, as the constructor does past the check. An
 * equipment peer of the test's own ACKs every tag frame.
 */
public class ScannerRunTest {

	static RfidScanner scanner;
	static ServerSocket equipment;
	/**
	 * Volatile because the accept thread sets it and the test thread reads it.
	 */
	static volatile Socket connection;
	static LinkedBlockingQueue<byte []> frames = new LinkedBlockingQueue<byte []> ();

	@BeforeClass
	public static void startScanner () throws Exception {
		equipment = new ServerSocket (0, 50, InetAddress.getByName ("127.0.0.1"));
		ReaderTest.run (new Runnable () {
			@Override
			public void run () {
				try {
					while (true) {
						final Socket s = equipment.accept ();
						connection = s;
						// Each connection gets its own receiver, so the accept loop stays free for
						// reconnects.
						ReaderTest.run (new Runnable () {
							@Override
							public void run () {
								receive (s);
							}
						});
					}
				}
				catch (Exception e) { }
			}
		});
		// A strong tag on antenna 1 (node 7) for 2 s, a weak one on antenna 2
		ScannerStartTest.write (new File ("reader1_schedule.csv"),
				"enter,leave,account,rssi,antenna\n0,2,23330001,-40,1\n0,2,23330002,-70,2\n");
		ScannerStartTest.write (new File ("scanner.properties"),
				ScannerStartTest.SETTINGS.replace ("equip.port = 5000", "equip.port = " + equipment.getLocalPort ()));
		// No licence file makes the constructor stop at the licence check, so the test drives
		// start() itself.
		new File ("license.txt").delete ();
		scanner = new RfidScanner ();
		ReaderTest.run (scanner.new RefreshDisplay ());
	}

	// Reads frames (header, parameters, CRC) and ACKs each tag frame before the test sees it
	static void receive (Socket s) {
		try {
			DataInputStream in = new DataInputStream (s.getInputStream ());
			while (true) {
				byte [] header = new byte [3];
				in.readFully (header);
				// Frame length is the 3-byte header, header[2] parameter bytes and a 2-byte CRC,
				// e.g. header[2] 24 gives 29 bytes.
				byte [] frame = Arrays.copyOf (header, 5 + header [2]);
				in.readFully (frame, 3, frame.length - 3);
				// ACK frames are not answered, so the two peers never trade ACKs endlessly.
				if (frame [1] != EquStatus.ACK) s.getOutputStream ().write (new EquStatus (EquStatus.ACK).getBytes ());
				frames.add (frame);
			}
		}
		catch (Exception e) { }
	}

	// The next frame with this op code, its CRC checked
	static byte [] frame (int opCode) throws Exception {
		long end = System.currentTimeMillis () + 10000;
		while (System.currentTimeMillis () < end) {
			byte [] f = frames.poll (100, TimeUnit.MILLISECONDS);
			if (f == null || f [1] != opCode) continue;
			CRC16 crc = new CRC16 ();
			crc.update (f, 0, f.length - 2);
			// The CRC covers every byte before it and sits big-endian in the last two; masking
			// compares it as unsigned.
			assertEquals (crc.getValue (), ByteBuffer.wrap (f, f.length - 2, 2).getShort () & 0xFFFF);
			return f;
		}
		return null;
	}

	static String text (String name) throws Exception {
		return ((JTextField) ScannerStartTest.field (scanner, name)).getText ();
	}

	static void waitFor (String name, String value) throws Exception {
		long end = System.currentTimeMillis () + 10000;
		while (!value.equals (text (name)) && System.currentTimeMillis () < end)
			Thread.sleep (20);
		assertEquals (value, text (name));
	}

	static RfidEntry shown (long accountId) {
		RfidEntry entry = new RfidEntry ();
		entry.setReaderId (1);
		entry.setAntennaId (1);
		entry.setAccountId (accountId);
		return entry;
	}

	@After
	public void stop () throws Exception {
		ScannerStartTest.call (scanner, "stop");
		// Gives the reader threads time to end before stale frames are cleared for the next test.
		Thread.sleep (300);
		frames.clear ();
	}

	@Test
	public void tagInRangeIsShownAndSentOnThenOff () throws Exception {
		ScannerStartTest.call (scanner, "start");
		byte [] on = frame (EquSendData.TAGON);
		assertNotNull (on);
		ByteBuffer bb = ByteBuffer.wrap (on);
		assertEquals (1, bb.get (3));
		// Offset 4 holds antenna 1's node, 7 in the settings, and offset 5 the account as a
		// big-endian int.
		assertEquals (7, bb.get (4));
		assertEquals (23330001, bb.getInt (5));
		waitFor ("accId_1", "23330001");
		assertEquals ("1", text ("readId_1"));
		assertEquals ("-40", text ("rssi_1"));
		assertEquals (ScannerStartTest.field (scanner, "greenIcon"), ((JLabel) ScannerStartTest.field (scanner, "lblStatus_1_1")).getIcon ());
		// The weak tag is never shown
		assertEquals ("", text ("accId_2"));
		// Sent once the schedule's 2 s window has passed, since antenna.tagoff is true.
		byte [] off = frame (EquSendData.TAGOFF);
		assertNotNull (off);
		assertEquals (23330001, ByteBuffer.wrap (off).getInt (5));
		assertFalse (RfidScanner.isDisplayed (shown (23330001)));
	}

	@Test
	public void clearResetsTheCountsAndStopEmptiesTheTable () throws Exception {
		ScannerStartTest.call (scanner, "start");
		waitFor ("txtCount_1_1", "1");
		waitFor ("equCount_1", "1");
		ScannerStartTest.call (scanner, "clear");
		Thread.sleep (300);
		assertEquals ("0", text ("txtCount_1_1"));
		assertEquals ("0", text ("equCount_1"));
		// clear() resets the counts but keeps shown tags; only stop() removes them.
		assertTrue (RfidScanner.isDisplayed (shown (23330001)));
		ScannerStartTest.call (scanner, "stop");
		Thread.sleep (300);
		assertFalse (RfidScanner.isDisplayed (shown (23330001)));
	}

	@Test
	public void getTagsIsAckedAndTheShownTagsAreSentAgain () throws Exception {
		ScannerStartTest.call (scanner, "start");
		assertNotNull (frame (EquSendData.TAGON));
		// The test acts as the equipment here; the scanner must ACK, then send the shown tag
		// again.
		connection.getOutputStream ().write (new EquGetTags ().getBytes ());
		assertNotNull (frame (EquStatus.ACK));
		byte [] again = frames.poll (5, TimeUnit.SECONDS);
		assertNotNull (again);
		assertEquals (29, again.length);
		assertEquals (23330001, ByteBuffer.wrap (again).getInt (5));
	}
}

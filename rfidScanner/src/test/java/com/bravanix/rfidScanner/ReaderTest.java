package com.bravanix.rfidScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * The three kinds of reader: the real one through the reader API, and the two simulated ones.
 */
public class ReaderTest {

	/**
	 * Polls the reader's queue every 10 ms; null on timeout, so the caller's assertNotNull fails.
	 */
	static RfidEntry next (RfidInput reader, long millis) throws Exception {
		long end = System.currentTimeMillis () + millis;
		while (System.currentTimeMillis () < end) {
			RfidEntry entry = reader.getList ().poll ();
			if (entry != null) return entry;
			Thread.sleep (10);
		}
		return null;
	}

	static Thread run (Runnable r) {
		Thread t = new Thread (r);
		// Daemon, so readers the test never stops and endless accept loops cannot keep the JVM
		// alive.
		t.setDaemon (true);
		t.start ();
		return t;
	}

	@Test
	public void realReaderQueuesOnlyTagsOfTheCheckedAccount () throws Exception {
		// Port 0 picks a free port, bound to loopback only.
		final ServerSocket device = new ServerSocket (0, 50, InetAddress.getByName ("127.0.0.1"));
		run (new Runnable () {
			@Override
			public void run () {
				try {
					while (true) {
						Socket s = device.accept ();
						OutputStream out = s.getOutputStream ();
						// Sends both lines on each connection and closes it, so the reader has to
						// reconnect for every poll.
						out.write ("E2000001,2,-41,3,23330001FFFF\nE2000002,1,-45,1,12340001\n".getBytes ());
						out.flush ();
						s.close ();
					}
				}
				catch (Exception e) { }
			}
		});
		RfidInput reader = new RfidInput (1, "127.0.0.1", device.getLocalPort (), 1000);
		reader.setPollInterval (100);
		reader.setAccountCheck (2333);
		run (reader);
		try {
			// Every one of five reads must be the first line's tag, so the second line's tag is
			// never queued.
			for (int i = 0; i < 5; i++) {
				RfidEntry entry = next (reader, 5000);
				assertNotNull (entry);
				assertEquals (23330001L, entry.getAccountId ());
				assertEquals ("E2000001", entry.getTagId ());
				assertEquals (1, entry.getReaderId ());
				assertEquals (2, entry.getAntennaId ());
				assertEquals (-41, entry.getRssi ());
				assertEquals (3, entry.getSeenCount ());
			}
			assertTrue (reader.isOk ());
		}
		finally {
			reader.stop ();
			device.close ();
		}
	}

	@Test
	public void realReaderWithNothingListeningIsNotOk () throws Exception {
		ServerSocket closed = new ServerSocket (0, 50, InetAddress.getByName ("127.0.0.1"));
		int port = closed.getLocalPort ();
		// Closing straight after binding gives a port with nothing listening.
		closed.close ();
		RfidInput reader = new RfidInput (1, "127.0.0.1", port, 1000);
		// Called on the test thread, so run() must return when the connection fails or the test
		// hangs.
		reader.run ();
		assertFalse (reader.isOk ());
	}

	@Test
	public void scheduleReaderReplaysItsFile () throws Exception {
		FileWriter w = new FileWriter (new File ("reader7_schedule.csv"));
		// Enter 0 and leave 1 give reads at t 0, 500 and 1000, well inside the 3 s wait.
		w.write ("enter,leave,account,rssi,antenna\n0,1,\"23330005\",-40,2\n");
		w.close ();
		RfidSim2 reader = new RfidSim2 (7);
		assertTrue (reader.isOk ());
		run (reader);
		try {
			RfidEntry entry = next (reader, 3000);
			assertNotNull (entry);
			assertEquals (23330005L, entry.getAccountId ());
			assertEquals (7, entry.getReaderId ());
			assertEquals (2, entry.getAntennaId ());
			assertEquals (-40, entry.getRssi ());
		}
		finally {
			reader.stop ();
		}
	}

	@Test
	public void scheduleWithABadLineIsNotOk () throws Exception {
		FileWriter w = new FileWriter (new File ("reader8_schedule.csv"));
		// Only four fields, which the schedule loader rejects.
		w.write ("enter,leave,account,rssi,antenna\n0,1,23330005,-40\n");
		w.close ();
		assertFalse (new RfidSim2 (8).isOk ());
	}

	@Test
	public void randomReaderUsesItsAntennasAndAccount () throws Exception {
		RfidSim1 reader = new RfidSim1 (3, "unused", 0, 0, 1234, 2);
		// A 5 ms poll brings 30 reads (about one poll in three) quickly; missing an antenna in 30
		// reads has odds of 2 in 2^30.
		reader.setPollInterval (5);
		run (reader);
		Set<Integer> antennas = new HashSet<Integer> ();
		try {
			for (int i = 0; i < 30; i++) {
				RfidEntry entry = next (reader, 3000);
				assertNotNull (entry);
				assertEquals (1234L, entry.getAccountId ());
				assertEquals (3, entry.getReaderId ());
				antennas.add (entry.getAntennaId ());
			}
		}
		finally {
			reader.stop ();
		}
		assertEquals (new HashSet<Integer> (java.util.Arrays.asList (1, 2)), antennas);
	}
}

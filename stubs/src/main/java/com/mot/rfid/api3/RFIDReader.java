/*
 * Stand-in for the reader maker's PC API (no registry serves it): a reader device that reports
 * each tag it reads as one text line "tagId,antennaId,peakRssi,seenCount,userMemoryHex" over TCP.
 */
package com.mot.rfid.api3;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class RFIDReader {

	public final ReaderCapabilities ReaderCapabilities = new ReaderCapabilities ();
	public final Actions Actions = new Actions ();

	private final String hostName;
	private final int port;
	private final int timeout;
	private final List<String> lines = new ArrayList<String> ();
	private Socket socket;

	public RFIDReader (String hostName, int port, int timeout) {
		this.hostName = hostName;
		this.port = port;
		this.timeout = timeout;
	}

	public void connect () throws IOException {
		Socket s = new Socket ();
		try {
			s.connect (new InetSocketAddress (hostName, port), timeout);
		}
		catch (IOException e) {
			s.close ();
			throw e;
		}
		socket = s;
		final BufferedReader in = new BufferedReader (new InputStreamReader (s.getInputStream (), "US-ASCII"));
		Thread t = new Thread (new Runnable () {
			@Override
			public void run () {
				try {
					String line;
					while ((line = in.readLine ()) != null) {
						synchronized (lines) {
							lines.add (line);
						}
					}
				}
				catch (IOException e) { }
			}
		});
		t.setDaemon (true);
		t.start ();
	}

	public void disconnect () throws IOException {
		if (socket != null) socket.close ();
		socket = null;
	}

	public class ReaderCapabilities {
		public final ReaderID ReaderID = new ReaderID ();

		/**
		 * These capabilities are fixed here, while the real API reports those of the connected
		 * reader.
		 */
		public String getModelName () { return "TCP reader stand-in"; }
		public String getCommunicationStandard () { return "UNSPECIFIED"; }
		public int getCountryCode () { return 0; }
		public String getFirwareVersion () { return "0"; }
		public boolean isRSSIFilterSupported () { return false; }
		public boolean isTagEventReportingSupported () { return false; }
		public boolean isTagLocationingSupported () { return false; }
		public boolean isNXPCommandSupported () { return false; }
		public boolean isBlockEraseSupported () { return false; }
		public boolean isBlockWriteSupported () { return false; }
		public boolean isBlockPermalockSupported () { return false; }
		public boolean isRecommisionSupported () { return false; }
		public boolean isWriteUMISupported () { return false; }
		public boolean isRadioPowerControlSupported () { return false; }
		public boolean isHoppingEnabled () { return false; }
		public boolean isTagInventoryStateAwareSingulationSupported () { return false; }
		public boolean isUTCClockSupported () { return false; }
		public int getMaxNumOperationsInAccessSequence () { return 1; }
		public int getMaxNumPreFilters () { return 0; }
		public int getNumAntennaSupported () { return 4; }
		public int getNumGPIPorts () { return 0; }
		public int getNumGPOPorts () { return 0; }

		public class ReaderID {
			public String getID () { return hostName + ":" + port; }
		}
	}

	public class Actions {
		public final TagAccess TagAccess = new TagAccess ();

		/**
		 * The tags whose lines arrived since the last call; max is not used by the stand-in.
		 */
		public TagDataArray getReadTagsEx (int max) throws IOException {
			if (socket == null) throw new IOException ("Not connected to reader " + hostName + ":" + port);
			List<TagData> tags = new ArrayList<TagData> ();
			synchronized (lines) {
				for (String line : lines)
					tags.add (new TagData (line.split (","), TagAccess.params));
				lines.clear ();
			}
			return new TagDataArray (tags.toArray (new TagData [0]));
		}
	}
}

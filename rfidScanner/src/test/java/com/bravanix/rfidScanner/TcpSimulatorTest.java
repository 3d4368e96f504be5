package com.bravanix.rfidScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.junit.Test;

/**
 * The equipment emulator's server: it polls its client with get-tags frames and ACKs every frame.
 */
public class TcpSimulatorTest {

	@Test
	public void serverPollsAndAcksEachFrame () throws Exception {
		// Port 0 lets the system pick a free port, which is read back when the client connects.
		TcpServer server = new TcpServer (0, 2);
		ReaderTest.run (server);
		Socket client = new Socket ("127.0.0.1", server.serverSocket.getLocalPort ());
		// Without a timeout, a frame that never comes would block readFully and hang the test.
		client.setSoTimeout (5000);
		DataInputStream in = new DataInputStream (client.getInputStream ());
		OutputStream out = client.getOutputStream ();
		byte [] ack = new EquStatus (EquStatus.ACK).getBytes ();
		// This test reads a get-tags frame as 9 bytes and a status frame as 5.
		byte [] getTags = new byte [9];
		in.readFully (getTags);
		assertTrue (new EquGetTags (getTags).isOk ());
		out.write (ack);
		// A tag frame gets an ACK
		out.write (new EquStatus (EquStatus.NACK).getBytes ());
		// The reply must be an ACK even though the frame sent was a NACK.
		byte [] reply = new byte [5];
		in.readFully (reply);
		EquStatus status = new EquStatus (reply);
		assertTrue (status.isOk ());
		assertEquals (EquStatus.ACK, status.getOpCode ());
		// The next poll
		in.readFully (getTags);
		assertTrue (new EquGetTags (getTags).isOk ());
		client.close ();
	}
}

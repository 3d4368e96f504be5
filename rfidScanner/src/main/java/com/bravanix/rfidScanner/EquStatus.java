package com.bravanix.rfidScanner;

import java.nio.ByteBuffer;

public class EquStatus {
	public static final int GETSTATUS = 0x02;
	public static final int ACK = 0x03;
	public static final int NACK = 0x04;
	
	private boolean ok;
	private int opCode;

	/**
	 * Expects exactly 5 bytes: protocol 0x02, ACK or NACK, parameter length 0, then a CRC over the
	 * first 3 bytes. Anything else leaves isOk() false.
	 */
	public EquStatus(byte[] bytes) {
		ok = false;
		if (bytes.length != 5) {
			return;
		}

		// check crc
		CRC16 crc = new CRC16();
		crc.update(bytes, 0, bytes.length - 2);
		int calcCRC = crc.getValue();

		ByteBuffer bb = ByteBuffer.wrap(bytes);

		// check protocol
		if (bb.get() != 0x02) {
			return;
		}

		// check op code
		opCode = bb.get(); // op code
		if (opCode != ACK && opCode != NACK) {
			return;
		}
		
		// check parameters length
		if (bb.get() != 0) {
			return;
		}

		// get crc
		int inpCRC = bb.getShort() & 0x0000FFFF;

		// verify crc
		if (inpCRC != calcCRC) {
			return;
		}

		ok = true;
	}
	
	/**
	 * Used for outgoing frames, so it is never validated and is always ok.
	 */
	public EquStatus(int opCode) {
		this.opCode = opCode;
		ok = true;
	}

	public boolean isOk() {
		return ok;
	}

	public int getOpCode() {
		return opCode;
	}

	public void setOpCode(int opCode) {
		this.opCode = opCode;
	}

	/**
	 * Produces the 5-byte frame: three header bytes followed by their CRC.
	 */
	public byte[] getBytes() {
		// Create return bytes
		ByteBuffer bb = ByteBuffer.allocate(64);
		
		// protocol number
		bb.put((byte) 0x02);
		
		// op code 
		bb.put((byte) this.opCode);
		
		// parameters length = 0
		bb.put((byte) 0);
		
		// calculate crc and return array
		byte[] bytes = new byte[bb.position()];
		bb.rewind();
		bb.get(bytes);
		CRC16 crc = new CRC16();
		crc.update(bytes, 0, bytes.length);
		bb.putShort((short) crc.getValue());
		bytes = new byte[bb.position()];
		bb.rewind();
		bb.get(bytes);
		return bytes;
	}
}

package com.bravanix.rfidScanner;

import java.nio.ByteBuffer;

public class EquGetTags {
	public static final int GETSTATUS = 0x02;
	
	private boolean ok;
	private int opCode;
	private long accountId;

	/**
	 * Expects exactly 9 bytes: protocol 0x02, op code, parameter length 4, a 4-byte account id,
	 * then a 2-byte CRC over the first 7 bytes. Any mismatch leaves isOk() false.
	 */
	public EquGetTags(byte[] bytes) {
		ok = false;
		if (bytes.length != 9) {
			return;
		}

		// check crc
		CRC16 crc = new CRC16();
		// The CRC excludes its own two trailing bytes.
		crc.update(bytes, 0, bytes.length - 2);
		int calcCRC = crc.getValue();

		ByteBuffer bb = ByteBuffer.wrap(bytes);

		// check protocol
		if (bb.get() != 0x02) {
			return;
		}

		// check op code
		opCode = bb.get();
		if (opCode != GETSTATUS) {
			return;
		}
		
		// check parameters length
		if (bb.get() != 4) {
			return;
		}

		// get parameters
		accountId = 0xFFFFFFFFL & bb.getInt();

		// get crc
		int inpCRC = bb.getShort() & 0x0000FFFF;

		// verify crc
		if (inpCRC != calcCRC) {
			return;
		}

		ok = true;
	}
	
	public EquGetTags() {
		this.opCode = GETSTATUS;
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
	
	public long getAccountId() {
		return accountId;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	/**
	 * Produces the same 9-byte layout the parser expects: the CRC is computed over the first 7
	 * bytes, then appended.
	 */
	public byte[] getBytes() {
		// Create return bytes
		ByteBuffer bb = ByteBuffer.allocate(64);
		
		// protocol number
		bb.put((byte) 0x02);
		
		// op code 
		bb.put((byte) opCode);
		
		// parameters length
		bb.put((byte) 4);
		
		// accountId
		bb.putInt((int) (accountId & 0x00000000FFFFFFFFL));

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

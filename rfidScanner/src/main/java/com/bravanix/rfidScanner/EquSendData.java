package com.bravanix.rfidScanner;

import java.nio.ByteBuffer;

public class EquSendData {
	public static final int TAGOFF = 0;
	public static final int TAGON = 1;
	
	private RfidEntry entry;

	public EquSendData(RfidEntry entry) {
		this.entry = entry;
	}

	public byte[] getBytes() {
		// Create return bytes
		ByteBuffer bb = ByteBuffer.allocate(64);
		
		// protocol number
		bb.put((byte) 0x02);

		// tag TAGON TAGOFF
		if (entry.getFirstSeen() == entry.getLastSeen()) {
			bb.put((byte) TAGON);
		}
		else {
			bb.put((byte) TAGOFF);
		}
		
		// parameters length
		bb.put((byte) 24);
		
		// device id
		bb.put((byte) entry.getReaderId());
		
		// antenna id
		int node = RfidScanner.getNode(entry.getReaderId(), entry.getAntennaId());
		if (node != 0) {
			bb.put((byte) node);
		}
		else {
			bb.put((byte) entry.getAntennaId());
		}
		
		// account number
		bb.putInt((int) entry.getAccountId());
		
		// rssi
		bb.putShort((short) entry.getRssi());

		// tag number
		bb.put(String.format("%16.16s", entry.getTagId().trim()).getBytes());
		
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

package com.bravanix.rfidScanner;

import java.nio.ByteBuffer;

public class EquSendData {
	public final static int TAGOFF = 0;
	public final static int TAGON=1;
	
	private RfidEntry e;
	
	public EquSendData(RfidEntry e) {
		this.e = e;
	}
	
	public byte[] getBytes() {
		// Frame layout: controller position, tag on/off, length 24, reader and antenna IDs, 4-byte
		// account, 2-byte RSSI, 16-byte tag ID, then a 2-byte CRC, 27 bytes in all.
		ByteBuffer bb = ByteBuffer.allocate(64);
		bb.put((byte)0x02); /*controller position*/
		if (e.getFirstSeen() == e.getLastSeen()) { /*1: tag appears, 0: tag disappears*/
			bb.put((byte)TAGON);
		}
		else
		{
			bb.put((byte)TAGOFF);
		}
		bb.put((byte)24); /*Length of the following data*/
		bb.put((byte)e.getReaderId()); /*Reader ID*/
		bb.put((byte)e.getAntennaId()); /*Antenna ID*/
		bb.putInt((int)e.getAccountId()); /*Identifier associated with the tag*/
		bb.putShort((short) e.getRssi()); /*rssi*/
		// Pads or cuts the trimmed tag ID to exactly 16 characters, keeping the length byte of 24
		// correct for single-byte characters.
		String tagId = String.format("%16.16s", e.getTagId().trim());
		bb.put(tagId.getBytes()); /*tag ID*/
		byte[] b = new byte[bb.position()];
		bb.rewind();
		bb.get(b);
		CRC16 crc = new CRC16();
		/*cyclic redundancy check on all data excluding the crc itself*/
		crc.update(b, 0, b.length);
		// The CRC is written after the copied data, so it covers only the 25 bytes before it.
		bb.putShort((short)crc.getValue());
		b = new byte[bb.position()];
		bb.rewind();
		bb.get(b);		
		return b;
	}
}

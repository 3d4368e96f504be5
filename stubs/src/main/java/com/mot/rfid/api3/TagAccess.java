/*
 * Stand-in for the reader maker's PC API: the tag memory read that RFIDReader applies to the
 * tags it reports.
 */
package com.mot.rfid.api3;

public class TagAccess {

	ReadAccessParams params;

	public void readEvent (ReadAccessParams params, Object antennaInfo, Object postFilter) {
		this.params = params;
	}

	public class ReadAccessParams {
		int byteOffset;
		int byteCount;

		/**
		 * These are ignored here, while the real API applies them to the read.
		 */
		public void setAccessPassword (long password) { }
		public void setMemoryBank (MEMORY_BANK memoryBank) { }
		public void setByteOffset (int byteOffset) { this.byteOffset = byteOffset; }
		public void setByteCount (int byteCount) { this.byteCount = byteCount; }
	}
}

/*
 * Stand-in for the reader maker's PC API: one tag read, from a device line
 * "tagId,antennaId,peakRssi,seenCount,userMemoryHex".
 */
package com.mot.rfid.api3;

public class TagData {

	private final String tagId;
	private final short antennaId;
	private final short peakRssi;
	private final int seenCount;
	private final String memoryBankData;

	TagData (String [] field, TagAccess.ReadAccessParams params) {
		tagId = field [0].trim ();
		antennaId = Short.parseShort (field [1].trim ());
		peakRssi = Short.parseShort (field [2].trim ());
		seenCount = Integer.parseInt (field [3].trim ());
		// The bytes that the read selects, two hex digits each
		String memory = field.length > 4 ? field [4].trim () : "";
		if (params == null) memoryBankData = "";
		else {
			int from = Math.min (2 * params.byteOffset, memory.length ());
			memoryBankData = memory.substring (from, Math.min (from + 2 * params.byteCount, memory.length ()));
		}
	}

	public String getTagID () { return tagId; }
	public short getAntennaID () { return antennaId; }
	public short getPeakRSSI () { return peakRssi; }
	public int getTagSeenCount () { return seenCount; }
	public String getMemoryBankData () { return memoryBankData; }
}

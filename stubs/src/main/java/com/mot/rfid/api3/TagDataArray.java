/*
 * Stand-in for the reader maker's PC API: the tags one poll returns.
 */
package com.mot.rfid.api3;

public class TagDataArray {

	private final TagData [] tags;

	TagDataArray (TagData [] tags) {
		this.tags = tags;
	}

	public int getLength () { return tags.length; }
	public TagData [] getTags () { return tags; }
}

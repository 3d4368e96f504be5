/*
 * Stand-in for the reader maker's PC API: the stand-in device reports user memory only.
 */
package com.mot.rfid.api3;

public enum MEMORY_BANK {
	MEMORY_BANK_USER
}

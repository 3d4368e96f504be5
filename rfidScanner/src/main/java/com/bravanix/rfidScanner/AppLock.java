package com.bravanix.rfidScanner;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;

/**
 * One program instance per key: a lock on a file in the temp folder, held for the life of the
 * process.
 */
public class AppLock {

	/**
	 * Holding each lock in this list keeps it reachable, so the lock and its open file stay in
	 * place for the life of the process.
	 */
	private static final List<FileLock> locks = new ArrayList<FileLock> ();

	/**
	 * True for the first holder of the key, false for any later one while the first process runs.
	 */
	public static synchronized boolean setLock (String key) {
		try {
			RandomAccessFile file = new RandomAccessFile (new File (System.getProperty ("java.io.tmpdir"), key + ".lock"), "rw");
			// tryLock returns null when another process holds the lock. A lock already held inside
			// this JVM throws instead, and the catch below turns that into false.
			FileLock lock = file.getChannel ().tryLock ();
			if (lock == null) {
				file.close ();
				return false;
			}
			locks.add (lock);
			return true;
		}
		catch (Exception e) {
			// Any I/O or security failure is reported the same way as a lock held elsewhere.
			return false;
		}
	}
}

package com.bravanix.rfidScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;

import org.junit.Test;

/**
 * Start-up up to the licence check, which stays in force, and the vendor's licence tools.
 */
public class ScannerStartTest {

	/**
	 * One reader replaying its schedule on two antennas, one equipment unit.
	 */
	static final String SETTINGS = "log4j.rootLogger = WARN, stdout\n"
			+ "log4j.appender.stdout = org.apache.log4j.ConsoleAppender\n"
			+ "log4j.appender.stdout.layout = org.apache.log4j.PatternLayout\n"
			+ "scanner.pollInterval = 100\nscanner.rssiThreshold = -50\nscanner.timeout = 1000\n"
			+ "scanner.ntries = 3\nscanner.startup = go\nscanner.accountCheck = 2333\n"
			+ "reader.ip = 127.0.0.1\nreader.port = 5084\nreader.timeout = 1000\n"
			+ "reader.pollInterval = 100\nreader.simulate = 2\nreader.accountid = 0\n"
			+ "equip.ip = 127.0.0.1\nequip.port = 5000\nequip.name = Wash\nequip.timeout = 2000\n"
			+ "equip.pollInterval = 50\nequip.enabled = true\n"
			+ "antenna.reader = 1, 1\nantenna.port = 1, 2\nantenna.equip = 1, 1\n"
			+ "antenna.blackout = 0, 0\nantenna.tagoff = true, true\nantenna.node = 7, 0\n";

	static void write (File file, String text) throws Exception {
		// Parent directories are created so settings can be written under subdirectories such as
		// "mistake".
		file.getAbsoluteFile ().getParentFile ().mkdirs ();
		FileWriter w = new FileWriter (file);
		w.write (text);
		w.close ();
	}

	/**
	 * Reflection reaches the scanner's private fields without changing RfidScanner.
	 */
	static Object field (Object scanner, String name) throws Exception {
		Field f = RfidScanner.class.getDeclaredField (name);
		f.setAccessible (true);
		return f.get (scanner);
	}

	/**
	 * Only no-argument methods such as start, stop and clear can be called this way.
	 */
	static void call (Object scanner, String name) throws Exception {
		Method m = RfidScanner.class.getDeclaredMethod (name);
		m.setAccessible (true);
		m.invoke (scanner);
	}

	static boolean visible (RfidScanner scanner, String name) throws Exception {
		return ((JComponent) field (scanner, name)).isVisible ();
	}

	/**
	 * Runs a main class in a child JVM in dir, as the README starts it; gives its output and exit
	 * code.
	 */
	static String runMain (File dir, String mainClass) throws Exception {
		dir.mkdirs ();
		File out = File.createTempFile ("child", ".out");
		// Same java and class path as the test JVM; the working directory makes the child read
		// that directory's scanner.properties and license.txt.
		Process p = new ProcessBuilder (new File (System.getProperty ("java.home"), "bin/java").getPath (), "-cp",
				System.getProperty ("java.class.path"), mainClass).directory (dir).redirectErrorStream (true)
				.redirectOutput (out).start ();
		// A child still running after 60 s is killed, so exitValue() below cannot throw.
		if (!p.waitFor (60, TimeUnit.SECONDS)) p.destroyForcibly ().waitFor ();
		// The exit code goes last, so callers can check it with endsWith.
		return new String (Files.readAllBytes (out.toPath ())) + "exit " + p.exitValue ();
	}

	@Test
	public void freshStartCreatesAnUnauthorizedLicense () throws Exception {
		write (new File ("scanner.properties"), SETTINGS);
		new File ("license.txt").delete ();
		RfidScanner scanner = new RfidScanner ();
		assertEquals ("A license was created and needs authorization", RfidScanner.txtStatus.getText ());
		assertFalse (new LicenseFile (new File ("license.txt")).load ().isAuthorized ());
		assertFalse (visible (scanner, "btnStart"));
		// Only reader 1, its antennas 1 and 2, two tag rows and one equipment row show
		assertTrue (visible (scanner, "lblReader_1"));
		assertFalse (visible (scanner, "lblReader_2"));
		assertTrue (visible (scanner, "lblStatus_1_2"));
		assertFalse (visible (scanner, "lblStatus_1_3"));
		assertFalse (visible (scanner, "lblAntenna_3"));
		assertTrue (visible (scanner, "tagId_2"));
		assertFalse (visible (scanner, "tagId_3"));
		assertTrue (visible (scanner, "lblEqu_1"));
		assertFalse (visible (scanner, "lblEqu_2"));
		scanner.dispose ();
	}

	@Test
	public void licenseForAnotherComputerIsRefused () throws Exception {
		write (new File ("scanner.properties"), SETTINGS);
		// Built from this computer's info, then given another system id so the licence check
		// refuses it.
		License key = new License (new WindowsSystemInfo ());
		key.setSystemId ("another-computer");
		new LicenseFile (new File ("license.txt")).store (key);
		RfidScanner scanner = new RfidScanner ();
		assertEquals ("The license is not valid for this computer", RfidScanner.txtStatus.getText ());
		assertFalse (visible (scanner, "btnStart"));
		scanner.dispose ();
	}

	@Test
	public void settingsMistakeEndsTheProgram () throws Exception {
		File dir = new File ("mistake");
		// Two reader addresses against one reader port make the counts disagree.
		write (new File (dir, "scanner.properties"), SETTINGS.replace ("reader.ip = 127.0.0.1", "reader.ip = 127.0.0.1, 127.0.0.1"));
		String out = runMain (dir, "com.bravanix.rfidScanner.RfidScanner");
		assertTrue (out, out.contains ("Inconsistent number of reader ports"));
		assertTrue (out, out.endsWith ("exit 255"));
		// The settings are checked and the program exits before any licence file is created.
		assertFalse (new File (dir, "license.txt").exists ());
		// Real readers with no reader.simulate list
		dir = new File ("no-simulate");
		write (new File (dir, "scanner.properties"), SETTINGS.replace ("reader.simulate = 2\n", ""));
		out = runMain (dir, "com.bravanix.rfidScanner.RfidScanner");
		assertTrue (out, out.contains ("Inconsistent number of reader simulate values"));
		assertTrue (out, out.endsWith ("exit 255"));
	}

	@Test
	public void licenseToolsAuthorizeAndView () throws Exception {
		File dir = new File ("tools");
		dir.mkdirs ();
		// An unauthorized licence for this computer, which AuthorizeLicense then authorizes in
		// place.
		new LicenseFile (new File (dir, "license.txt")).store (new License (new WindowsSystemInfo ()));
		assertTrue (runMain (dir, "com.bravanix.rfidScanner.AuthorizeLicense").contains ("License key has been authorized."));
		String out = runMain (dir, "com.bravanix.rfidScanner.ViewLicenseFile");
		assertTrue (out, out.contains ("isAuthorized:  true"));
		assertTrue (out, out.contains ("isProduction:  true"));
		// The no-license directory has no licence file at all.
		assertTrue (runMain (new File ("no-license"), "com.bravanix.rfidScanner.ViewLicenseFile").contains ("Can't load license key file."));
	}

	@Test
	public void appLockRefusesASecondHolder () {
		// The nanoTime suffix keeps the key from clashing with other runs; the second call in the
		// same process must be refused.
		String key = "RFID-TEST-LOCK-" + System.nanoTime ();
		assertTrue (AppLock.setLock (key));
		assertFalse (AppLock.setLock (key));
	}
}

/*
 * Stand-in for the Windows registry: a root node holding "key\value" entries, with the handle
 * methods that WindowsSystemInfo calls on the JDK's Windows preferences class. A node with a file
 * loads its entries from it and saves them there on every change.
 */
package winreg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.prefs.AbstractPreferences;

public class RegistryPreferences extends AbstractPreferences {

	private final Properties values;
	private final File file;
	private final List<String> openKeys = new ArrayList<String> ();

	RegistryPreferences (Properties values, File file) throws Exception {
		super (null, "");
		this.values = values;
		this.file = file;
		if (file != null && file.exists ()) {
			try (InputStream in = new FileInputStream (file)) {
				values.load (in);
			}
		}
	}

	// Opens a key given as a zero-terminated string and returns its handle
	private synchronized int openKey (byte [] path, int securityMask, int fallbackMask) {
		openKeys.add (cstr (path));
		return openKeys.size () - 1;
	}

	private synchronized void closeKey (int handle) {
		openKeys.set (handle, null);
	}

	// The value's bytes with a closing zero, or null when the key has no such value
	private synchronized byte [] WindowsRegQueryValueEx (int handle, byte [] name) {
		String value = values.getProperty (openKeys.get (handle) + "\\" + cstr (name));
		return value == null ? null : (value + "\0").getBytes ();
	}

	private static String cstr (byte [] bytes) {
		int n = 0;
		while (n < bytes.length && bytes [n] != 0) n++;
		return new String (bytes, 0, n);
	}

	@Override
	protected void putSpi (String key, String value) {
		values.setProperty (key, value);
		save ();
	}

	@Override
	protected String getSpi (String key) {
		return values.getProperty (key);
	}

	@Override
	protected void removeSpi (String key) {
		values.remove (key);
		save ();
	}

	@Override
	protected void removeNodeSpi () {
		throw new UnsupportedOperationException ("A registry root can't be removed");
	}

	@Override
	protected String [] keysSpi () {
		return values.stringPropertyNames ().toArray (new String [0]);
	}

	@Override
	protected String [] childrenNamesSpi () {
		return new String [0];
	}

	@Override
	protected AbstractPreferences childSpi (String name) {
		// This stub has no child nodes, while the JDK's Windows preferences open child registry
		// keys.
		throw new UnsupportedOperationException ("The registry stand-in has no child nodes");
	}

	@Override
	protected void syncSpi () { }

	/**
	 * This is empty because changes are saved on each put, while the JDK flushes the registry key.
	 */
	@Override
	protected void flushSpi () { }

	private void save () {
		if (file == null) return;
		try (OutputStream out = new FileOutputStream (file)) {
			values.store (out, "Registry stand-in");
		}
		catch (Exception e) {
			throw new IllegalStateException ("Can't save " + file, e);
		}
	}
}

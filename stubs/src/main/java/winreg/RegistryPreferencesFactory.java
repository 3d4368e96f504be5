/*
 * Stand-in for the Windows registry, which WindowsSystemInfo reads through the JDK's Windows
 * preferences class. Registered in META-INF/services, so Preferences.userRoot() and systemRoot()
 * give RegistryPreferences nodes: the system root answers the values in registry.properties beside
 * this class, and the user root keeps what is put into it in user-registry.properties in the
 * working directory.
 */
package winreg;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;
import java.util.prefs.Preferences;
import java.util.prefs.PreferencesFactory;

public class RegistryPreferencesFactory implements PreferencesFactory {

	private final Preferences systemRoot;
	private final Preferences userRoot;

	public RegistryPreferencesFactory () throws Exception {
		Properties values = new Properties ();
		try (InputStream in = RegistryPreferencesFactory.class.getResourceAsStream ("registry.properties")) {
			values.load (in);
		}
		// System root puts stay in memory, while the real registry keeps them.
		systemRoot = new RegistryPreferences (values, null);
		userRoot = new RegistryPreferences (new Properties (), new File ("user-registry.properties"));
	}

	@Override
	public Preferences systemRoot () {
		return systemRoot;
	}

	@Override
	public Preferences userRoot () {
		return userRoot;
	}
}

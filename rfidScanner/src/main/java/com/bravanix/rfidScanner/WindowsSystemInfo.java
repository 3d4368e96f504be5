/*
 * Gathers machine descriptors from the Windows registry and keeps a per-user system ID in Java
 * preferences. The constructor makes the private registry methods of the platform Preferences
 * class callable by reflection. It reads BIOS and board values first, then processor values,
 * opening the key for each value and querying it by a zero-terminated name built by toCstr. The
 * two groups run in separate try blocks, so a failure in the first does not stop the second, and
 * getters return null for anything not reached.
 */
package com.bravanix.rfidScanner;

import java.lang.reflect.Method;
import java.util.UUID;
import java.util.prefs.Preferences;

/**
 * Collect system information from a Windows system by reading the registry
 * through the private methods of the Windows Preferences implementation.
 */

public class WindowsSystemInfo {

    /**
     * Access mask passed as both integer arguments of openKey.
     */
    private static final int KEY_READ = 0x20019;

    private String baseBoardMfg;
    private String baseBoardPrd;
    private String baseBoardVersion;
    private String biosVendor;
    private String biosVersion;
    private String systemMfg;
    private String systemName;
    private String systemId;
    
    /**
     * MHz, featureSet and platformId are not read by the constructor; they hold only what their
     * setters store.
     */
    private String MHz;
    private String featureSet;
    private String identifier;
    private String platformId;
    private String processorName;
    private String vendor;

    public WindowsSystemInfo() throws Exception {
    	
        Preferences userRoot = Preferences.userRoot();
        Preferences systemRoot = Preferences.systemRoot();

        // Looked up on the class of userRoot but invoked on systemRoot, which works only because
        // both roots share that class. On a platform without these methods the lookup throws out
        // of the constructor.
        Method openKey = userRoot.getClass().getDeclaredMethod("openKey", byte[].class, int.class, int.class);
        openKey.setAccessible(true);

        Method closeKey = userRoot.getClass().getDeclaredMethod("closeKey", int.class);
        closeKey.setAccessible(true);

        Method winRegQueryValue = userRoot.getClass().getDeclaredMethod("WindowsRegQueryValueEx", int.class, byte[].class);

        byte[] valb = null;
        String vals = null;

        Integer handle = -1;

        winRegQueryValue.setAccessible(true);
        
        try {

    		Preferences p = Preferences.userRoot();
    		
    		// The system ID is read before any registry access, so it is loaded even if the reads
    		// below fail; it is null when no ID is stored.
    		systemId = p.get( "rfidscanner-system-id", null );
        
	        // obtain system information
	        
	        String key = "HARDWARE\\DESCRIPTION\\System\\BIOS";
	
	        // openKey returns a native handle as an Integer, which the query call takes together
	        // with the value name.
	        handle = (Integer) openKey.invoke(systemRoot, toCstr(key), KEY_READ, KEY_READ);
	        valb = (byte[]) winRegQueryValue.invoke(systemRoot, handle, toCstr("BaseBoardManufacturer"));
	        // A missing value gives null here, and new String(vals) then throws, which the empty
	        // catch absorbs; that field and every later one in this block stay null.
	        vals = (valb != null ? new String(valb).trim() : null);
	        baseBoardMfg = new String( vals );
	
	        handle = (Integer) openKey.invoke(systemRoot, toCstr(key), KEY_READ, KEY_READ);
	        valb = (byte[]) winRegQueryValue.invoke(systemRoot, handle, toCstr("BaseBoardProduct"));
	        vals = (valb != null ? new String(valb).trim() : null);
	        baseBoardPrd = new String( vals );
	
	        handle = (Integer) openKey.invoke(systemRoot, toCstr(key), KEY_READ, KEY_READ);
	        valb = (byte[]) winRegQueryValue.invoke(systemRoot, handle, toCstr("BaseBoardVersion"));
	        vals = (valb != null ? new String(valb).trim() : null);
	        baseBoardVersion = new String( vals );
	
	        handle = (Integer) openKey.invoke(systemRoot, toCstr(key), KEY_READ, KEY_READ);
	        valb = (byte[]) winRegQueryValue.invoke(systemRoot, handle, toCstr("BIOSVendor"));
	        vals = (valb != null ? new String(valb).trim() : null);
	        biosVendor = new String( vals );
	
	        handle = (Integer) openKey.invoke(systemRoot, toCstr(key), KEY_READ, KEY_READ);
	        valb = (byte[]) winRegQueryValue.invoke(systemRoot, handle, toCstr("BIOSVersion"));
	        vals = (valb != null ? new String(valb).trim() : null);
	        biosVersion = new String( vals );
	
	        handle = (Integer) openKey.invoke(systemRoot, toCstr(key), KEY_READ, KEY_READ);
	        valb = (byte[]) winRegQueryValue.invoke(systemRoot, handle, toCstr("SystemManufacturer"));
	        vals = (valb != null ? new String(valb).trim() : null);
	        systemMfg = new String( vals );
	
	        handle = (Integer) openKey.invoke(systemRoot, toCstr(key), KEY_READ, KEY_READ);
	        valb = (byte[]) winRegQueryValue.invoke(systemRoot, handle, toCstr("SystemProductName"));
	        vals = (valb != null ? new String(valb).trim() : null);
	        systemName = new String( vals );

        } catch (Exception e) {}

        
        try {

        	// Processor values come only from the key of the first processor.
        	String key = "HARDWARE\\DESCRIPTION\\System\\CentralProcessor\\0";
        	
	        handle = (Integer) openKey.invoke(systemRoot, toCstr(key), KEY_READ, KEY_READ);
	        valb = (byte[]) winRegQueryValue.invoke(systemRoot, handle, toCstr("Identifier"));
	        vals = (valb != null ? new String(valb).trim() : null);
	        identifier = new String( vals );

	        handle = (Integer) openKey.invoke(systemRoot, toCstr(key), KEY_READ, KEY_READ);
	        valb = (byte[]) winRegQueryValue.invoke(systemRoot, handle, toCstr("ProcessorNameString"));
	        vals = (valb != null ? new String(valb).trim() : null);
	        processorName = new String( vals );

	        handle = (Integer) openKey.invoke(systemRoot, toCstr(key), KEY_READ, KEY_READ);
	        valb = (byte[]) winRegQueryValue.invoke(systemRoot, handle, toCstr("VendorIdentifier"));
	        vals = (valb != null ? new String(valb).trim() : null);
	        vendor = new String( vals );

        } catch (Exception e) {}

    }

    public String getBaseBoardMfg() { return baseBoardMfg; }
    public String getBaseBoardPrd() { return baseBoardPrd; }
    public String getBaseBoardVersion() { return baseBoardVersion; }
    public String getBiosVendor() { return biosVendor; }
    public String getBiosVersion() { return biosVersion; }
    public String getSystemMfg() { return systemMfg; }
    public String getSystemName() { return systemName; }

    public String getSystemId() { return systemId; }
    /**
     * Reuses the stored ID or creates a random UUID, then writes it back, so later runs for the
     * same user see the same ID.
     */
    public void setSystemId() {
    	
		Preferences p = Preferences.userRoot();
		try {
			systemId = p.get( "rfidscanner-system-id", null );
		} catch (Exception e) {}
		if (systemId == null) systemId = UUID.randomUUID().toString();
    	// put the updated system ID back in the registry
		p.put( "rfidscanner-system-id", systemId );
    }
    /**
     * Sets the field before writing. Preferences.put throws NullPointerException for a null value,
     * which leaves the field null but the stored ID unchanged.
     */
    public void setSystemId( String systemId ) {

		Preferences p = Preferences.userRoot();
		this.systemId = systemId;
		// put the updated system ID into the registry
		p.put( "rfidscanner-system-id", systemId );

    }

    // utility method to convert Java string to zero-byte-terminated ASCII string

    private static byte[] toCstr(String str) {
    	
        // One extra byte holds the terminator, and each char is cast to its low 8 bits, so "BIOS"
        // becomes five bytes ending in 0.
        byte[] result = new byte[str.length() + 1];
        
        for (int i = 0; i < str.length(); i++) {
          result[i] = (byte) str.charAt(i);
        }

        // null-terminate

        result[str.length()] = 0;

        return result;
        
    }

	public String getMHz() {
		return MHz;
	}

	public void setMHz(String mHz) {
		MHz = mHz;
	}

	public String getFeatureSet() {
		return featureSet;
	}

	public void setFeatureSet(String featureSet) {
		this.featureSet = featureSet;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getPlatformId() {
		return platformId;
	}

	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

	public String getProcessorName() {
		return processorName;
	}

	public void setProcessorName(String processorName) {
		this.processorName = processorName;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}
    
}

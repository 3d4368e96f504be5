package com.bravanix.rfidScanner;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;

import org.jasypt.util.text.BasicTextEncryptor;

//
// This class handles the application license functionality
//
public class License {
	// Unique system identifier
	private String systemId;
	// Licensed application version major.minor (default values)
	private String applicationVersion;
	// Authorization status
	private boolean isAuthorized;
	// Production status flag
	private boolean isProduction;
	// Expiry date in the form of yyyy-mm-dd
	private String expiryDate;
	// Hardware fingerprint
	private String baseBoardMfg;
	private String baseBoardPrd;
	private String baseBoardVersion;
	private String biosVendor;
	private String biosVersion;
	private String systemMfg;
	private String systemName;
	private String identifier;
	private String processorName;
	private String vendor;
	private boolean isLimited;
	// Configuration properties
	private Properties prop;
	
	// Empty constructor
	public License() { }
	
	// Create an unauthorized, non-production license from a system
	// fingerprint
	public License(WindowsSystemInfo sysInfo) {
		// The expiry date is fixed in the past, so a license built here counts as expired unless
		// it is marked production or given a new expiry date. The version starts at "0.0".
		setSystemId(sysInfo.getSystemId());
		setApplicationVersion("0.0");
		setIsAuthorized(false);
		setBaseBoardMfg(sysInfo.getBaseBoardMfg());
		setBaseBoardPrd(sysInfo.getBaseBoardPrd());
		setBiosVendor(sysInfo.getBiosVendor());
		setBiosVersion(sysInfo.getBiosVersion());
		setBaseBoardVersion(sysInfo.getBaseBoardVersion());
		setExpiryDate("2009-01-01");
		setSystemMfg(sysInfo.getSystemMfg());
		setSystemName(sysInfo.getSystemName());
		setIdentifier(sysInfo.getIdentifier());
		setProcessorName(sysInfo.getProcessorName());
		setVendor(sysInfo.getVendor());
		setIsProduction(false);
		setIsLimited(false);
	}
	
	// Compare a system fingerprint to this license and return a boolean
	public boolean equals(WindowsSystemInfo sysInfo) {
		// Each non-null field must match the machine value exactly, including case. A null field
		// skips its check, so any machine value passes for it.
		if (baseBoardMfg != null && !baseBoardMfg.equals(sysInfo.getBaseBoardMfg()))
			return false;
		if (baseBoardPrd != null && !baseBoardPrd.equals(sysInfo.getBaseBoardPrd()))
			return false;
		if (baseBoardVersion != null && !baseBoardVersion.equals(sysInfo.getBaseBoardVersion()))
			return false;
		if (biosVendor != null && !biosVendor.equals(sysInfo.getBiosVendor()))
			return false;
		if (biosVersion != null && !biosVersion.equals(sysInfo.getBiosVersion()))
			return false;
		if (systemMfg != null && !systemMfg.equals(sysInfo.getSystemMfg()))
			return false;
		if (systemName != null && !systemName.equals(sysInfo.getSystemName()))
			return false;
		if (identifier != null && !identifier.equals(sysInfo.getIdentifier()))
			return false;
		if (processorName != null && !processorName.equals(sysInfo.getProcessorName()))
			return false;
		if (!vendor.equals(sysInfo.getVendor()))
			return false;
		return true;
	}
	
	/**
	 * Missing keys leave the string fields null. Boolean.valueOf gives true only for "true" in any
	 * case, so a missing or malformed flag reads as false.
	 */
	private void getProperties() {
		// System identifier
		systemId = prop.getProperty("systemId");
		// Authorization status
		isAuthorized = Boolean.valueOf(prop.getProperty("isAuthorized"));
		//Application version
		applicationVersion = prop.getProperty("applicationVersion");
		// isProduction
		isProduction = Boolean.valueOf(prop.getProperty("isProduction"));
		// expiryDate
		expiryDate = prop.getProperty("expiryDate");
		// baseBoardMfg
		baseBoardMfg = prop.getProperty("baseBoardMfg");
		// baseBoardPrd
		baseBoardPrd = prop.getProperty("baseBoardPrd");
		// baseBoardVersion
		baseBoardVersion = prop.getProperty("baseBoardVersion");
		// biosVendor
		biosVendor = prop.getProperty("biosVendor");
		// biosVersion
		biosVersion = prop.getProperty("biosVersion");
		// systemMfg
		systemMfg = prop.getProperty("systemMfg");
		// systemName
		systemName = prop.getProperty("systemName");
		// Hardware identifier
		identifier = prop.getProperty("identifier");
		// Processor name
		processorName = prop.getProperty("processorName");
		// Limited
		isLimited = Boolean.valueOf(prop.getProperty("isLimited"));
		// Vendor
		vendor = prop.getProperty("vendor");
	}
	
	/**
	 * Writes every non-null field as Properties text, then encrypts it with jasypt. The
	 * License(String) constructor reverses this and must use the same password, or no stored
	 * license can be read back.
	 */
	@Override
	public String toString() {
		// Encryptor object
		BasicTextEncryptor cryptor = new BasicTextEncryptor();
		// Set the password
		cryptor.setPassword("CHANGE_ME");
		// Rebuilds prop from the fields each time, so keys loaded from an earlier license that are
		// now null are not written again.
		setProperties();
		StringWriter strWriter = new StringWriter();
		try {
			prop.store(strWriter, null);
		} catch (IOException e) {
			// An empty string is returned instead of an exception, so an empty license file means
			// the encode failed.
			return "";
		}
		// The encrypted result is a single Base64 line. LicenseFile.load depends on that because
		// it reads only the first line.
		return cryptor.encrypt(strWriter.toString());
	}
	
	/**
	 * Throws if str is null, is not valid ciphertext, or was encrypted with a different password.
	 * Keys missing from the text come back as null or false fields.
	 */
	public License(String str) throws Exception {
		// Encryptor object
		BasicTextEncryptor cryptor = new BasicTextEncryptor();
		// Set the password
		cryptor.setPassword("CHANGE_ME");
		StringReader strReader=new StringReader (cryptor.decrypt(str));
		prop = new Properties();
		prop.load(strReader);
		getProperties();
	}
	
	// Set the properties
	private void setProperties() {
		prop = new Properties();
		// System identifier
		if (systemId != null)
			prop.setProperty("systemId", systemId);
		// Authorization status
		prop.setProperty("isAuthorized", Boolean.toString(isAuthorized));
		//Application version
		if (applicationVersion != null)
			prop.setProperty("applicationVersion", applicationVersion);
		// isProduction
		prop.setProperty("isProduction", Boolean.toString(isProduction));
		// expiryDate
		if (expiryDate != null)
			prop.setProperty("expiryDate", expiryDate);
		// baseBoardMfg
		if (baseBoardMfg != null)
			prop.setProperty("baseBoardMfg", baseBoardMfg);
		// baseBoardPrd
		if (baseBoardPrd != null)
			prop.setProperty("baseBoardPrd", baseBoardPrd);
		// baseBoardVersion
		if (baseBoardVersion != null)
			prop.setProperty("baseBoardVersion", baseBoardVersion);
		// biosVendor
		if (biosVendor != null)
			prop.setProperty("biosVendor", biosVendor);
		// biosVersion
		if (biosVersion != null)
			prop.setProperty("biosVersion", biosVersion);
		// systemMfg
		if (systemMfg != null)
			prop.setProperty("systemMfg", systemMfg);
		// systemName
		if (systemName != null)
			prop.setProperty("systemName", systemName);
		// Hardware identifier
		if (identifier != null)
			prop.setProperty("identifier", identifier);
		// Processor name
		if (processorName != null)
			prop.setProperty("processorName", processorName);
		// Limited
		prop.setProperty("isLimited", Boolean.toString(isLimited));
		// Vendor
		if (vendor != null)
			prop.setProperty("vendor", vendor);
	}
	
	// Return the authorization status
	public boolean isAuthorized() {
		return isAuthorized;
	}
	
	public boolean isSupported(ApplicationVersion appVersion)
			throws Exception {
		return true;
	}
	
	// Boolean expiryDate method
	public boolean isExpired() throws Exception {
		// A production license is accepted before the date is parsed, so its expiry date may be
		// missing or malformed. For other licenses the date is parsed as local midnight, so the
		// license counts as expired from the start of that day. Any failure, including a null
		// date, becomes the generic exception.
		try {
			if (isProduction())
				return false;
				// New date format
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				// Calculate days till expiry date
				GregorianCalendar expiryDate = new GregorianCalendar();
				expiryDate.setTime(sdf.parse(this.expiryDate));
				// The compareTo methode returns 1 if the expiry date is past
				// the new date
				if (expiryDate.compareTo(new GregorianCalendar()) > 0)
					return false;
				else
					return true;
		} catch (Exception e)	{
			throw new Exception("Error validating license expiry date.");
		}
	}
	
	// Returns the days up to expiry date
	public int getExpiryDays() throws Exception {
		try {
			// Integer.MAX_VALUE stands for "never expires" on production licenses. Days are
			// rounded up. For example, 36 hours before the expiry midnight gives 1.5, which rounds
			// up to 2. On the expiry day or after, the result is 0, which agrees with isExpired.
			// The day length 1000*60*60*24 = 86,400,000 fits in an int.
			if (isProduction())
				return Integer.MAX_VALUE;
			// New date format
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// Calculate days till expiry date
			GregorianCalendar expiryDate = new GregorianCalendar();
			expiryDate.setTime(sdf.parse(this.expiryDate));
			// Get time difference in ms
			double ms = expiryDate.getTimeInMillis() - (new Date()).getTime();
			// Divide by milliseconds in a day. Round up. Strip .0 via int.
			int timeDiff = (int) Math.ceil(ms / (1000 * 60 * 60 * 24));
			// Can't be negative, if the date is past
			if (timeDiff <= 0)
				return 0;
			else
				return timeDiff;
		} catch (Exception e) {
			throw new Exception("Error calculating expiry date.");
		}
	}
	
	// Return systemId
	public String getSystemId() {
		return systemId;
	}
	
	// Return application major version.minor version
	public String getApplicationVersion() {
		return applicationVersion;
	}
	
	// Return isProduction
	public boolean isProduction() {
		return isProduction;
	}
	
	// Return expiryDate
	public String getExpiryDate() {
		return expiryDate;
	}
	
	//baseBoardMfg
	public String getBaseBoardMfg() {
		return baseBoardMfg;
	}
	
	//baseBoardPrd
	public String getBaseBoardPrd() {
		return baseBoardPrd;
	}
	
	//baseBoardVersion
	public String getBaseBoardVersion() {
		return baseBoardVersion;
	}
	
	//biosVendor
	public String getBiosVendor() {
		return biosVendor;
	}
	
	//biosVersion
	public String getBiosVersion() {
		return biosVersion;
	}
	
	//systemMfg
	public String getSystemMfg() {
		return systemMfg;
	}
	
	//systemName
	public String getSystemName() {
		return systemName;
	}
	
	// Set license systemId
	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}
	
	// Set the authorization status
	public void setIsAuthorized(boolean isAuthorized) {
		this.isAuthorized = isAuthorized;
	}
	
	// Set the major version and the minor version
	public void setApplicationVersion(String applicationVersion) {
		this.applicationVersion = applicationVersion;
	}
	
	// Set whether it is a production system
	public void setIsProduction(boolean isProduction) {
		this.isProduction = isProduction;
	}
	
	// Set the expiryDate
	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}
	
	// Set the expiry date to the number of days left
	public void setExpiryDate(int daysLeft) throws Exception {
		// Only the date part is kept. For example, daysLeft = 30 stores the date 30 days from
		// today, and getExpiryDays then returns 30 for the rest of today. A negative daysLeft
		// stores a past date.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		GregorianCalendar expiry;
		try {
			expiry = new GregorianCalendar();
		} catch (Exception e) {
			throw new Exception("Can't connect to the atomic clock.");
		}
		expiry.add(Calendar.DAY_OF_MONTH, daysLeft);
		setExpiryDate(sdf.format(expiry.getTime()));
	}
	
	//  Set baseBoardMfg
	public void setBaseBoardMfg(String baseBoardMfg) {
		this.baseBoardMfg = baseBoardMfg;
	}
	
	// Set baseBoardPrd
	public void setBaseBoardPrd(String baseBoardPrd) {
		this.baseBoardPrd = baseBoardPrd;
	}
	
	// Set baseBoardVersion
	public void  setBaseBoardVersion(String baseBoardVersion) {
		this.baseBoardVersion = baseBoardVersion;
	}
	
	// Set  biosVendor
	public void setBiosVendor(String biosVendor) {
		this.biosVendor = biosVendor;
	}
	
	// Set   biosVersion
	public void setBiosVersion(String biosVersion) {
		this.biosVersion = biosVersion;
	}
	
	// Set systemMfg
	public void setSystemMfg(String systemMfg) {
		this.systemMfg = systemMfg;
	}
	
	// Set systemName
	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	// getIdentifier
	public String getIdentifier() {
		return identifier;
	}

	// setIdentifier
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	// getProcessorName
	public String getProcessorName() {
		return processorName;
	}

	// setProcessorName
	public void setProcessorName(String processorName) {
		this.processorName = processorName;
	}

	// getVendor
	public String getVendor() {
		return vendor;
	}

	// setVendor
	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	// isLimited
	public boolean isLimited() {
		return isLimited;
	}

	// setIsLimited
	public void setIsLimited(boolean isLim) {
		isLimited = isLim;
	}
}

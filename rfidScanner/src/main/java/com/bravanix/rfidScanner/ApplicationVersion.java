package com.bravanix.rfidScanner;

public class ApplicationVersion {
	private int major;
	private int minor;
	private int revision;
	private int rc;
	
	public ApplicationVersion() {
		major = 0;
		minor = 0;
		revision = 0;
		rc = 0;
	}
	
	public ApplicationVersion(int major, int minor, int revision) {
		this.major = major;
		this.minor = minor;
		this.revision = revision;
		rc = 0;
	}

	/**
	 * Accepts "major", "major.minor" or "major.minor.revision", so "1.2" gives 1.2.0. More than
	 * three parts, non-numeric parts, an empty string or null all end in the same generic
	 * exception.
	 */
	public ApplicationVersion(String version) throws Exception {
		try {
			String[] sequence = version.trim().split("\\.");
			if (sequence.length == 0 || sequence.length > 3) {
				throw new Exception();
			}
			if (sequence.length >= 1) {
				this.major = Integer.valueOf(sequence[0]);
			}
			if (sequence.length >= 2) {
				this.minor = Integer.valueOf(sequence[1]);
			}
			if (sequence.length == 3) {
				this.revision = Integer.valueOf(sequence[2]);
			}
			rc = 0;
		}
		catch (Exception e) {
			throw new Exception("Invalid application version identifier.");
		}
	}
	
	/**
	 * Only major and minor are shown, so 1.2.3 formats as "1.2".
	 */
	public String getVersion() {
		return String.format("%d.%d", this.major, this.minor);
	}
	
	public String getFullVersion() {
		return String.format("%d.%d.%d", this.major, this.minor, this.revision);
	}
	
	/**
	 * rc is always 0 unless setRc is called, giving "RC0".
	 */
	public String getRcVersion() {
		return String.format("RC%d", this.rc);
	}

	public int getMajor() {
		return major;
	}

	public void setMajor(int major) {
		this.major = major;
	}

	public int getMinor() {
		return minor;
	}

	public void setMinor(int minor) {
		this.minor = minor;
	}

	public int getRevision() {
		return revision;
	}

	public void setRevision(int revision) {
		this.revision = revision;
	}

	public int getRc() {
		return rc;
	}

	public void setRc(int rc) {
		this.rc = rc;
	}
}

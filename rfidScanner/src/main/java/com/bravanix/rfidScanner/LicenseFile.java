package com.bravanix.rfidScanner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

//
// This class handles the operations on the license file
//
public class LicenseFile {
	// Private attributes
	private File file;

	// CTOR taking a file
	public LicenseFile(File file) {
		this.file = file;
	}

	// Load a license from the file
	public License load() throws Exception {
		BufferedReader fileReader = null;
		try {
			fileReader = new BufferedReader(new FileReader(file));
			// Only the first line is read. An empty file gives null, so the License constructor
			// fails, and that is reported as a load error.
			String line = fileReader.readLine();
			return new License(line);
		} catch (Exception e) {
			throw new Exception("Can't load the license from " + file);
		} finally {
			if (fileReader != null)
				fileReader.close();
		}
	}
	
	// Store a license to the file
	public void store(License license) throws Exception {
		try {
			// Overwrites any existing file with the single encrypted line.
			FileWriter fileWriter = new FileWriter(file);
			fileWriter.write(license.toString());
			fileWriter.close();
		} catch (Exception e) {
			throw new Exception("Can't store the license to " + file);
		}
	}
}

package com.bravanix.rfidScanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits one CSV line into its fields. A double-quoted field may hold commas, and "" stands for
 * a quote inside it.
 */
public class CSV {

	/**
	 * Never returns an empty list: an empty line gives one empty field, and a trailing comma adds
	 * an empty last field. Example: a,"b,""c" gives [a, b,"c].
	 */
	public List<String> parse (String line) {
		List<String> fields = new ArrayList<String> ();
		StringBuilder field = new StringBuilder ();
		boolean quoted = false;
		for (int i = 0; i < line.length (); i++) {
			char c = line.charAt (i);
			if (quoted) {
				if (c != '"') field.append (c);
				else if (i + 1 < line.length () && line.charAt (i + 1) == '"') field.append (line.charAt (++i));
				else quoted = false;
			}
			else if (c == '"') quoted = true;
			else if (c == ',') {
				fields.add (field.toString ());
				field.setLength (0);
			}
			else field.append (c);
		}
		fields.add (field.toString ());
		return fields;
	}
}

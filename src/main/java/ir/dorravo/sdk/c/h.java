package ir.dorravo.sdk.c;

public class h {

	/**
	 * Tidies a text value for a payload.
	 * @param value a text that the system may give empty or null
	 * @return the value without surrounding blanks, or "" for null
	 */
	public static String c(String value) {

		return value == null ? "" : value.trim();

	}

}

package unnamed;

/**
 * Checks on request parameters and texts: which key/value pairs go into a signed query string, and
 * the cleaning of a product title before it is put between the share text's '#' marks.
 */
public class ParamFilter {

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** A pair is sent when both its key and its value hold text. */
	public static boolean accept(String key, String value) {
		return !isEmpty(key) && !isEmpty(value);
	}

	public static boolean accepts(String key, String value) {
		return accept(key, value);
	}

	/** Drops the '#' marks and line breaks that would end the share text's topic early. */
	public static String filter(String text) {
		return isEmpty(text) ? "" : text.replaceAll("[#\\r\\n]", "").trim();
	}
}

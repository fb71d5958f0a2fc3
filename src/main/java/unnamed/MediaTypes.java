/*
 * Maps lowercase file extensions to a coarse media kind of audio, video or photo, using a fixed
 * table built once when the class loads.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class MediaTypes {

	private static Map<String, String> mediaTypeMap;
	static {
		mediaTypeMap = new HashMap<String, String>();
		mediaTypeMap.put("mp3", "audio");
		mediaTypeMap.put("mid", "audio");
		mediaTypeMap.put("midi", "audio");
		mediaTypeMap.put("asf", "audio");
		mediaTypeMap.put("wm", "audio");
		mediaTypeMap.put("wma", "audio");
		mediaTypeMap.put("wmd", "audio");
		mediaTypeMap.put("amr", "audio");
		mediaTypeMap.put("wav", "audio");
		mediaTypeMap.put("3gpp", "audio");
		mediaTypeMap.put("mod", "audio");
		mediaTypeMap.put("mpc", "audio");
		mediaTypeMap.put("fla", "video");
		mediaTypeMap.put("flv", "video");
		// "wav" is put a second time with the same value, so the entry does not change.
		mediaTypeMap.put("wav", "audio");
		mediaTypeMap.put("wmv", "video");
		mediaTypeMap.put("avi", "video");
		mediaTypeMap.put("rm", "video");
		mediaTypeMap.put("rmvb", "video");
		mediaTypeMap.put("3gp", "video");
		mediaTypeMap.put("mp4", "video");
		mediaTypeMap.put("mov", "video");
		mediaTypeMap.put("swf", "video");
		// The "null" key holds the fallback kind that getMediaType returns for a null key.
		mediaTypeMap.put("null", "video");
		mediaTypeMap.put("jpg", "photo");
		mediaTypeMap.put("jpeg", "photo");
		mediaTypeMap.put("png", "photo");
		mediaTypeMap.put("bmp", "photo");
		mediaTypeMap.put("gif", "photo");
	}

	/**
	 * Lowercases the key before the lookup, so "MP3" gives "audio". A null key gives "video"
	 * through the "null" entry, and an unlisted extension gives null.
	 */
	public static String getMediaType(String key) {
		String kind = mediaTypeMap.get("null");
		if (key != null)
			kind = mediaTypeMap.get(key.toLowerCase());

		return kind;
	}

}

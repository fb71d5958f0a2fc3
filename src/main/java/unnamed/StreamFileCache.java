/*
 * Caches raw streams: writeValue copies the incoming stream into the entry file. get skips
 * readValue and opens a FileInputStream on the entry, or returns null when no file exists; the
 * caller must close the returned stream.
 */
package unnamed;

import com.google.chinese.ly.util.Logger;
import com.nordalia.utils.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamFileCache extends AbstractFileCache<String, InputStream> {

	private static final String TAG = StreamFileCache.class.getSimpleName();
	
	public StreamFileCache(File dir, String filePrefix, String fileSuffix) {
		super(dir, filePrefix, fileSuffix);
	}

	@Override
	public synchronized InputStream get(String key) throws FileNotFoundException {
		File file = getFile(key);
		if (!file.exists()) {
			return null;
		} else {
			return new FileInputStream(file);
		}
	}
	
	@Override
	protected InputStream readValue(String key, InputStream in) {
		// get does not use this; it opens the file itself.
		return null;
	}

	@Override
	protected void writeValue(String key, InputStream value, OutputStream out) {
		Logger.d(TAG, "Cache InputStream to disk, use key " + key);
		try {
			// The copy reads the incoming stream to its end.
			int bytes = IOUtils.copy(value, out);
			Logger.d(TAG, "Cache InputStream bytes: " + bytes);
		} catch (IOException e) {
			// A copy error removes the partly written file so it is not read back.
			e.printStackTrace();
			getFile(key).delete();
		}
	}
	
}

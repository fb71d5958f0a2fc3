package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Disk cache keeping one file per key in directory, named prefix + key + suffix. Subclasses say how
 * a value is read from and written to its file.
 */
public abstract class AbstractFileCache<K, V> {

	protected final File directory;
	final String prefix;
	final String suffix;

	public AbstractFileCache(File dir, String filePrefix, String fileSuffix) {
		this.directory = dir;
		this.prefix = filePrefix;
		this.suffix = fileSuffix;
		if (!directory.exists()) {
			directory.mkdirs();
		}
	}

	protected File getFile(K key) {
		return new File(directory, (prefix == null ? "" : prefix) + key + (suffix == null ? "" : suffix));
	}

	/**
	 * A key with no file gives null.
	 */
	public V get(K key) throws IOException {
		File file = getFile(key);
		if (!file.exists()) {
			return null;
		}
		InputStream in = new FileInputStream(file);
		try {
			return readValue(key, in);
		} finally {
			in.close();
		}
	}

	public void put(K key, V value) throws IOException {
		OutputStream out = new FileOutputStream(getFile(key));
		try {
			writeValue(key, value, out);
		} finally {
			out.close();
		}
	}

	/**
	 * Deletes every cache file (the names matching prefix and suffix); true when all were deleted.
	 */
	public boolean clear() {
		boolean all = true;
		File[] files = directory.listFiles(new PrefixSuffixFileFilter(this));
		if (files != null) {
			for (File file : files) {
				all &= file.delete();
			}
		}
		return all;
	}

	/**
	 * Total bytes of the cache files.
	 */
	public int size() {
		int total = 0;
		File[] files = directory.listFiles(new PrefixSuffixFileFilter(this));
		if (files != null) {
			for (File file : files) {
				total += (int) file.length();
			}
		}
		return total;
	}

	protected abstract V readValue(K key, InputStream in);

	protected abstract void writeValue(K key, V value, OutputStream out);
}

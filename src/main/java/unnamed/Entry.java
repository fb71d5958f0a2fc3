package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * A cache entry: its key, the lengths of its value files and its edit state.
 */
final class Entry {
	final DiskLruCache cache;
	/** Lengths of this entry's files. */
	final long[] lengths;
	/**
	 * True if this entry's committed files can be read.
	 */
	boolean readable;
	/** The ongoing edit or null if this entry is not being edited. */
	Editor currentEditor;
	long sequenceNumber;
	final String key;

	Entry(final DiskLruCache cache, final String key) {
		this.cache = cache;
		this.key = key;
		// There is one length slot per value file, so valueCount fixes how many files key.0,
		// key.1, and so on the entry has.
		lengths = new long[cache.valueCount];
	}

	/**
	 * Set lengths using decimal numbers like "10123".
	 */
	void readLengths(final String[] strings) throws IOException {
		// A journal line must give exactly valueCount lengths. A wrong count or a non-numeric
		// token both end in an IOException.
		if(strings.length != cache.valueCount) {
			throw invalidLengths(strings);
		}

		try {
			for(int i = 0; i < strings.length; i++) {
				lengths[i] = Long.parseLong(strings[i]);
			}
		} catch (final NumberFormatException e) {
			throw invalidLengths(strings);
		}
	}

	private IOException invalidLengths(final String[] strings)
			throws IOException {
		throw new IOException("unexpected journal line: "
				+ Arrays.toString(strings));
	}

	public File getCleanFile(final int i) {
		return new File(cache.directory, key + "." + i);
	}

	/**
	 * Each length is preceded by a space, so lengths 10 and 2 give " 10 2".
	 */
	public String getLengthsString() {
		final StringBuilder result = new StringBuilder();
		for (final long size : lengths) {
			result.append(' ').append(size);
		}
		return result.toString();
	}

	/**
	 * The dirty file sits beside the clean one: for key "a" and index 0, these are a.0.tmp and
	 * a.0.
	 */
	public File getDirtyFile(final int i) {
		return new File(cache.directory, key + "." + i + ".tmp");
	}

}

package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * A snapshot of the values for an entry.
 */
public final class Snapshot implements Closeable {
	final DiskLruCache cache;

	private final String key;

	private final long sequenceNumber;

	private final InputStream[] ins;

	Snapshot(final DiskLruCache cache, final String key, final long sequenceNumber, final InputStream[] ins) {
		this.cache = cache;
		this.key = key;
		this.sequenceNumber = sequenceNumber;
		this.ins = ins;
	}

	/**
	 * Returns the input stream for the value at {@code index}.
	 */
	public InputStream getInputStream(final int index) {
		// index must be below the number of streams. The snapshot owns these streams, and close
		// closes every one of them.
		return ins[index];
	}

	/**
	 * Returns the string value for {@code index}.
	 */
	public String getString(final int index) throws IOException {
		return DiskLruCache.readFully(getInputStream(index));
	}

	/**
	 * Returns an editor for this snapshot's entry.
	 */
	public Editor edit() throws IOException {
		// The key and the sequence number recorded for this snapshot are both passed to the cache.
		return cache.edit(key, sequenceNumber);
	}

	@Override
	public void close() {
		for (final InputStream in : ins) {
			DiskLruCache.closeQuietly(in);
		}
	}
}

package unnamed;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Only the entry's current editor may open streams. Any other caller gets IllegalStateException.
 */
public final class Editor {
	final Entry entry;
	final DiskLruCache cache;
	boolean hasErrors;

	Editor(final DiskLruCache cache, final Entry entry) {
		this.cache = cache;
		this.entry = entry;
	}

	/**
	 * Returns a new unbuffered input stream to read the last committed value,
	 * or null if no value has been committed.
	 */
	public InputStream newInputStream(final int index) throws FileNotFoundException {
		synchronized (cache) {
			if(entry.currentEditor != this)
				throw new IllegalStateException();
			// An entry with no committed value has no clean file, so null is returned.
			if(!entry.readable)
				return null;
			return new FileInputStream(entry.getCleanFile(index));
		}
	}

	/**
	 * Returns the last committed value for {@code index} as a string, or null
	 * if no value has been committed.
	 */
	public String getString(final int index) throws IOException {
		final InputStream in = newInputStream(index);
		return in != null ? DiskLruCache.readFully(in) : null;
	}

	/**
	 * Returns a new output stream to write the value at {@code index}.
	 */
	public OutputStream newOutputStream(final int index) throws FileNotFoundException {
		synchronized (cache) {
			if(entry.currentEditor != this) {
				throw new IllegalStateException();
			}
			// Writes go to the dirty file, leaving the committed clean file untouched while
			// writing.
			return new EditorOutputStream(this, new FileOutputStream(entry.getDirtyFile(index)));
		}
	}

	/**
	 * Sets the value at {@code index} to {@code value}.
	 */
	public void set(final int index, final String value) throws IOException {
		Writer writer = null;
		try {
			// The value is encoded as UTF-8. The writer is closed even if the write throws.
			writer = new OutputStreamWriter(newOutputStream(index), DiskLruCache.UTF_8);
			writer.write(value);
		} finally {
			DiskLruCache.closeQuietly(writer);
		}
	}

	/**
	 * Completes this edit. If an error occurred while writing, the edit is
	 * discarded and the entry is removed.
	 */
	public void commit() throws IOException {
		if(hasErrors) {
			cache.completeEdit(this, false);
			cache.remove(entry.key);
		} else {
			cache.completeEdit(this, true);
		}
	}

	/**
	 * Aborts this edit.
	 */
	public void abort() throws IOException {
		cache.completeEdit(this, false);
	}
}

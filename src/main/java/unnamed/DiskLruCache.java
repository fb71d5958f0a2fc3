package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A size-bounded cache on disk. Each entry has a key and valueCount values, stored in the files key.0,
 * key.1, ... (written as key.N.tmp while being edited). A journal records every change in lines
 * "DIRTY key", "CLEAN key len...", "REMOVE key" and "READ key" after a five-line header; it is replayed
 * on open. The least recently used entries are dropped once the total size passes maxSize.
 */
public final class DiskLruCache implements Closeable {
	static final Charset UTF_8 = Charset.forName("UTF-8");
	static final String MAGIC = "libcore.io.DiskLruCache";
	static final String VERSION_1 = "1";
	private static final long ANY_SEQUENCE_NUMBER = -1;

	final File directory;
	private final File journalFile;
	private final File journalFileTmp;
	private final int appVersion;
	private final long maxSize;
	final int valueCount;
	private long size;
	Writer journalWriter;
	/** In access order, so the first entry is the least recently used. */
	private final LinkedHashMap<String, Entry> lruEntries = new LinkedHashMap<String, Entry>(0, 0.75f, true);
	int redundantOpCount;
	private long nextSequenceNumber;
	private final ExecutorService executorService = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());
	private final CleanupCallable cleanupCallable = new CleanupCallable(this);

	private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
		this.directory = directory;
		this.appVersion = appVersion;
		this.journalFile = new File(directory, "journal");
		this.journalFileTmp = new File(directory, "journal.tmp");
		this.valueCount = valueCount;
		this.maxSize = maxSize;
	}

	/**
	 * Opens the cache in directory, creating it if needed. A journal that cannot be read (or was
	 * written for another appVersion/valueCount) empties the cache.
	 */
	public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
		DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
		if (cache.journalFile.exists()) {
			try {
				cache.readJournal();
				cache.processJournal();
				cache.journalWriter = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(cache.journalFile, true), UTF_8));
				return cache;
			} catch (IOException e) {
				File[] files = directory.listFiles();
				for (int i = 0; files != null && i < files.length; i++) {
					files[i].delete();
				}
			}
		}
		directory.mkdirs();
		cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
		cache.rebuildJournal();
		return cache;
	}

	private void readJournal() throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(journalFile), UTF_8));
		try {
			String[] header = {reader.readLine(), reader.readLine(), reader.readLine(), reader.readLine(), reader.readLine()};
			if (!Arrays.equals(header, new String[] {MAGIC, VERSION_1, Integer.toString(appVersion),
					Integer.toString(valueCount), ""})) {
				throw new IOException("unexpected journal header: " + Arrays.toString(header));
			}
			int lineCount = 0;
			for (String line; (line = reader.readLine()) != null; lineCount++) {
				String[] parts = line.split(" ");
				if (parts.length < 2) {
					throw new IOException("unexpected journal line: " + line);
				}
				String key = parts[1];
				if (parts[0].equals("REMOVE")) {
					lruEntries.remove(key);
					continue;
				}
				Entry entry = lruEntries.get(key);
				if (entry == null) {
					entry = new Entry(this, key);
					lruEntries.put(key, entry);
				}
				if (parts[0].equals("CLEAN")) {
					entry.readable = true;
					entry.currentEditor = null;
					entry.readLengths(Arrays.copyOfRange(parts, 2, parts.length));
				} else if (parts[0].equals("DIRTY")) {
					entry.currentEditor = new Editor(this, entry);
				} else if (!parts[0].equals("READ")) {
					throw new IOException("unexpected journal line: " + line);
				}
			}
			redundantOpCount = lineCount - lruEntries.size();
		} finally {
			closeQuietly(reader);
		}
	}

	/** Counts the size of clean entries and drops entries left dirty, with their files. */
	private void processJournal() {
		journalFileTmp.delete();
		for (Entry entry : new ArrayList<Entry>(lruEntries.values())) {
			for (int i = 0; i < valueCount; i++) {
				if (entry.currentEditor == null) {
					size += entry.lengths[i];
				} else {
					entry.getCleanFile(i).delete();
					entry.getDirtyFile(i).delete();
				}
			}
			if (entry.currentEditor != null) {
				entry.currentEditor = null;
				lruEntries.remove(entry.key);
			}
		}
	}

	/** Writes a journal holding only the current entries, replacing the old one. */
	synchronized void rebuildJournal() throws IOException {
		closeQuietly(journalWriter);
		Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFileTmp), UTF_8));
		try {
			writer.write(MAGIC + "\n" + VERSION_1 + "\n" + appVersion + "\n" + valueCount + "\n\n");
			for (Entry entry : lruEntries.values()) {
				writer.write(entry.currentEditor != null ? "DIRTY " + entry.key + "\n"
						: "CLEAN " + entry.key + entry.getLengthsString() + "\n");
			}
		} finally {
			writer.close();
		}
		if (!journalFileTmp.renameTo(journalFile)) {
			throw new IOException("cannot rename " + journalFileTmp);
		}
		journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFile, true), UTF_8));
	}

	/** Returns a snapshot of the entry for key, or null if there is none readable. */
	public synchronized Snapshot get(String key) throws IOException {
		Entry entry = lruEntries.get(key);
		if (entry == null || !entry.readable) {
			return null;
		}
		InputStream[] ins = new InputStream[valueCount];
		try {
			for (int i = 0; i < valueCount; i++) {
				ins[i] = new FileInputStream(entry.getCleanFile(i));
			}
		} catch (FileNotFoundException e) {
			for (InputStream in : ins) {
				closeQuietly(in);
			}
			return null;
		}
		redundantOpCount++;
		journalWriter.append("READ " + key + "\n");
		if (needsJournalRebuild()) {
			executorService.submit(cleanupCallable);
		}
		return new Snapshot(this, key, entry.sequenceNumber, ins);
	}

	/** Returns an editor for key, or null if another edit is in progress. */
	public Editor edit(String key) throws IOException {
		return edit(key, ANY_SEQUENCE_NUMBER);
	}

	/** As edit(key), but null also when the entry changed since the snapshot with sequenceNumber. */
	synchronized Editor edit(String key, long sequenceNumber) throws IOException {
		Entry entry = lruEntries.get(key);
		if (sequenceNumber != ANY_SEQUENCE_NUMBER && (entry == null || entry.sequenceNumber != sequenceNumber)) {
			return null;
		}
		if (entry == null) {
			entry = new Entry(this, key);
			lruEntries.put(key, entry);
		} else if (entry.currentEditor != null) {
			return null;
		}
		Editor editor = new Editor(this, entry);
		entry.currentEditor = editor;
		journalWriter.write("DIRTY " + key + "\n");
		journalWriter.flush();
		return editor;
	}

	/** Publishes (success) or drops the editor's dirty files and records the outcome in the journal. */
	synchronized void completeEdit(Editor editor, boolean success) throws IOException {
		Entry entry = editor.entry;
		if (entry.currentEditor != editor) {
			throw new IllegalStateException();
		}
		for (int i = 0; success && !entry.readable && i < valueCount; i++) {
			if (!entry.getDirtyFile(i).exists()) {
				editor.abort();
				throw new IllegalStateException("edit didn't create file " + i);
			}
		}
		for (int i = 0; i < valueCount; i++) {
			File dirty = entry.getDirtyFile(i);
			if (success && dirty.exists()) {
				File clean = entry.getCleanFile(i);
				clean.delete();
				dirty.renameTo(clean);
				long length = clean.length();
				size += length - entry.lengths[i];
				entry.lengths[i] = length;
			} else {
				dirty.delete();
			}
		}
		redundantOpCount++;
		entry.currentEditor = null;
		if (entry.readable || success) {
			entry.readable = true;
			journalWriter.write("CLEAN " + entry.key + entry.getLengthsString() + "\n");
			if (success) {
				entry.sequenceNumber = nextSequenceNumber++;
			}
		} else {
			lruEntries.remove(entry.key);
			journalWriter.write("REMOVE " + entry.key + "\n");
		}
		journalWriter.flush();
		if (size > maxSize || needsJournalRebuild()) {
			executorService.submit(cleanupCallable);
		}
	}

	/** The journal is worth compacting once it holds 2000 redundant lines and at least as many as entries. */
	boolean needsJournalRebuild() {
		return redundantOpCount >= 2000 && redundantOpCount >= lruEntries.size();
	}

	/** Removes the entry for key and its files; false if there is none or it is being edited. */
	public synchronized boolean remove(String key) throws IOException {
		Entry entry = lruEntries.get(key);
		if (entry == null || entry.currentEditor != null) {
			return false;
		}
		for (int i = 0; i < valueCount; i++) {
			File file = entry.getCleanFile(i);
			if (file.exists() && !file.delete()) {
				throw new IOException("failed to delete " + file);
			}
			size -= entry.lengths[i];
			entry.lengths[i] = 0;
		}
		redundantOpCount++;
		journalWriter.append("REMOVE " + key + "\n");
		lruEntries.remove(key);
		if (needsJournalRebuild()) {
			executorService.submit(cleanupCallable);
		}
		return true;
	}

	public synchronized long size() {
		return size;
	}

	/** Drops least recently used entries until the cache fits maxSize. */
	synchronized void trimToSize() throws IOException {
		for (String key : new ArrayList<String>(lruEntries.keySet())) {
			if (size <= maxSize) {
				break;
			}
			remove(key);
		}
	}

	public synchronized void flush() throws IOException {
		trimToSize();
		journalWriter.flush();
	}

	/** Aborts edits in progress and closes the journal. */
	public synchronized void close() throws IOException {
		if (journalWriter == null) {
			return;
		}
		for (Entry entry : new ArrayList<Entry>(lruEntries.values())) {
			if (entry.currentEditor != null) {
				entry.currentEditor.abort();
			}
		}
		trimToSize();
		journalWriter.close();
		journalWriter = null;
	}

	static String readFully(InputStream in) throws IOException {
		Reader reader = new InputStreamReader(in, UTF_8);
		try {
			StringWriter writer = new StringWriter();
			char[] buffer = new char[1024];
			for (int count; (count = reader.read(buffer)) != -1; ) {
				writer.write(buffer, 0, count);
			}
			return writer.toString();
		} finally {
			reader.close();
		}
	}

	static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException ignored) {
			}
		}
	}
}

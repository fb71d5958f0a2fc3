/*
 * Adds a total-size limit to the file cache and evicts the least recently used files. It tracks
 * each file's last-use time and a running byte total. The constructor seeds both from the
 * directory, and get refreshes a file's time. put subtracts a replaced file, writes the new one,
 * then deletes the oldest files until it fits.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class SizeLimitedFileCache<V> extends AbstractFileCache<String, V> {
	
	private final Map<File, Long> fileTimestamps = Collections.synchronizedMap(new HashMap<File, Long>());
	/**
	 * Running byte total of tracked files, changed only by put and clear.
	 */
	private int currentSize = 0;
	private int maxSize = 0;	
	
	public SizeLimitedFileCache(File dir, String filePrefix, String fileSuffix, int maxSize) {
		super(dir, filePrefix, fileSuffix);
		this.maxSize = maxSize;
		loadExistingFiles();
	}

	private int fileSize(File f) {
		return (int) f.length();
	}

	private void loadExistingFiles() {
		File[] existingFiles = directory.listFiles();
		int totalSize = 0;
		// Every entry the directory lists is counted, including files this cache did not write.
		for (File file : existingFiles) {
			totalSize += fileSize(file);
			fileTimestamps.put(file, file.lastModified());				
		}
		currentSize = totalSize;
	}
	
	/**
	 * Scans linearly for the smallest timestamp and returns the freed bytes, or 0 when nothing is
	 * tracked. The size is read before deleting, and the entry stays tracked if the delete fails.
	 */
	private int evictOldest() {
		if (fileTimestamps.isEmpty()) {
			return 0;
		}
		
		File oldest = null;
		Long oldestTime = null;
		
		Set<Map.Entry<File, Long>> entries = fileTimestamps.entrySet();
		// Iterating a synchronizedMap's view requires holding the map's own lock.
		synchronized(fileTimestamps) {
			for (Map.Entry<File, Long> entry : entries) {
				if (oldest == null) {
					oldest = entry.getKey();
					oldestTime = entry.getValue();
				} else {
					Long t = entry.getValue();
					if (t < oldestTime) {
						oldest = entry.getKey();
						oldestTime = t;
					}
				}
			}
		}
		
		int s = fileSize(oldest);
		if (oldest.delete()) {
			fileTimestamps.remove(oldest);
		}
		return s;
	}

	@Override
	public V get(String key) throws IOException {
		V value = super.get(key);
		File f = getFile(key);
		long now = System.currentTimeMillis();
		f.setLastModified(now);
		fileTimestamps.put(f, now);
		return value;
	}
	
	@Override
	public synchronized void put(String key, V value) throws IOException {
		File f = getFile(key);
		// Untracking f first deducts its old size and keeps the file being written out of the
		// eviction scan.
		if (fileTimestamps.remove(f) != null) {
			currentSize -= fileSize(f);
		}
		super.put(key, value);
		int fileSize = fileSize(f);
		
		// Example: with maxSize 100, currentSize 90 and a new 30-byte file, evicting a 15-byte
		// file leaves 75 + 30 > 100, so another eviction runs. If nothing is left to evict, the
		// loop stops and the total can exceed maxSize.
		while (currentSize + fileSize > maxSize) {
			int freedBytes = evictOldest();
			if (freedBytes == 0) {
				// Nothing more could be evicted
				break;
			} else {
				currentSize -= freedBytes;
			}
		}

		currentSize += fileSize;
		long now = System.currentTimeMillis();
		f.setLastModified(now);
		fileTimestamps.put(f, now);
	}
	
	@Override
	public synchronized boolean clear() {
		fileTimestamps.clear();
		currentSize = 0;
		return super.clear();
	}
	
	@Override
	public int size() {
		return currentSize;
	}
	
}

/*
 * Stores downloaded data as files named by a digest of the uri. The files go on external storage
 * when it is mounted at construction, and in the app's own directory otherwise. An in-memory index
 * maps each uri to its file name and write time, and it is rewritten to config.cfg after each
 * change. openForWrite creates or replaces a file and evicts entries when the cache is full.
 * openForRead checks age against the index. contains checks only the file itself.
 */
package com.ixtaza.storage;

import android.os.Environment;
import android.util.Log;

import com.ixtaza.comm.AppUtils;
import com.ixtaza.io.CacheReader;
import com.ixtaza.io.CacheWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 文件缓存：按 uri 将数据存放在 sdcard 或 context 目录中，索引记录在 config.cfg
 */
public final class DiskCache {
	private int maxEntries;
	/**
	 * Maps uri strings to CacheEntry. It is saved as a count followed by key, path and timestamp
	 * for each entry.
	 */
	private HashMap index;
	private String cacheDir;
	private boolean external;
	private File dir;
	private File configFile;

	public DiskCache(String cacheDir, int maxEntries) {
		this.maxEntries = maxEntries;
		this.cacheDir = cacheDir.endsWith("/") ? cacheDir : cacheDir + '/';
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			Log.i(getClass().getSimpleName(), "cache from sdcard");
			external = true;
		} else {
			Log.i(getClass().getSimpleName(), "cache from context");
			external = false;
		}
		dir = fileFor(this.cacheDir);
		configFile = fileFor(this.cacheDir + "config.cfg");

		index = new HashMap();
		// A new directory gets an empty config.cfg at once, so that later constructions load a
		// valid file.
		if (!dir.exists()) {
			dir.mkdirs();
			saveIndex();
		} else {
			loadIndex();
		}
	}

	private void loadIndex() {
		FileInputStream inStream = null;
		try {
			// If reading fails partway, the entries read so far stay in the index.
			index.clear();
			inStream = new FileInputStream(configFile);
			CacheReader reader = new CacheReader(inStream);
			int lenght = reader.getInt();
			for (int i = 0; i < lenght; i++) {
				String key = reader.getString();
				String localPath = reader.getString();
				long timestamp = reader.getLong();
				index.put(key, new CacheEntry(localPath, timestamp));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(this.getClass().getSimpleName(), e.toString());
		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private static boolean isExpired(long timeout, CacheEntry entry) {
		// An entry expires once timeout milliseconds have passed; with timestamp 5000 and timeout
		// 1000, it expires at time 6000.
		return System.currentTimeMillis() - timeout >= entry.timestamp;
	}

	private void saveIndex() {
		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(configFile);
			CacheWriter writer = new CacheWriter(outStream);
			writer.putInt(index.size());
			for (Iterator iterator = index.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry entry = (Map.Entry) iterator.next();
				String key = (String) entry.getKey();
				CacheEntry cache = (CacheEntry) entry.getValue();
				writer.putString(key);
				writer.putString(cache.path);
				writer.putLong(cache.timestamp);
			}
			writer.flush();
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(this.getClass().getSimpleName(), e.toString());
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 根据文件名（path） 创建一个file对象
	 */
	private File fileFor(String path) {
		return external ? AppUtils.sdcardFile(path) : AppUtils.contextFile(path);
	}

	private static String keyFor(String uri) {
		return AppUtils.digest(uri.getBytes()) + ".che";
	}

	// 可以用于判断，uri的文件是否存在
	public final boolean contains(String uri) {
		String key = keyFor(uri);
		File file = fileFor(cacheDir + key);
		return file.exists();
	}

	public final boolean isFresh(String uri, long maxAge) {
		CacheEntry entry = (CacheEntry) index.get(uri);
		// Returns true both when the uri has no index entry and when its entry has expired.
		return entry != null ? DiskCache.isExpired(maxAge, entry) : true;
	}

	public final CacheReader openForRead(String uri, long maxAge) throws IOException {
		Log.v(getClass().getSimpleName(), "FILE------------get> uri: " + uri);
		String key = keyFor(uri);
		File file = fileFor(cacheDir + key);
		Log.v(getClass().getSimpleName(), "FILE------------get> path: " + file.getAbsolutePath());
		CacheEntry entry = (CacheEntry) index.get(uri);

		if (!file.exists())
			throw new IOException("file not exists:" + file.getPath());
		// A file on disk with no index entry is adopted with the current time and returned without
		// an age check.
		if (entry == null) {
			index.put(uri, new CacheEntry(key, System.currentTimeMillis()));
			saveIndex();
			return new CacheReader(new FileInputStream(file));
		} else if (DiskCache.isExpired(maxAge, entry)) {
			throw new IOException("cache timeout:" + file.getPath());
		} else {
			return new CacheReader(new FileInputStream(file));
		}
	}

	public final CacheWriter openForWrite(String uri) throws FileNotFoundException {
		// Removes the entries at iteration positions 0, 3, 6, … and deletes their files. With 10
		// entries this drops 4, leaving 6 before the new one is added.
		if (index.size() >= maxEntries) {
			// 条目已满时删除约三分之一的缓存文件
			int j = 0;
			for (Iterator iterator = index.keySet().iterator(); iterator.hasNext();) {
				String key = (String) iterator.next();
				if (j % 3 == 0) {
					String localPath = ((CacheEntry) index.get(key)).path;
					File file = fileFor(cacheDir + localPath);
					file.delete();
					iterator.remove();
				}
				j++;
			}
		}
		String key = DiskCache.keyFor(uri);
		File file = fileFor(cacheDir + key);
		CacheWriter writer = new CacheWriter(new FileOutputStream(file));
		// Replaces any previous entry for the uri, which restarts its age.
		index.put(uri, new CacheEntry(key, System.currentTimeMillis()));
		saveIndex();
		return writer;
	}
}

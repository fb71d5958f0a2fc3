/*
 * Keeps a disk cache of keyed streams in a folder under the app's files path, with the external
 * storage path in front when it is mounted. An index maps each key to a file name and a time; it
 * is held in a HashMap and mirrored to config.cfg in the same folder. The constructor resolves the
 * paths, then loads the index or creates it. streamPut opens a file for writing and records the
 * key, and streamGet opens a stored file unless isOverdue holds. Each index change is followed by
 * writeCacheInfo, so the config file holds the whole map.
 */
package com.ixrivan.cache;

import android.content.Context;
import android.os.Environment;

import com.google.chinese.ly.util.Logger;
import com.ixrivan.comm.ENV;
import com.ixrivan.io.Input;
import com.ixrivan.io.Output;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FileCache {
	private static final int CONTEXT_CACHE_SIZE = 32;
	/**
	 * This is static, so all instances share it, and each constructor call resets it from the
	 * current media state.
	 */
	public static boolean sdcard; 
	private File configFile;
	private File cacheFolderPathFile;
	private String cacheFolderPath;
	private HashMap<String , CacheInfo > cacheInfos;
	private int maxSize;
    private Context context;
    
	public FileCache(String cacheFolderPath, int maxSize,Context applicationcontexts) {
		this.maxSize=maxSize;
		this.context=applicationcontexts;
		Logger.e("CacheFolderPath",cacheFolderPath);
		this.cacheFolderPath = !cacheFolderPath.endsWith("/")?cacheFolderPath + "/":cacheFolderPath;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){  
			sdcard =true;
        }else{
        	sdcard =false;
        }
		cacheFolderPathFile = getFile(this.cacheFolderPath);
		configFile = getFile(this.cacheFolderPath + "config.cfg");
		cacheInfos = new HashMap<String , CacheInfo>();
		// A new folder gets an index with a count of zero written at once, while an existing
		// folder has its index loaded.
		if (!cacheFolderPathFile.exists()){
			cacheFolderPathFile.mkdirs();
			writeCacheInfo();
		} else {
			readCacheInfo();
		}
	}
	
	/**
	 * When sdcard is true, the whole files-dir path is appended after the external storage path,
	 * giving the external root, "/", the files dir, "/" and then filePath.
	 */
	private File getFile(String filePath){
		if (sdcard)
			return new File(Environment.getExternalStorageDirectory().getPath()+"/"+context.getFilesDir().getPath()+"/" + filePath);
		else
			return new File(context.getFilesDir().getPath()+"/" + filePath);
	}
	
	private boolean isInCacheFolder(File file) {
		try {
			// The trailing separator keeps a sibling such as "cache2" from matching a folder named
			// "cache". If a canonical path can't be resolved, the file counts as outside and is
			// kept.
			String base = cacheFolderPathFile.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * This is true once the time since about reaches the stored time. With about at 1000, now at
	 * 5000 and time at 3000, 4000 is at least 3000, so the entry is overdue.
	 */
	private boolean isOverdue(long about, CacheInfo cacheInfo) {
		return System.currentTimeMillis() - about >=cacheInfo.time;
	}

	private void readCacheInfo() {
		FileInputStream fis = null;
		try {
			cacheInfos.clear();
			fis = new FileInputStream(configFile);
			Input input = new Input(fis);
			// The layout is a count followed, for each entry, by the key, the file name and the
			// long time, in writeCacheInfo's order.
			int size = input.readInt();
			for (int i = 0; i < size; i++) {
				String key = input.readUTF8();
				String cacheInfoFileName = input.readUTF8();
				long time = input.readLong();
				cacheInfos.put(key, new CacheInfo(cacheInfoFileName, time));
			}

		} catch (Exception e) {
			Logger.e(this.getClass().getSimpleName(), e.toString());
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private void writeCacheInfo() {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(configFile);
			Output output = new Output(fos);
			output.writeInt(cacheInfos.size());
			for (Map.Entry<String , CacheInfo > entry : cacheInfos.entrySet()) {
				output.writeUTF8(entry.getKey());
				CacheInfo cacheInfo = entry.getValue();
				output.writeUTF8(cacheInfo.fileName);
				output.writeLong(cacheInfo.time);
			}
			output.flush();
			output.close();
		} catch (Exception e) {
			Logger.e(this.getClass().getSimpleName(), e.toString());
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	public void clear() {
		cacheInfos.clear();
		// The config file inside the folder is deleted too, and it is only written again by the
		// next streamPut or by streamGet on an unindexed file.
		ENV.deleteFile(cacheFolderPathFile);
		cacheFolderPathFile.mkdirs();
	}
	
	public boolean containsKey(String key){
		// Encoding turns slashes into escapes so the key stays one file name, e.g. "a/b" becomes
		// "a%2Fb".
		String fileName = URLEncoder.encode(key);
		File file = getFile(cacheFolderPath + fileName);
		return file.exists();
		
	}
	public Input streamGet(String key,long about) throws IOException{
		String fileName = URLEncoder.encode(key);
		File file = getFile(cacheFolderPath + fileName);
		CacheInfo cacheInfo = cacheInfos.get(key);
		// A file that is on disk but not in the index is adopted with the current time, persisted,
		// and returned without the overdue check.
		if (file.exists()){
			if (cacheInfo == null){
				cacheInfos.put(key,new CacheInfo(fileName,System.currentTimeMillis()));
				writeCacheInfo();
				return new Input(new FileInputStream(file));
			}
			if (isOverdue(about, cacheInfo))
				throw new IOException("cache timeout:"+file.getPath());
			else
				return new Input(new FileInputStream(file));
		}
		throw new IOException("file not exists:"+file.getPath());
	}
	public Output streamPut(String key) throws FileNotFoundException{
		// When full, evict every third entry together with its file
		if (cacheInfos.size() >= maxSize) {
			// This removes the keys at iteration positions 0, 3, 6 and so on. With maxSize 128 and
			// 128 entries, it drops 43 and leaves 85 before the new key is added.
			Iterator<String> it = cacheInfos.keySet().iterator();
			int i = 0;
			while (it.hasNext()) {
				String _key = it.next();
				if (i % 3 == 0) {
					String fileName = cacheInfos.get(_key).fileName;
					File file = getFile(cacheFolderPath + fileName);
					if (isInCacheFolder(file)) {
						file.delete();
					}
					it.remove();
				}
				i++;
			}
		}
		String fileName = URLEncoder.encode(key);
		File file = getFile(cacheFolderPath + fileName);
		// The stream is opened before the index changes, so a FileNotFoundException leaves the new
		// key out of the index.
		Output out = new Output(new FileOutputStream(file));
		cacheInfos.put(key, new CacheInfo(fileName,System.currentTimeMillis()));
		writeCacheInfo();
		return out;
	}

	/**
	 * An index entry holds the encoded file name and the millisecond time when the file was stored
	 * or adopted.
	 */
	public static class CacheInfo {
		public String fileName;
		public long time;

		public CacheInfo(String fileName, long time) {
			super();
			this.fileName = fileName;
			this.time = time;
		}

	}
}

/*
 * Static front for one SerializedFileCache of serialized objects, kept in an own cache directory
 * named taobaoapp_new that comes from Universal Image Loader's StorageUtils. get and put both
 * create the cache on first use. I/O errors are printed, not thrown, so get returns null when a
 * read fails.
 */
package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class CacheUtil {

	private static SerializedFileCache diskCache;
	private static File cacheDir;
	private static final String PREFIX = "";
	private static final String SUFFIX = "";
	/**
	 * Passed to the cache as its size: 10 * 1024 = 10240.
	 */
	private static final int CACHE_SIZE = 10 * 1024;

	public static Object get(Context context, String key) {
		ensureCache(context);
		Object result = null;
		try {
			result = diskCache.get(key);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	private static void ensureCache(Context context) {
		File cacheDir = getCacheDir(context);
		// The directory is looked up on every call but used only when the cache is first built, so
		// a later context never changes where it lives.
		if (diskCache == null) {
			diskCache = new SerializedFileCache(cacheDir, PREFIX, SUFFIX,
					CACHE_SIZE);
		}

	}

	public static void put(Context context, String key, Object object) {
		ensureCache(context);
		try {
			diskCache.put(key, object);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static File getCacheDir(Context context) {
		if (cacheDir == null) {
			cacheDir = StorageUtils.getOwnCacheDirectory(context,
					"taobaoapp_new");
		}
		return cacheDir;
	}

}

package com.ixtaza.comm;

import android.content.Context;

import com.ixrivan.comm.ENV;
import com.ixtaza.storage.DiskCache;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * com.ixrivan.comm.ENV under this library's names: the context and the sdcard/context folders
 * are ENV's, so ENV.init (run by TaobaoApplication.onCreate and SplashActivity) sets them up.
 */
public final class AppUtils {

	/**
	 * Relative folder under which this library keeps its caches, the same as ENV's.
	 */
	private static final String BASE_DIR = ".otheri/";

	private static DiskCache imageCache;

	private AppUtils() {
	}

	public static Context getContext() {
		return ENV.getContext();
	}

	public static String getBaseDir() {
		return BASE_DIR;
	}

	/**
	 * The shared cache for downloaded images, created on first use.
	 */
	public static synchronized DiskCache getImageCache() {
		if (imageCache == null) {
			imageCache = new DiskCache(BASE_DIR + "imagecache/", 128);
		}
		return imageCache;
	}

	public static File sdcardFile(String path) {
		return ENV.getSDCardFile(path);
	}

	public static File contextFile(String path) {
		return ENV.getContextFile(path);
	}

	public static File externalDir(String path) {
		return sdcardFile(path);
	}

	public static File internalDir(String path) {
		return contextFile(path);
	}

	/**
	 * Lowercase hex MD5 of the bytes.
	 */
	public static String digest(byte[] data) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder sb = new StringBuilder(hash.length * 2);
			for (byte b : hash) {
				sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}

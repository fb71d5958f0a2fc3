/*
 * Process-wide static holder that init fills from the Application with storage roots, resources,
 * the layout inflater, one shared MemoryCache and one shared FileCache. The context-based fields
 * stay null until init runs, so init must be called before the getters or readAssetsFile.
 */
package com.ixrivan.comm;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrivan.cache.FileCache;
import com.ixrivan.cache.MemoryCache;
import com.ixrivan.io.Input;

import java.io.File;
import java.io.IOException;

public class ENV {
	private static Application context;
	private static LayoutInflater layoutInflater;
	private static String ROOT_CONTEXT;
	private static String ROOT_CACHE;
	/**
	 * This is computed at class load as the external storage root, and init replaces it with a
	 * subfolder named after the package.
	 */
	private static String ROOT_SDCARD = Environment.getExternalStorageDirectory().getPath() + "/";
	private static Resources resource;
	public static final String ENCODING = "UTF-8";
	public static final String CACHE_FOLDER=".otheri/cache/";
	public static final String API_CACHE_FOLDER=".otheri/apicache/";
	private static MemoryCache golbalMemoryCache;
	private static FileCache golbalFileCache;
	
	
	private ENV() {
	}

	/**
	 * Recurses into groups and clears only the leaf views, so a ViewGroup's own animation is not
	 * cleared.
	 */
	public static void clearAnimation(View target) {
		if (target instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) target;
			for (int i = 0; i < parent.getChildCount(); i++) {
				clearAnimation(parent.getChildAt(i));
			}
		} else
			target.clearAnimation();
	}

	public static void clearAnimation(ViewGroup target) {
		for (int i = 0; i < target.getChildCount(); i++) {
			clearAnimation(target.getChildAt(i));
		}
	}

	/**
	 * Deletes regular files at any depth but leaves every directory in place, including f itself.
	 */
	public static void deleteFile(File f) {
		if (f.exists()) {
			if (f.isDirectory()) {
				File[] files = f.listFiles();
				if (files != null) {
					for (File fs : files) {
						deleteFile(fs);
					}
				}
			} else
				f.delete();
		}
	}

	public static Context getContext() {
		return context;
	}

	public static File getContextFile(String fileName) {
		return new File(ROOT_CONTEXT + fileName);
	}

	public static FileCache getGolbalFileCache() {
		return golbalFileCache;
	}
	public static MemoryCache getGolbalMemoryCache() {
		return golbalMemoryCache;
	}
	public static LayoutInflater getLayoutInflater() {
		return layoutInflater;
	}

	public static String getROOT_CACHE() {
		return ROOT_CACHE;
	}

	public static Resources getResource() {
		return resource;
	}

	public static File getSDCardFile(String fileName) {
		return new File(ROOT_SDCARD + fileName);
	}

	public static void init(Application context) {
		ENV.context = context;
		try {
			File f = new File(Environment.getExternalStorageDirectory().getPath()+"/"+ ENV.context.getPackageName());
			if (!f.exists()){
				// mkdir creates only the last level, so this relies on the external storage root
				// already existing.
				f.mkdir();
			}
			ROOT_SDCARD = Environment.getExternalStorageDirectory().getPath()+"/"+ ENV.context.getPackageName() + "/";
		} catch (Exception e) {
			e.printStackTrace();
			File tempFile = Environment.getExternalStorageDirectory();
			if (tempFile != null) {
				ROOT_SDCARD = tempFile.getPath() + "/";
			}
		}
		File tempFile = ENV.context.getFilesDir();
		if (tempFile != null) {
			// ROOT_CONTEXT is left unset when getFilesDir returns null.
			ROOT_CONTEXT = tempFile.getPath() + "/";
		}
		resource = ENV.context.getResources();
		
		golbalMemoryCache=new MemoryCache();
		
		// The cache is capped at 128 indexed files. FileCache builds its own root from the
		// context, so ROOT_SDCARD and ROOT_CONTEXT don't change where it stores.
		golbalFileCache=new FileCache(CACHE_FOLDER,128,ENV.context);
		layoutInflater = (LayoutInflater) ENV.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public static Input readAssetsFile(String file) throws IOException {
		return new Input(context.getAssets().open(file));
	}
}

/*
 * Loads a bitmap according to the url's scheme. For http it starts an HttpLoader whose
 * BitmapLoadCallback decodes the response. For package it synchronously decodes the named
 * installed app's icon and reports state 5 or a failure. The assets, context and sdcard branches
 * do nothing. CacheableTask calls execute and onCancel, and calls loadFromCache when its disk
 * cache holds a usable entry.
 */
package com.ixtaza.bitmap;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.ixtaza.comm.AppUtils;
import com.ixtaza.http.HttpLoader;
import com.ixtaza.io.CacheReader;
import com.ixtaza.storage.DiskCache;

import java.io.InputStream;

/**
 * 支持从http, package 加载图片
 */
public final class BitmapLoadTask extends CacheableTask {

	/**
	 * Passed to BitmapFactory as inSampleSize, so the default of 1 decodes at full size.
	 */
	private int sampleSize = 1;
	private HttpLoader httpLoader;

	public BitmapLoadTask(String url, DiskCache diskCache, byte b) {
		// The 1000L operand keeps the product in long arithmetic: 1000·3600·24·30·12·100 =
		// 3,110,400,000,000 ms, far beyond the int range.
		super(url, diskCache, 1000L * 3600 * 24 * 30 * 12 * 100);
	}

	public BitmapLoadTask(String url, DiskCache diskCache) {
		this(url, diskCache, (byte) 0);
	}

	/**
	 * 从流中读取一份Bitmap
	 */
	private Bitmap decodeBitmap(CacheReader reader) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		try {
			// An out-of-memory error is caught here and yields null, which callers treat as a
			// failed load.
			bitmap = BitmapFactory.decodeStream(reader, null, options);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected Object loadFromCache(CacheReader reader) {
		if (reader == null)
			Log.e("AsyncBitmap", "cann't deserialize cache to bitmap, input is null");
		Log.v("AsyncBitmap", "从缓存中读取图片 ");
		return decodeBitmap(reader);
	}

	@Override
	protected void onCancel() {
		String scheme = uri.getScheme();
		if (scheme.equals("assets") || scheme.equals("context")) {

		} else if (scheme.equals("http")) {
			// httpLoader is set only once execute has taken the http branch, so a cancel before
			// that finds null and does nothing.
			if (httpLoader != null)
				httpLoader.cancel();
		} else if (scheme.equals("sdcard")) {

		} else if (scheme.equals("package")) {

		}
	}

	@Override
	public void execute() {
		String scheme = uri.getScheme();
		if (scheme.equals("assets") || scheme.equals("context")) {
		} else if (scheme.equals("http")) {
			httpLoader = HttpLoader.create(url, new BitmapLoadCallback(this));
			httpLoader.start();
		} else if (scheme.equals("sdcard")) {
		} else if (scheme.equals("package")) {
			// 读取已安装应用的图标
			InputStream inputStream = null;
			try {
				String packageName = uri.getHost();
				PackageManager pm = AppUtils.getContext().getPackageManager();
				ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
				Resources pkgRes = pm.getResourcesForApplication(packageName);
				inputStream = pkgRes.openRawResource(appInfo.icon);
				setResult(5, BitmapFactory.decodeStream(inputStream));
			} catch (Exception e) {
				fail(e.toString());
			} finally {
				try {
					if (inputStream != null)
						inputStream.close();
				} catch (Exception e) {
				}
			}
		}
	}

}

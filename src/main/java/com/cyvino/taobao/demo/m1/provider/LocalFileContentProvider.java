/*
 * Serves files from the app's bundled assets through a content URI. openAssetFile turns the URI
 * path into an asset name and opens it with the AssetManager. Every other provider operation
 * throws UnsupportedOperationException.
 */
package com.cyvino.taobao.demo.m1.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;

public class LocalFileContentProvider extends ContentProvider {

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("Not supported by this provider");
	}

	@Override
	public String getType(Uri uri) {
		throw new UnsupportedOperationException("Not supported by this provider");
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("Not supported by this provider");
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		AssetFileDescriptor afd = null;
		AssetManager am = getContext().getAssets();
		String path = uri.getPath().substring(1); // skip over the first slash
		System.out.println("path=" + path);
		try {
			afd = am.openFd(path);
		} catch (Exception e) {
			e.printStackTrace();
			// If openFd fails, the base ContentProvider implementation is tried instead. It
			// delegates to openFile, which this class does not override, so the caller then
			// receives FileNotFoundException.
			afd = super.openAssetFile(uri, mode);
		}
		return afd;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		throw new UnsupportedOperationException("Not supported by this provider");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("Not supported by this provider");
	}

}

package com.ixtaza.io;

import com.ixrivan.io.Output;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * com.ixrivan.io.Output under this library's names; CacheReader reads back what it writes.
 */
public class CacheWriter extends Output {

	public CacheWriter(OutputStream out) {
		super(out);
	}

	public void putInt(int v) throws IOException {
		writeInt(v);
	}

	public void putString(String s) throws IOException {
		writeUTF8(s);
	}

	public void putLong(long v) throws IOException {
		writeLong(v);
	}

	public void putStream(InputStream in) throws IOException {
		writeInputStream(in);
	}

	public void write(InputStream in) throws IOException {
		putStream(in);
	}
}

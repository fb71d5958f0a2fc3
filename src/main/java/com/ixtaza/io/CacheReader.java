package com.ixtaza.io;

import com.ixrivan.io.Input;

import java.io.IOException;
import java.io.InputStream;

/**
 * com.ixrivan.io.Input under this library's names; reads what CacheWriter writes.
 */
public class CacheReader extends Input {

	public CacheReader(InputStream in) {
		super(in);
	}

	/**
	 * The rest of the stream decoded with the given charset.
	 */
	public String readString(String charset) throws IOException {
		return new String(readAll(), charset);
	}

	public int getInt() throws IOException {
		return readInt();
	}

	public String getString() throws IOException {
		return readUTF8();
	}

	public long getLong() throws IOException {
		return readLong();
	}
}

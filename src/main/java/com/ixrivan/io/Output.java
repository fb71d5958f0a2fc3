package com.ixrivan.io;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An OutputStream that also writes the values Input reads: big-endian int and long, and strings
 * as an int byte count followed by their UTF-8 bytes.
 */
public class Output extends OutputStream {

	private DataOutputStream out;

	public Output(OutputStream out) {
		this.out = new DataOutputStream(out);
	}

	@Override
	public void write(int b) throws IOException {
		out.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		out.write(b, off, len);
	}

	@Override
	public void flush() throws IOException {
		out.flush();
	}

	@Override
	public void close() throws IOException {
		out.close();
	}

	public void writeInt(int v) throws IOException {
		out.writeInt(v);
	}

	public void writeLong(long v) throws IOException {
		out.writeLong(v);
	}

	public void writeUTF8(String s) throws IOException {
		byte[] bytes = s.getBytes("UTF-8");
		out.writeInt(bytes.length);
		out.write(bytes);
	}

	/**
	 * Copies the stream to its end; the stream is not closed.
	 */
	public void writeInputStream(InputStream in) throws IOException {
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
	}
}

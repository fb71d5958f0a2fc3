package com.ixtaza.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * A POST: what is written to getOutputStream() before start() is sent as the request body.
 */
public class HttpConnection extends HttpLoader {

	private ByteArrayOutputStream body = new ByteArrayOutputStream();

	HttpConnection(String url, HttpCallback callback) {
		super(url, callback);
	}

	public OutputStream getOutputStream() {
		return body;
	}

	@Override
	protected void prepare(HttpURLConnection conn) throws IOException {
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		OutputStream out = conn.getOutputStream();
		body.writeTo(out);
		out.close();
	}
}

package com.nordalia.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Form and multipart posts to the backend. */
public class SimpleHttpClientTest {

	private HttpServer server;
	private volatile String requestType, requestBody;
	private final List<NameValuePair> pairs = Arrays.<NameValuePair>asList(
			new BasicNameValuePair("name", "中 文"), new BasicNameValuePair("n", "1"));

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ok", ex -> {
			requestType = ex.getRequestHeaders().getFirst("Content-Type");
			requestBody = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
			byte[] b = "{\"msg\":\"好\"}".getBytes("UTF-8");
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		server.createContext("/missing", ex -> {
			ex.sendResponseHeaders(404, -1);
			ex.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	@Test
	public void formPostSendsUtf8FormAndReturnsTheBody() throws Exception {
		assertEquals("{\"msg\":\"好\"}", SimpleHttpClient.getInstance().post(url("/ok"), pairs).asString());
		assertEquals("name=%E4%B8%AD+%E6%96%87&n=1", requestBody);
	}

	@Test
	public void multipartPostSendsTheFilePart() throws Exception {
		File file = File.createTempFile("img", ".jpg");
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write("JPEGDATA".getBytes());
		}
		SimpleHttpClient.getInstance().post(new URI(url("/ok")), pairs, Collections.singletonMap("image", file));
		assertTrue(requestType, requestType.startsWith("multipart/form-data"));
		assertTrue(requestBody, requestBody.contains("name=\"image\"") && requestBody.contains("JPEGDATA")
				&& requestBody.contains("中 文"));
	}

	@Test(expected = SimpleHttpException.class)
	public void notFoundThrows() throws Exception {
		SimpleHttpClient.getInstance().post(url("/missing"), pairs);
	}
}
